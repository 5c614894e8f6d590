package app.taltavan.ui.home.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import app.taltavan.data.model.Metadata;
import app.taltavan.data.model.User;
import app.taltavan.data.model.VideoDetailModel;
import app.taltavan.ui.misc.FakeVideoCallActivity;
import app.taltavan.ui.misc.ImageShowActivity;
import app.taltavan.ui.nonliveui.NonLiveHomeActivityTypeFour;
import app.taltavan.ui.nonliveui.NonLiveHomeActivityTypeOne;
import app.taltavan.ui.nonliveui.NonLiveHomeActivityTypeThree;
import app.taltavan.ui.nonliveui.NonLiveHomeActivityTypeTwo;
import app.taltavan.ui.other_functionality.AgeRecord;
import app.taltavan.ui.other_functionality.RecordAdapter;
import app.taltavan.ui.other_functionality.RecordViewHolder;
import app.taltavan.ui.payment.ScreenshotUpiActivity;
import app.taltavan.ui.user.SearchUserActivity;

import com.ak.ui.CountryCodePicker;
import com.stripe.android.stripe3ds2.views.ChallengeActivity;
import com.stripe.android.stripe3ds2.views.ThreeDS2Button;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

// Shared click listener; branch selects the handler and the two captured values are passed to it.
public final class ImageUrlClickListener implements View.OnClickListener {
    /**
     * Chooses the handler in onClick and decides how first and second are cast. A branch paired
     * with values of the wrong types only fails when clicked, with ClassCastException, not when
     * constructed.
     */
    public final int branch;
    /**
     * The roles are not uniform. In most branches this is the owning screen, but it is a List in
     * branches 5 and 7, a User in 18 and a button in 24.
     */
    public final Object first;
    public final Object second;

    public ImageUrlClickListener(Object first, Object second, int branch) {
        this.branch = branch;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int branch = this.branch;
        Object second = this.second;
        Object first = this.first;
        // Any value not listed, negatives included, runs the default case and its casts.
        switch (branch) {
            case 0:
                NewStreamerListFragmentCompanion.onDialogClick((NewStreamerListFragmentCompanion) first, (AlertDialog) second, view);
                return;
            case 1:
                // Only this branch passes second ahead of first. The two-argument constructor
                // stores an ArrayList in second, and that satisfies this List cast.
                NewStreamerListFragmentCompanion.onListClick((List) second, (NewStreamerListFragmentCompanion) first, view);
                return;
            case 2:
                NewStreamerListFragmentCompanion.onArrayListClick((NewStreamerListFragmentCompanion) first, (ArrayList) second, view);
                return;
            case 3:
                LiveTabFragment.onMetadataClick((LiveTabFragment) first, (Metadata) second, view);
                return;
            case 4:
                LiveTabFragment.onArrayListClick((LiveTabFragment) first, (ArrayList) second, view);
                return;
            case 5:
                ChatTabFragment.onListClick((List) first, (ChatTabFragment) second, view);
                return;
            case 6:
                ChatTabFragment.onArrayListClick((ChatTabFragment) first, (ArrayList) second, view);
                return;
            case 7:
                ProfileTabFragment.onListClick((List) first, (ProfileTabFragment) second, view);
                return;
            case 8:
                ProfileTabFragment.onArrayListClick((ProfileTabFragment) first, (ArrayList) second, view);
                return;
            case 9:
                ProfileTabFragment.onMetadataClick((ProfileTabFragment) first, (Metadata) second, view);
                return;
            case 10:
                FakeVideoCallActivity.onVideoDetailClick((FakeVideoCallActivity) first, (VideoDetailModel) second, view);
                return;
            case 11:
                ImageShowActivity.onIntentClick((ImageShowActivity) first, (Intent) second, view);
                return;
            case 12:
                NonLiveHomeActivityTypeFour.onCardClick((NonLiveHomeActivityTypeFour) first, (CardView) second, view);
                return;
            case 13:
                NonLiveHomeActivityTypeOne.onCardClick((NonLiveHomeActivityTypeOne) first, (CardView) second, view);
                return;
            case 14:
                NonLiveHomeActivityTypeThree.onCardClick((NonLiveHomeActivityTypeThree) first, (CardView) second, view);
                return;
            case 15:
                NonLiveHomeActivityTypeTwo.onCardClick((NonLiveHomeActivityTypeTwo) first, (CardView) second, view);
                return;
            case 16:
                RecordViewHolder.onRecordClick((RecordAdapter) first, (AgeRecord) second, view);
                return;
            case 17:
                ScreenshotUpiActivity.onTextClick((ScreenshotUpiActivity) first, (String) second, view);
                return;
            case 18:
                SearchUserActivity.onUserClick((User) first, (SearchUserActivity) second, view);
                return;
            case 19:
                CountryCodePicker.a((CountryCodePicker) first, (Context) second, view);
                return;
            case 20:
                z5.c_2.a((z5.c_2) first, (Function1) second, view);
                return;
            case 21:
                com.google.android.material.snackbar.y_2.a((com.google.android.material.snackbar.y_2) first,
                        (View.OnClickListener) second, view);
                return;
            case 22:
                com.permissionx.guolindev.request.w_2.c((mb.d_2) first, (com.permissionx.guolindev.request.b_2) second, view);
                return;
            case 23:
                com.permissionx.guolindev.request.w_2.a((mb.c_2) first, (com.permissionx.guolindev.request.b_2) second, view);
                return;
            case 24:
                ChallengeActivity.k((ThreeDS2Button) first, (ChallengeActivity) second, view);
                return;
            case 25:
                com.stripe.android.view.p0_2.a((com.stripe.android.view.p0_2) first,
                        (androidx.recyclerview.widget.v3_2) second, view);
                return;
            case 26:
                com.stripe.android.view.fa_2.b((com.stripe.android.view.fa_2) first,
                        (androidx.recyclerview.widget.v3_2) second, view);
                return;
            default:
                com.stripe.android.view.ya_2.a((com.stripe.android.view.ya_2) first,
                        (com.stripe.android.view.wa_2) second, view);
                return;
        }
    }

    /**
     * Shortcut that always sets branch 1. The parameters come in the order (second, first), the
     * reverse of the three-argument constructor.
     */
    public ImageUrlClickListener(ArrayList second, NewStreamerListFragmentCompanion first) {
        branch = 1;
        this.second = second;
        this.first = first;
    }
}
