package app.taltavan.ui.login;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.taltavan.StringRes;
import app.taltavan.common.utils.ClipboardUtils;
import app.taltavan.data.model.ErrorHandler;
import app.taltavan.data.model.OtpModelV1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's answer to a login-code request: its request id is kept, and the code itself comes
 * by push (LoginCodeReceivedEvent). On an error the fast login button comes back.
 */
public final class SendGcmCallback implements Callback<OtpModelV1> {
    private final LoginActivity activity;

    public SendGcmCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<OtpModelV1> call, @NonNull Response<OtpModelV1> response) {
        OtpModelV1 body = response.body();
        if (response.isSuccessful() && body != null) {
            activity.setRequestId(body.getRequestId());
            activity.getRequestIdLiveData().setValue(body.getRequestId());
        } else {
            restore();
            Toast.makeText(activity, activity.getString(StringRes.toast_error_message) + ": "
                    + ErrorHandler.parseError(response).getReason(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(@NonNull Call<OtpModelV1> call, @NonNull Throwable t) {
        restore();
        ClipboardUtils.noNetworkToast(activity, t);
    }

    private void restore() {
        if (activity.getLoginProgressDialog() != null) {
            activity.getLoginProgressDialog().dismiss();
        }
        activity.getBinding().fastLoginProgress.setVisibility(View.GONE);
        activity.getBinding().fastLoginBtn.setClickable(true);
    }
}
