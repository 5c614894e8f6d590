/*
 * Collects the widgets of one inflated screen layout into typed fields, so callers can reach each
 * one without repeated id lookups. Control enters through either inflate overload, which inflates
 * the layout and hands its root to bind, or through bind directly when the view already exists.
 * bind looks up twenty child views by id and passes them to the private constructor, which stores
 * each in a final field. Because no field is reassigned, a binding stays tied to the view tree it
 * was built from. getRoot returns the CoordinatorLayout that bind received.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.taltavan.R;

/**
 * Instances come only from bind, because the constructor is private. A freshly inflated view tree
 * therefore needs a new binding rather than reuse of an old one.
 */
public final class AgeActivityBinding implements ViewBinding {
    /**
     * Public widget fields are final and non-null because bind returns an instance only after
     * every lookup has succeeded.
     */
    @NonNull
    public final MaterialButton btnCalculate;
    @NonNull
    public final MaterialButton btnPickDob;
    @NonNull
    public final MaterialButton btnSaveRecord;
    /**
     * Kept private and exposed through getRoot. getRoot narrows the ViewBinding return type to
     * CoordinatorLayout, so callers get the concrete class without a cast.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final MaterialCardView cardResult;
    @NonNull
    public final TextInputEditText etName;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivClearHistory;
    @NonNull
    public final ImageView ivFeatureIcon;
    @NonNull
    public final ConstraintLayout layoutEmpty;
    @NonNull
    public final RecyclerView rvAgeRecords;
    @NonNull
    public final TextInputLayout tilName;
    @NonNull
    public final ConstraintLayout toolbar;
    @NonNull
    public final TextView tvAgeDetailed;
    @NonNull
    public final TextView tvAgeYears;
    @NonNull
    public final TextView tvCalcHeader;
    @NonNull
    public final TextView tvEmptyTitle;
    @NonNull
    public final TextView tvHistoryHeader;
    @NonNull
    public final TextView tvNextBirthday;
    @NonNull
    public final TextView tvResultHeader;
    @NonNull
    public final TextView tvToolbarTitle;

    /**
     * Takes the root first and then the children in alphabetical field order, which must match the
     * argument order in bind's return statement. Many parameters share a type, so swapping two
     * TextView arguments would still compile but would wire each field to the wrong widget.
     */
    private AgeActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnCalculate, @NonNull MaterialButton btnPickDob, @NonNull MaterialButton btnSaveRecord, @NonNull MaterialCardView cardResult, @NonNull TextInputEditText etName, @NonNull ImageView ivBack, @NonNull ImageView ivClearHistory, @NonNull ImageView ivFeatureIcon, @NonNull ConstraintLayout layoutEmpty, @NonNull RecyclerView rvAgeRecords, @NonNull TextInputLayout tilName, @NonNull ConstraintLayout toolbar, @NonNull TextView tvAgeDetailed, @NonNull TextView tvAgeYears, @NonNull TextView tvCalcHeader, @NonNull TextView tvEmptyTitle, @NonNull TextView tvHistoryHeader, @NonNull TextView tvNextBirthday, @NonNull TextView tvResultHeader, @NonNull TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.btnCalculate = btnCalculate;
        this.btnPickDob = btnPickDob;
        this.btnSaveRecord = btnSaveRecord;
        this.cardResult = cardResult;
        this.etName = etName;
        this.ivBack = ivBack;
        this.ivClearHistory = ivClearHistory;
        this.ivFeatureIcon = ivFeatureIcon;
        this.layoutEmpty = layoutEmpty;
        this.rvAgeRecords = rvAgeRecords;
        this.tilName = tilName;
        this.toolbar = toolbar;
        this.tvAgeDetailed = tvAgeDetailed;
        this.tvAgeYears = tvAgeYears;
        this.tvCalcHeader = tvCalcHeader;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvHistoryHeader = tvHistoryHeader;
        this.tvNextBirthday = tvNextBirthday;
        this.tvResultHeader = tvResultHeader;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    /**
     * Looks up each id in a fixed order, with each lookup nested inside the previous null check,
     * so the first missing view ends the walk and later ids are never searched. id is set just
     * before each lookup. The exception after the nest therefore names exactly the view that was
     * missing, not the last one found.
     */
    @NonNull
    public static AgeActivityBinding bind(@NonNull View view) {
        // Starts with the first id, so a failure on the very first lookup still reports a real
        // resource name.
        int id = R.id.btn_calculate;
        // The generic result is cast to the declared type on assignment. If the id matches a view
        // of another class, this line throws ClassCastException instead of producing null.
        MaterialButton btnCalculate = ViewBindings.findChildViewById(view, R.id.btn_calculate);
        if (btnCalculate != null) {
            id = R.id.btn_pick_dob;
            MaterialButton btnPickDob = ViewBindings.findChildViewById(view, R.id.btn_pick_dob);
            if (btnPickDob != null) {
                id = R.id.btn_save_record;
                MaterialButton btnSaveRecord = ViewBindings.findChildViewById(view, R.id.btn_save_record);
                if (btnSaveRecord != null) {
                    id = R.id.card_result;
                    MaterialCardView cardResult = ViewBindings.findChildViewById(view, R.id.card_result);
                    if (cardResult != null) {
                        id = R.id.et_name;
                        TextInputEditText etName = ViewBindings.findChildViewById(view, R.id.et_name);
                        if (etName != null) {
                            id = R.id.iv_back;
                            ImageView ivBack = ViewBindings.findChildViewById(view, R.id.iv_back);
                            if (ivBack != null) {
                                id = R.id.iv_clear_history;
                                ImageView ivClearHistory = ViewBindings.findChildViewById(view, R.id.iv_clear_history);
                                if (ivClearHistory != null) {
                                    id = R.id.iv_feature_icon;
                                    ImageView ivFeatureIcon = ViewBindings.findChildViewById(view, R.id.iv_feature_icon);
                                    if (ivFeatureIcon != null) {
                                        id = R.id.layout_empty;
                                        ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(view, R.id.layout_empty);
                                        if (layoutEmpty != null) {
                                            id = R.id.rv_age_records;
                                            RecyclerView rvAgeRecords = ViewBindings.findChildViewById(view, R.id.rv_age_records);
                                            if (rvAgeRecords != null) {
                                                id = R.id.til_name;
                                                TextInputLayout tilName = ViewBindings.findChildViewById(view, R.id.til_name);
                                                if (tilName != null) {
                                                    id = R.id.toolbar;
                                                    ConstraintLayout toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                                    if (toolbar != null) {
                                                        id = R.id.tv_age_detailed;
                                                        TextView tvAgeDetailed = ViewBindings.findChildViewById(view, R.id.tv_age_detailed);
                                                        if (tvAgeDetailed != null) {
                                                            // If this lookup fails, the thirteen earlier ones
                                                            // have succeeded and the six after it are skipped.
                                                            // id already holds this id, so the message names it.
                                                            id = R.id.tv_age_years;
                                                            TextView tvAgeYears = ViewBindings.findChildViewById(view, R.id.tv_age_years);
                                                            if (tvAgeYears != null) {
                                                                id = R.id.tv_calc_header;
                                                                TextView tvCalcHeader = ViewBindings.findChildViewById(view, R.id.tv_calc_header);
                                                                if (tvCalcHeader != null) {
                                                                    id = R.id.tv_empty_title;
                                                                    TextView tvEmptyTitle = ViewBindings.findChildViewById(view, R.id.tv_empty_title);
                                                                    if (tvEmptyTitle != null) {
                                                                        id = R.id.tv_history_header;
                                                                        TextView tvHistoryHeader = ViewBindings.findChildViewById(view, R.id.tv_history_header);
                                                                        if (tvHistoryHeader != null) {
                                                                            id = R.id.tv_next_birthday;
                                                                            TextView tvNextBirthday = ViewBindings.findChildViewById(view, R.id.tv_next_birthday);
                                                                            if (tvNextBirthday != null) {
                                                                                id = R.id.tv_result_header;
                                                                                TextView tvResultHeader = ViewBindings.findChildViewById(view, R.id.tv_result_header);
                                                                                if (tvResultHeader != null) {
                                                                                    id = R.id.tv_toolbar_title;
                                                                                    TextView tvToolbarTitle = ViewBindings.findChildViewById(view, R.id.tv_toolbar_title);
                                                                                    if (tvToolbarTitle != null) {
                                                                                        // Reached only after all twenty lookups returned
                                                                                        // non-null. The cast assumes the layout's root
                                                                                        // element is a CoordinatorLayout; a root of another
                                                                                        // class throws ClassCastException here, not the
                                                                                        // NullPointerException below.
                                                                                        return new AgeActivityBinding((CoordinatorLayout) view, btnCalculate, btnPickDob, btnSaveRecord, cardResult, etName, ivBack, ivClearHistory, ivFeatureIcon, layoutEmpty, rvAgeRecords, tilName, toolbar, tvAgeDetailed, tvAgeYears, tvCalcHeader, tvEmptyTitle, tvHistoryHeader, tvNextBirthday, tvResultHeader, tvToolbarTitle);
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
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the package:type/name
        // form, e.g. "Missing required view with ID: app.taltavan:id/tv_age_years".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Shorthand for a root with no parent. Passing null means the inflater has no parent from
     * which to build layout params for the root element, and false leaves the root detached.
     */
    @NonNull
    public static AgeActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then adds the root itself when asked, so
     * viewGroup, when given, only supplies layout params during inflation. If attachToParent is
     * true, viewGroup must be non-null because addView is called on it. bind runs after addView,
     * so a layout missing a required id throws after the root is already attached.
     */
    @NonNull
    public static AgeActivityBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the inflated root itself rather than
        // viewGroup, which is what bind needs.
        View root = layoutInflater.inflate(R.layout.activity_ot_age, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same object bind received, held in the private field.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
