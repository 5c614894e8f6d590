package app.taltavan.ui.login;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Shows the country flag card only once its image has loaded.
 */
public final class FlagImageLoadListener implements RequestListener {
    private final LoginActivity activity;

    public FlagImageLoadListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // INVISIBLE keeps the card's space, so the layout does not shift. Returning false lets
        // Glide carry on with its normal failure handling.
        activity.getBinding().countryCodeView.flagParentCv.setVisibility(View.INVISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast throws ClassCastException if the resource is not a Drawable.
        return onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
    }

    public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide still set the drawable on the target.
        activity.getBinding().countryCodeView.flagParentCv.setVisibility(View.VISIBLE);
        return false;
    }
}
