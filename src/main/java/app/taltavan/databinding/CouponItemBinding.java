/*
 * Gathers the seven child views of a single list-item layout into typed fields under a
 * LinearLayout root. inflate produces the root and passes it to bind, which checks each id in
 * turn. bind then calls the private constructor, or throws when an id is absent, naming the first
 * one missing. getRoot hands back the root view.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

public final class CouponItemBinding implements ViewBinding {
    @NonNull
    public final TextView applyCouponButton;
    @NonNull
    public final TextView bonusDescription;
    @NonNull
    public final LinearLayout bonusLL;
    @NonNull
    public final TextView bonusPercentage;
    @NonNull
    public final TextView couponTimeLeft;
    @NonNull
    public final TextView minRechargeAmount;
    @NonNull
    public final TextView minRechargeText;
    /**
     * The root is typed as LinearLayout, and bind casts the view it receives to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Argument order must match bind's return statement. Six of the seven children are TextViews,
     * so a swapped pair would compile unnoticed.
     */
    private CouponItemBinding(@NonNull LinearLayout rootView, @NonNull TextView applyCouponButton, @NonNull TextView bonusDescription, @NonNull LinearLayout bonusLL, @NonNull TextView bonusPercentage, @NonNull TextView couponTimeLeft, @NonNull TextView minRechargeAmount, @NonNull TextView minRechargeText) {
        this.rootView = rootView;
        this.applyCouponButton = applyCouponButton;
        this.bonusDescription = bonusDescription;
        this.bonusLL = bonusLL;
        this.bonusPercentage = bonusPercentage;
        this.couponTimeLeft = couponTimeLeft;
        this.minRechargeAmount = minRechargeAmount;
        this.minRechargeText = minRechargeText;
    }

    /**
     * Nested lookups stop at the first null. For example, if couponTimeLeft is absent, four
     * lookups have passed, the last two are skipped, and id still holds that id for the message.
     */
    @NonNull
    public static CouponItemBinding bind(@NonNull View view) {
        int id = R.id.applyCouponButton;
        TextView applyCouponButton = ViewBindings.findChildViewById(view, R.id.applyCouponButton);
        if (applyCouponButton != null) {
            id = R.id.bonusDescription;
            TextView bonusDescription = ViewBindings.findChildViewById(view, R.id.bonusDescription);
            if (bonusDescription != null) {
                id = R.id.bonusLL;
                LinearLayout bonusLL = ViewBindings.findChildViewById(view, R.id.bonusLL);
                if (bonusLL != null) {
                    id = R.id.bonusPercentage;
                    TextView bonusPercentage = ViewBindings.findChildViewById(view, R.id.bonusPercentage);
                    if (bonusPercentage != null) {
                        id = R.id.couponTimeLeft;
                        TextView couponTimeLeft = ViewBindings.findChildViewById(view, R.id.couponTimeLeft);
                        if (couponTimeLeft != null) {
                            id = R.id.minRechargeAmount;
                            TextView minRechargeAmount = ViewBindings.findChildViewById(view, R.id.minRechargeAmount);
                            if (minRechargeAmount != null) {
                                id = R.id.minRechargeText;
                                TextView minRechargeText = ViewBindings.findChildViewById(view, R.id.minRechargeText);
                                if (minRechargeText != null) {
                                    // Reached only when all seven lookups succeeded. The cast
                                    // throws ClassCastException if the layout's root is not a
                                    // LinearLayout.
                                    return new CouponItemBinding((LinearLayout) view, applyCouponButton, bonusDescription, bonusLL, bonusPercentage, couponTimeLeft, minRechargeAmount, minRechargeText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CouponItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and attaches afterwards only on request. A true attachToParent therefore
     * needs a non-null viewGroup, and bind still runs after the root has been added.
     */
    @NonNull
    public static CouponItemBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.coupon_li, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
