package app.taltavan.ui.login;

import android.view.View;

import androidx.annotation.NonNull;

import app.taltavan.common.utils.ClipboardUtils;
import app.taltavan.data.model.LoginResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's answer to a Google login: the button comes back, and the response is handled as
 * every login's is.
 */
public final class GoogleValidateCallback implements Callback<LoginResponse> {
    private final LoginActivity activity;

    public GoogleValidateCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
        restoreButton();
        activity.loginResponse(response, false);
    }

    @Override
    public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
        restoreButton();
        ClipboardUtils.noNetworkToast(activity, t);
    }

    private void restoreButton() {
        activity.getBinding().googleLoginBtn.setEnabled(true);
        activity.getBinding().googleLoginProgress.setVisibility(View.GONE);
    }
}
