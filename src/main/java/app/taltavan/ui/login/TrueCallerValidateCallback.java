package app.taltavan.ui.login;

import androidx.annotation.NonNull;

import app.taltavan.common.utils.ClipboardUtils;
import app.taltavan.data.model.LoginResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's answer to a Truecaller login, handled as every login's is.
 */
public final class TrueCallerValidateCallback implements Callback<LoginResponse> {
    private final LoginActivity activity;

    public TrueCallerValidateCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
        activity.loginResponse(response, false);
    }

    @Override
    public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
        ClipboardUtils.noNetworkToast(activity, t);
    }
}
