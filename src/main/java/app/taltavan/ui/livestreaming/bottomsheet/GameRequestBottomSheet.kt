/*
 * Shows a cancelable dialog in which the user accepts or rejects another user's invitation to play
 * ludo. newInstance stores the request as JSON in the arguments, onCreate parses it, and
 * onViewCreated fills the avatar, title and level badge and wires the buttons. Accept and reject
 * pass the request to listener and then dismiss, and each close ends in onDismiss notifying
 * listener.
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
import androidx.fragment.app.DialogFragment
import app.taltavan.AppStyles
import app.taltavan.data.model.VideoCallGameRequestModel
import app.taltavan.service.ApiService
import com.bumptech.glide.Glide
import com.google.gson.Gson
import app.taltavan.databinding.BottomSheetBinding
import javax.inject.Inject

/**
 * This is a plain DialogFragment styled with the bottom sheet theme. It reuses the co-host sheet's
 * layout, so its accept and reject buttons carry the co-host names.
 */
class GameRequestBottomSheet : DialogFragment() {

    private lateinit var binding: BottomSheetBinding
    /**
     * Only the caller sets this, so a recreated dialog has none, and the buttons then just
     * dismiss.
     */
    var listener: GameRequestListener? = null
    private var gameRequestModel: VideoCallGameRequestModel? = null

    @Inject
    lateinit var apiService: ApiService


    companion object {
        private const val GAME_REQUEST_MODEL = "GAME_REQUEST_MODEL"

        /** The sheet for one request, which it reads back from its arguments. */
        fun newInstance(model: VideoCallGameRequestModel) = GameRequestBottomSheet().apply {
            arguments = Bundle().apply { putString(GAME_REQUEST_MODEL, Gson().toJson(model)) }
        }
    }

    private fun initViews() {
        gameRequestModel?.let { model ->
            Glide.with(requireContext()).load(model.pic).into(binding.userPic)

            var title = "${model.userName} wants to play ludo with you."

            // A null or empty level hides the badge, while "7" shows "Lv7".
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
            // The callbacks arrive in this order: onGameRequestAccepted, then
            // onBottomSheetDismissed from onDismiss.
            gameRequestModel?.let { listener?.onGameRequestAccepted(it) }
            dismiss()
        }

        binding.rejectCohostBtn.setOnClickListener {
            gameRequestModel?.let { listener?.onGameRequestRejected(it) }
            dismiss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        setStyle(STYLE_NORMAL, AppStyles.AppBottomSheetDialogTheme)

        arguments?.let {
            // A missing key returns from onCreate itself, not just from the let block, and leaves
            // the model null. super.onCreate has already run, so the fragment still starts
            // normally.
            val requestModelJson = it.getString(GAME_REQUEST_MODEL) ?: return
            gameRequestModel =
                Gson().fromJson(requestModelJson, VideoCallGameRequestModel::class.java)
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
        // Draws under a transparent status bar and resizes the content for the keyboard.
        dialog?.window?.apply {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        initViews()
        onClicks()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Every close, whether by a button or by cancel, reaches here and tells listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onBottomSheetDismissed()
    }
}
