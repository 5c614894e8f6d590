/*
 * Shows a full-screen bottom sheet with seven reason buttons and a back button. onCreate sets the
 * sheet theme. onCreateView inflates the binding and adds a show listener that fills the screen,
 * expands the sheet and locks dragging. onViewCreated then wires the clicks. Any reason button
 * runs the caller's handleReasonSelection, if it has been assigned, and then closes the sheet.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.taltavan.AppStyles
import app.taltavan.databinding.ReasonBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReasonBottomSheetDialog : BaseBottomSheetFragment() {
    /**
     * Assigned in onCreateView. onClicks reads it, so it must run only after the view is created.
     */
    private lateinit var binding: ReasonBottomSheetBinding
    /**
     * Callers assign this before a tap. It takes no argument, so it cannot tell which of the seven
     * reasons was picked.
     */
    lateinit var handleReasonSelection: () -> Unit

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, or it has no effect.
        setStyle(STYLE_NORMAL, AppStyles.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReasonBottomSheetBinding.inflate(inflater, container, false)
        // Resizes the window when the soft keyboard opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Show the sheet full screen, expanded and not draggable
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            // If Material's sheet container is not found, the behavior settings are skipped, but
            // the window is still made full size.
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                // With dragging off, swiping cannot close the sheet. Only the back button or a
                // reason button does.
                behavior.isDraggable = false
            }
            bottomSheetDialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onClicks()
    }

    private fun onClicks(){
        binding.back.setOnClickListener {
            dismiss()
        }

        listOf(
            binding.mbReason1,
            binding.mbReason2,
            binding.mbReason3,
            binding.mbReason4,
            binding.mbReason5,
            binding.mbReason6,
            binding.mbReason7
        ).forEach { button ->
            button.setOnClickListener {
                // Checking this first avoids an uninitialized-property exception when no callback
                // was set.
                if (::handleReasonSelection.isInitialized) {
                    handleReasonSelection()
                }
                // The sheet closes whether or not a callback ran.
                dismiss()
            }
        }
    }

}
