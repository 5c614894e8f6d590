/*
 * Binds a small screen layout of three children under a ConstraintLayout root. inflate creates the
 * root and calls bind, which looks up each child by id and builds the instance through the private
 * constructor. If a lookup fails, bind throws and names the first missing id.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

public final class MissedUserFragmentBinding implements ViewBinding {
    @NonNull
    public final RecyclerView missedRv;
    @NonNull
    public final RelativeLayout noDataFound;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private MissedUserFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView missedRv, @NonNull RelativeLayout noDataFound, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.missedRv = missedRv;
        this.noDataFound = noDataFound;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static MissedUserFragmentBinding bind(@NonNull View view) {
        // Lookups search only under the given view. An id name that also appears in another
        // layout, such as no_data_found, cannot pick up a view from elsewhere.
        int id = R.id.missed_rv;
        RecyclerView missedRv = ViewBindings.findChildViewById(view, R.id.missed_rv);
        if (missedRv != null) {
            id = R.id.no_data_found;
            RelativeLayout noDataFound = ViewBindings.findChildViewById(view, R.id.no_data_found);
            if (noDataFound != null) {
                id = R.id.swipeRefresh;
                SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, R.id.swipeRefresh);
                if (swipeRefresh != null) {
                    // Reached only when all three lookups succeeded. The cast requires a
                    // ConstraintLayout root element.
                    return new MissedUserFragmentBinding((ConstraintLayout) view, missedRv, noDataFound, swipeRefresh);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MissedUserFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup serves only for layout params unless attachToParent is true, in which case it must
     * be non-null for addView.
     */
    @NonNull
    public static MissedUserFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_missed_user, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
