/*
 * Collects a star rating and review tags for a streamer after a call and submits them through
 * CallViewModel. Video details arrive as JSON in an intent extra; they are handed to the ViewModel
 * and supply the streamer name. The tag list is fetched on start and split into positive and
 * negative chip groups. Checked chips are tracked in selectedTags, which save() validates and
 * sends along with the rating. observeEvent reacts to the tag list and to the submit status, and
 * manageRatingPopup chooses between a one-time store-rating dialog and closing the screen.
 */
package app.taltavan.ui.user

import app.taltavan.ui.login.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.taltavan.ColorRes
import app.taltavan.LayoutIds
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.ReviewTag
import app.taltavan.data.model.VideoDetailModel
import app.taltavan.ui.call.CallViewModel
import app.taltavan.ui.home.HomeActivity
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import androidx.appcompat.app.AlertDialog
import android.app.Activity
import app.taltavan.R
import app.taltavan.ui.call.ReviewSuccess
import dagger.hilt.android.AndroidEntryPoint
import app.taltavan.databinding.ActivityStreamerReviewBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StreamerReviewActivity : BaseActivity<ActivityStreamerReviewBinding>() {

    private val viewModel: CallViewModel by viewModels()

    private val context: Context
        get() = this
    /**
     * Keyed by chip id, and each chip id is set to its tag id, so the keys are exactly the tag ids
     * that get submitted.
     */
    private val selectedTags = HashMap<Int, ReviewTag>()

    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityStreamerReviewBinding {
        return ActivityStreamerReviewBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        // When this screen is the only one in its task, back starts HomeActivity with the task
        // cleared instead of just finishing.
        if (isTaskRoot) {
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.statusBarColor = ContextCompat.getColor(this, ColorRes.home_screen_color)
        // The collectors are started before the intent is read and before refresh() requests the
        // tag list.
        observeEvent()
        getVideoDetails(intent)
        onClicks()
        refresh()
    }

    private fun getVideoDetails(intent: Intent?) {
        intent?.let {
            it.extras?.let { bundle ->
                val fcmData = it.getStringExtra(" FCM_DATA")
                // Nothing is stored in the ViewModel or shown unless the extra is present and
                // parses to a non-null model.
                fcmData?.let { json ->
                    val videoDetails = Gson().fromJson(
                        json,
                        VideoDetailModel::class.java
                    )
                    videoDetails?.let { details ->
                        viewModel.setVideoDetails(details)
                        setUpUI(details)
                    }
                }
            }
        }
    }

    private fun setUpUI(videoDetails: VideoDetailModel) {

        val streamerDetails = videoDetails.streamerDetails
        val name = streamerDetails?.name ?: ""
        binding.streamerName.text = name
        binding.streamerNameA.text = name
    }

    private fun onClicks() {
        binding.submitBtn.setOnClickListener {
            onSubmitClick(it)
        }

        // Reaching 4 stars or more shows the store-rating dialog right away, before any submit;
        // the ratingPopupShown flag limits it to one showing.
        binding.ratingBar.setOnRatingBarChangeListener { _, _, _ ->
            if (binding.ratingBar.rating >= 4.0f) {
                manageRatingPopup()
            }
        }
    }

    private fun onSubmitClick(view: View) {
        save()
    }

    private fun observeEvent() = lifecycleScope.launch {
        // Each flow is collected in its own coroutine: a collect never returns, so the second
        // one would never start after the first.
        //get Review Tags
        launch { viewModel.reviewTagLiveData.collect {
            if (it != null) {
                initTags(it)
            }
        } }

        //get Submit Review
        launch { viewModel.statusReviewLiveData.collect {
            // Only a successful status moves on to the dialog-or-close step.
            if (it.status) {
                manageRatingPopup()
            }
        } }
    }

    /**
     * Each tag lands in exactly one group, chosen by its positive flag.
     */
    private fun initTags(list: ArrayList<ReviewTag>) {
        val positiveTags = arrayListOf<ReviewTag>()
        list.forEach {
            if (it.positive) {
                positiveTags.add(it)
            }
        }
        val negativeTags = arrayListOf<ReviewTag>()
        list.forEach {
            if (!it.positive) {
                negativeTags.add(it)
            }
        }
        //add reviews to views
        setPositiveReviewTag(positiveTags)
        setNegativeReviewTag(negativeTags)
    }

    private fun setNegativeReviewTag(reviews: List<ReviewTag>) {

        // Clearing first stops a re-emitted tag list from adding duplicate chips.
        binding.negativeReviewGroup.removeAllViews()
        reviews.forEach {
            val chipView = layoutInflater.inflate(LayoutIds.item_review_chip, null, false)
            (chipView as Chip).let { chip ->
                chip.text = it.tag
                chip.id = it.id
                // Converts 14 dp to pixels for the current density, for example 42 px at a density
                // of 3.0, then truncates the result to an Int.
                val dp = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    14f,
                    resources.displayMetrics
                ).toInt()
                chip.setPadding(dp, 0, dp, 0)
                chip.setOnCheckedChangeListener { buttonView, isChecked ->
                    onNegativeTagChecked(it, buttonView, isChecked)
                }
                binding.negativeReviewGroup.addView(chip)
            }
        }
    }

    private fun setPositiveReviewTag(reviews: List<ReviewTag>) {

        binding.positiveReviewGroup.removeAllViews()
        reviews.forEach {
            val chipView = layoutInflater.inflate(LayoutIds.item_review_chip, null, false)
            (chipView as Chip).let { chip ->
                chip.text = it.tag
                chip.id = it.id
                val dp = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    14f,
                    resources.displayMetrics
                ).toInt()
                chip.setPadding(dp, 0, dp, 0)
                chip.setOnCheckedChangeListener { buttonView, isChecked ->
                    onPositiveTagChecked(it, buttonView, isChecked)
                }
                binding.positiveReviewGroup.addView(chip)
            }
        }
    }

    private fun onPositiveTagChecked(
        tag: ReviewTag,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Selection is toggled by whether the chip id is already in the map, not by isChecked: an
        // id already in the map is removed, and any other id is added.
        if (selectedTags.containsKey(buttonView.id)) {
            selectedTags.remove(buttonView.id)
        } else {
            buttonView.id?.let {
                selectedTags[it] = tag
            }
        }
    }

    private fun onNegativeTagChecked(
        tag: ReviewTag,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (selectedTags.containsKey(buttonView.id)) {
            selectedTags.remove(buttonView.id)
        } else {
            buttonView.id?.let {
                selectedTags[it] = tag
            }
        }
    }

    private fun refresh() {
        viewModel.getReviewTagList()
    }

    private fun save() {
        // A rating of zero or an empty tag selection stops the submit with a toast.
        if (binding.ratingBar.rating == 0f) {
            toast("Rating required")
            return
        } else {
            if (selectedTags.isEmpty()) {
                toast("At least 1 tag is required")
                return
            }
        }

        val tagIds = ArrayList<Int>(selectedTags.entries.size).apply {
            selectedTags.entries.forEach {
                add(it.key)
            }
        }

        // toInt truncates, so a rating of 3.5 is sent as 3.
        val rating = binding.ratingBar.rating.toInt()
        viewModel.submitReview(tagIds, rating)
    }

    /**
     * Set once the store-rating dialog has been shown, so the dialog appears at most once per
     * activity instance.
     */
    private var ratingPopupShown = false

    /**
     * A rating of 4 or more asks (once) for a rating of the app in the store; once the review is
     * in, the screen closes.
     */
    private fun manageRatingPopup() {
        // This value is read now for the path without a dialog; the dialog buttons check the event
        // again when tapped, because the review may finish while the dialog is open.
        val submitted = viewModel._callEvent.value is ReviewSuccess
        if (!ratingPopupShown && binding.ratingBar.rating >= 4.0f) {
            ratingPopupShown = true
            AlertDialog.Builder(this)
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_now) { _, _ ->
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=$packageName")))
                    } catch (e: android.content.ActivityNotFoundException) {
                    }
                    // A missing store app is ignored, and the screen closes only if the review has
                    // already succeeded.
                    if (viewModel._callEvent.value is ReviewSuccess) onBackPressed()
                }
                .setNegativeButton(R.string.later) { _, _ -> if (viewModel._callEvent.value is ReviewSuccess) onBackPressed() }
                .show()
            return
        }
        // Example: a submit with 3 stars succeeds, the status collector calls this method, no
        // dialog is due, so the thanks toast shows and the screen closes. With 5 stars, the dialog
        // was already shown from the rating bar, so the same path runs.
        if (submitted) {
            toast(getString(R.string.review_thanks))
            onBackPressed()
        }
    }
}
