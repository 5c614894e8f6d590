package app.taltavan.ui.call;

import android.view.View;

import app.taltavan.databinding.VideoCallBinding;
import app.module.common.utils.SpeakerStateListener;

public final class ZegoSpeakerListener implements SpeakerStateListener {

   final ZegoVideoCallActivity activity;

   public ZegoSpeakerListener(ZegoVideoCallActivity activity) {
      this.activity = activity;
   }

   @Override
   public void isSpeakerSelected(boolean result) {
      VideoCallBinding binding = this.activity._binding;
      View btnSpeaker;
      if (binding != null) {
         btnSpeaker = binding.btnSpeaker;
      } else {
         btnSpeaker = null;
      }

      if (btnSpeaker != null) {
         // The activated state mirrors whether the speaker is selected.
         btnSpeaker.setActivated(result);
      }

   }
}
