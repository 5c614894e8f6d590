package app.taltavan.ui.login;

import androidx.media3.common.Player;

import app.taltavan.databinding.PhoneVerificationBinding;

public final class PlayerStateListener implements Player.Listener {
    final PhoneVerificationActivity this$0;

    public PlayerStateListener(PhoneVerificationActivity arg1) {
        this.this$0 = arg1;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // State 3 is Player.STATE_READY. The logo is hidden (8 = GONE) and the player shown (0 =
        // VISIBLE) only when playback can start, so the logo stays up while buffering.
        if (state == 3) {
            ((PhoneVerificationBinding) this.this$0.binding).ivAppLogo.setVisibility(8);
            ((PhoneVerificationBinding) this.this$0.binding).playerView.setVisibility(0);
        }
    }
}
