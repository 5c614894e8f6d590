/*
 * Shows a cancelable dialog sheet in which the host accepts or rejects one user's request to join
 * the live stream as co-host. newInstance stores the request as JSON in the fragment arguments,
 * onCreate parses it back, and onViewCreated fills the avatar, title and level badge and then
 * wires the buttons. Accept and reject hand the request to listener before dismissing, and every
 * close ends in onDismiss, which tells listener the sheet is gone.
 */
package app.taltavan.ui.livestreaming.bottomsheet

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import app.taltavan.AppStyles
import app.taltavan.common.utils.ClipboardUtils
import app.taltavan.data.model.CohostRequestModel
import app.taltavan.service.ApiService
import app.taltavan.ui.bottomsheet.BaseBottomSheetFragment
import app.taltavan.ui.livestreaming.LiveStreamViewModel
import com.bumptech.glide.Glide
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import app.taltavan.databinding.BottomSheetBinding
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class CohostRequestBottomSheet : BaseBottomSheetFragment() {

    private lateinit var binding: BottomSheetBinding
    /**
     * This is a plain field and is not kept in the arguments, so a recreated sheet has no listener
     * until the caller sets it again. Without one, every button only dismisses.
     */
    var listener: CohostRequestListener? = null
    /**
     * This is null when the sheet has no arguments. The views then keep their layout defaults, and
     * accept or reject only dismiss.
     */
    private var cohostRequestModel: CohostRequestModel? = null

    private val viewModel: LiveStreamViewModel by viewModels()

    @Inject
    lateinit var apiService: ApiService

    companion object {
        private const val COHOST_REQUEST_MODEL = "COHOST_REQUEST_MODEL"

        /** The sheet for one request, which it reads back from its arguments. */
        fun newInstance(model: CohostRequestModel) = CohostRequestBottomSheet().apply {
            // Passing the model as JSON in the arguments lets it be read back after the fragment
            // is recreated.
            arguments = Bundle().apply { putString(COHOST_REQUEST_MODEL, Gson().toJson(model)) }
        }
    }

    private fun createEmptyString(length: Int): String = " ".repeat(length)

    private fun initViews() {
        cohostRequestModel?.let { model ->
            Glide.with(requireContext()).load(model.userPic).into(binding.userPic)

            var title = "${model.userName} wants to join as Co-host."

            // A null or empty level hides the badge, while a level of "12" shows "Lv12".
            if (model.userLevel.isNullOrEmpty()) {
                binding.userLevel.visibility = View.GONE
            } else {
                binding.userLevel.text = "Lv${model.userLevel}"
                binding.userLevel.visibility = View.VISIBLE
            }
            binding.titleTxt.text = title
        }
    }

    private fun onClicks() {
        binding.crossBtn.setOnClickListener {
            dismiss()
        }

        binding.acceptCohostBtn.setOnClickListener {
            // The listener hears the accept before dismiss leads to onDismiss, so it gets
            // onCohostRequestAccepted first and onBottomSheetDismissed second.
            cohostRequestModel?.let { listener?.onCohostRequestAccepted(it) }
            dismiss()
        }

        binding.rejectCohostBtn.setOnClickListener {
            cohostRequestModel?.let { listener?.onCohostRequestRejected(it) }
            dismiss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        setStyle(STYLE_NORMAL, AppStyles.AppBottomSheetDialogTheme)

        // A missing key gives a null string, for which Gson returns null, so the model stays
        // unset.
        arguments?.let {
            cohostRequestModel = Gson().fromJson(
                it.getString(COHOST_REQUEST_MODEL),
                CohostRequestModel::class.java
            )
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the dialog draw under the transparent status bar and resize its content when the
        // keyboard opens.
        dialog?.window?.apply {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        initViews()
        onClicks()
    }

    private fun setHeightAndWidth() {
        try {
            val attributes = dialog?.window?.attributes
            // Fixes the window at 330 by 200 dp, and any failure, such as having no dialog, is
            // only logged.
            attributes?.width = ClipboardUtils.dpToPx(requireContext(), 330f)
            attributes?.height = ClipboardUtils.dpToPx(requireContext(), 200f)
            dialog?.window?.attributes = attributes as WindowManager.LayoutParams
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * This runs for accept, reject, the cross button and cancel alike, so onBottomSheetDismissed
     * is the one signal that every close produces.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onBottomSheetDismissed()
    }
}
