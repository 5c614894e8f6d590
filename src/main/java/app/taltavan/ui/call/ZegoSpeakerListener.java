/*
 * Mirrors the speaker state it is told about onto the speaker button's activated look.
 */
package app.taltavan.ui.call;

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
      // Skipped while the binding or its button is null, so a callback arriving with no view has
      // no effect.
      if (binding != null && binding.btnSpeaker != null) {
         binding.btnSpeaker.setActivated(result);
      }

   }
}
