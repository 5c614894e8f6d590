package app.taltavan.ui.login;

import android.view.View;

import androidx.media3.common.Player;

public final class PlayerStateListener implements Player.Listener {
    private final PhoneVerificationActivity activity;

    public PlayerStateListener(PhoneVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // The logo is hidden and the player shown only when playback can start, so the logo stays
        // up while buffering.
        if (state == Player.STATE_READY) {
            activity.binding.ivAppLogo.setVisibility(View.GONE);
            activity.binding.playerView.setVisibility(View.VISIBLE);
        }
    }
}
