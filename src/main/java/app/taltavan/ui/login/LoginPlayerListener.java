package app.taltavan.ui.login;

import android.view.View;

import androidx.media3.common.Player;

import app.taltavan.databinding.LoginBinding;

/**
 * Swaps the logo for the login video once the video is ready to play.
 */
public final class LoginPlayerListener implements Player.Listener {
    private final LoginBinding binding;

    public LoginPlayerListener(LoginBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY) {
            binding.ivAppLogo.setVisibility(View.GONE);
            binding.playerView.setVisibility(View.VISIBLE);
        }
    }
}
