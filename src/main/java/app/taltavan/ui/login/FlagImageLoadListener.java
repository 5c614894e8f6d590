package app.taltavan.ui.login;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Shows the country flag card only once its image has loaded.
 */
public final class FlagImageLoadListener implements RequestListener {
    final LoginActivity this$0;

    public FlagImageLoadListener(LoginActivity arg1) {
        this.this$0 = arg1;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // 4 = INVISIBLE keeps the card's space, so the layout does not shift. Returning false lets
        // Glide carry on with its normal failure handling.
        this.this$0.getBinding().countryCodeView.flagParentCv.setVisibility(4);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast throws ClassCastException if the resource is not a Drawable.
        return onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
    }

    public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // 0 = VISIBLE. Returning false lets Glide still set the drawable on the target.
        this.this$0.getBinding().countryCodeView.flagParentCv.setVisibility(0);
        return false;
    }
}
