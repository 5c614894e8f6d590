package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.R
import app.taltavan.data.model.VideoCallRequestModel
import app.taltavan.databinding.VideoCallBottomSheetBinding
import app.taltavan.ui.call.CallViewModel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * The streamer asks to turn the audio call into video, at a rate: the user accepts or declines;
 * the server's answer (VideoCallStateCollector) hands the choice to videoClick and closes the sheet.
 */
class VideoCallBottomSheet(
    private val request: VideoCallRequestModel,
    private val onResult: (Boolean, Long) -> Unit,
) : BaseBottomSheetFragment() {
    val viewModel: CallViewModel by activityViewModels()
    private var _binding: VideoCallBottomSheetBinding? = null
    val binding: VideoCallBottomSheetBinding get() = _binding!!

    /** While the request is open, a failed answer closes the sheet by itself. */
    var isAutoCanceling = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = VideoCallBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        binding.consentMessage.text = "${request.streamerName ?: ""} ${App.talktimeCurrencySign}${request.rate ?: 0.0}/${getString(R.string.abv_min)}"
        binding.btnAcceptVideo.setOnClickListener {
            binding.loader.visibility = View.VISIBLE
            viewModel.acceptVideoCallSwitch(request.videoId)
        }
        binding.btnRejectVideo.setOnClickListener {
            binding.loader.visibility = View.VISIBLE
            viewModel.rejectVideoCallSwitch(request.videoId)
        }
        // Only the answers that come after the sheet opened (the flow repeats its last event).
        viewLifecycleOwner.lifecycleScope.launch { viewModel.callEvent.drop(1).collect(VideoCallStateCollector(this@VideoCallBottomSheet)) }
    }

    fun videoClick(accepted: Boolean, videoId: Long) {
        onResult(accepted, videoId)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
