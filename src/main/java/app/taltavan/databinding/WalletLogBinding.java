/*
 * Collects sixteen child views of one screen layout into typed fields under a ConstraintLayout
 * root. Either inflate overload inflates the layout and passes the root to bind. bind looks up
 * each id in a fixed order and, once all are found, calls the private constructor that fills the
 * final fields. If any lookup returns null, bind throws a NullPointerException naming the first
 * missing id. getRoot returns the root that bind was given.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.taltavan.R;

public final class WalletLogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout arLinearLayout;
    @NonNull
    public final TextView balance;
    @NonNull
    public final LinearLayout balanceParent;
    @NonNull
    public final ImageView beanIcon;
    @NonNull
    public final LinearLayout buttonParent;
    @NonNull
    public final ImageView callIcon;
    /**
     * Typed as LinearLayout whatever its name suggests. The lookup casts to that class, so the
     * view under this id must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout coordinatorLayout2;
    @NonNull
    public final MaterialButton depositBtn;
    @NonNull
    public final ImageView gameIcon;
    @NonNull
    public final RelativeLayout noDataFound;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView title;
    /**
     * This is the appcompat Toolbar class. If the view under the toolbar id is of another class,
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialButton withdrawBtn;

    /**
     * Parameters follow the alphabetical field order after the root, and bind's return statement
     * must pass them in the same order. Several share a type, such as LinearLayout, ImageView and
     * MaterialButton, so a swap would compile silently.
     */
    private WalletLogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout arLinearLayout, @NonNull TextView balance, @NonNull LinearLayout balanceParent, @NonNull ImageView beanIcon, @NonNull LinearLayout buttonParent, @NonNull ImageView callIcon, @NonNull LinearLayout coordinatorLayout2, @NonNull MaterialButton depositBtn, @NonNull ImageView gameIcon, @NonNull RelativeLayout noDataFound, @NonNull ProgressBar progress, @NonNull RecyclerView rv, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull MaterialButton withdrawBtn) {
        this.rootView = rootView;
        this.arLinearLayout = arLinearLayout;
        this.balance = balance;
        this.balanceParent = balanceParent;
        this.beanIcon = beanIcon;
        this.buttonParent = buttonParent;
        this.callIcon = callIcon;
        this.coordinatorLayout2 = coordinatorLayout2;
        this.depositBtn = depositBtn;
        this.gameIcon = gameIcon;
        this.noDataFound = noDataFound;
        this.progress = progress;
        this.rv = rv;
        this.swipeRefresh = swipeRefresh;
        this.title = title;
        this.toolbar = toolbar;
        this.withdrawBtn = withdrawBtn;
    }

    /**
     * Each lookup sits inside the previous null check, so the walk ends at the first missing view.
     * Because id is updated just before each lookup, the message after the nest names that view.
     */
    @NonNull
    public static WalletLogBinding bind(@NonNull View view) {
        // Starting id is the first one looked up, so an immediate failure still reports a valid
        // resource name.
        int id = R.id.ar_linearLayout;
        LinearLayout arLinearLayout = ViewBindings.findChildViewById(view, R.id.ar_linearLayout);
        if (arLinearLayout != null) {
            id = R.id.balance;
            TextView balance = ViewBindings.findChildViewById(view, R.id.balance);
            if (balance != null) {
                id = R.id.balanceParent;
                LinearLayout balanceParent = ViewBindings.findChildViewById(view, R.id.balanceParent);
                if (balanceParent != null) {
                    id = R.id.bean_icon;
                    ImageView beanIcon = ViewBindings.findChildViewById(view, R.id.bean_icon);
                    if (beanIcon != null) {
                        id = R.id.button_parent;
                        LinearLayout buttonParent = ViewBindings.findChildViewById(view, R.id.button_parent);
                        if (buttonParent != null) {
                            id = R.id.callIcon;
                            ImageView callIcon = ViewBindings.findChildViewById(view, R.id.callIcon);
                            if (callIcon != null) {
                                id = R.id.coordinatorLayout2;
                                LinearLayout coordinatorLayout2 = ViewBindings.findChildViewById(view, R.id.coordinatorLayout2);
                                if (coordinatorLayout2 != null) {
                                    id = R.id.deposit_btn;
                                    MaterialButton depositBtn = ViewBindings.findChildViewById(view, R.id.deposit_btn);
                                    if (depositBtn != null) {
                                        id = R.id.gameIcon;
                                        ImageView gameIcon = ViewBindings.findChildViewById(view, R.id.gameIcon);
                                        if (gameIcon != null) {
                                            id = R.id.no_data_found;
                                            RelativeLayout noDataFound = ViewBindings.findChildViewById(view, R.id.no_data_found);
                                            if (noDataFound != null) {
                                                id = R.id.progress;
                                                // If this lookup returns null, the ten lookups
                                                // before it have passed, the five after it are
                                                // skipped, and the exception names the progress id.
                                                ProgressBar progress = ViewBindings.findChildViewById(view, R.id.progress);
                                                if (progress != null) {
                                                    id = R.id.rv;
                                                    RecyclerView rv = ViewBindings.findChildViewById(view, R.id.rv);
                                                    if (rv != null) {
                                                        id = R.id.swipe_refresh;
                                                        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, R.id.swipe_refresh);
                                                        if (swipeRefresh != null) {
                                                            id = R.id.title;
                                                            TextView title = ViewBindings.findChildViewById(view, R.id.title);
                                                            if (title != null) {
                                                                id = R.id.toolbar;
                                                                Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                if (toolbar != null) {
                                                                    id = R.id.withdraw_btn;
                                                                    MaterialButton withdrawBtn = ViewBindings.findChildViewById(view, R.id.withdraw_btn);
                                                                    if (withdrawBtn != null) {
                                                                        // Reached only after all sixteen lookups returned
                                                                        // non-null. The cast requires the layout's root
                                                                        // element to be a ConstraintLayout; otherwise
                                                                        // ClassCastException is thrown here.
                                                                        return new WalletLogBinding((ConstraintLayout) view, arLinearLayout, balance, balanceParent, beanIcon, buttonParent, callIcon, coordinatorLayout2, depositBtn, gameIcon, noDataFound, progress, rv, swipeRefresh, title, toolbar, withdrawBtn);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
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
    public static WalletLogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater gets attachToRoot false, so it returns the new root and uses viewGroup only for
     * layout params. The root is added afterwards only when attachToParent is true, which requires
     * a non-null viewGroup. bind runs after that, so a missing id throws once the root is already
     * attached.
     */
    @NonNull
    public static WalletLogBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_wallet_log, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root stored by the constructor, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
