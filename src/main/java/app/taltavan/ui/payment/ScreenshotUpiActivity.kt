/*
 * Shows a payment screen that lists UPI options to copy, plays help videos and lets the user pick
 * a screenshot of a payment and upload it. onCreate builds the two lists, wires the clicks and
 * observers, and then asks the shared AccountViewModel for the options. Results come back through
 * the view model's state flow, which fills the lists or reports the upload outcome, and through
 * its result LiveData, which carries the upload message. An upload runs through the storage
 * permission check, the image picker, a confirmation dialog, a saved and compressed copy of the
 * file, and finally the view model upload call.
 */
package app.taltavan.ui.payment

import app.taltavan.ui.login.BaseActivity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.taltavan.R
import app.taltavan.adapters.HelpVideoAdapter
import app.taltavan.adapters.UpiOptionsAdapter
import app.taltavan.common.utils.FileUtils
import app.taltavan.common.utils.PermissionUtils
import app.taltavan.common.utils.custom.CustomLinearLayoutManager
import app.taltavan.common.utils.extensions.invisible
import app.taltavan.common.utils.extensions.show
import app.taltavan.common.utils.extensions.toast
import app.taltavan.common.utils.helper_functions.DialogHelper
import app.taltavan.data.model.PaymentOptionsResponse
import app.taltavan.data.model.UpiPaymentScreenshotResponse
import app.taltavan.data.model.VideoModel
import app.taltavan.data.repository.upload.UploadProgressHelper
import app.taltavan.service.ApiService
import app.taltavan.ui.home.AccountViewModel
import app.taltavan.ui.home.UiAccountState
import app.taltavan.ui.misc.PlayerActivity
import com.bumptech.glide.Glide
import com.crazylegend.core.dto.BaseConfig
import com.crazylegend.imagepicker.images.ImageModel
import com.google.android.material.button.MaterialButton
import compressor.ImageCompressor
import dagger.hilt.android.AndroidEntryPoint
import app.taltavan.databinding.ActivityScreenshotUpiBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import picker.ImagePickerHelper
import timber.log.Timber
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class ScreenshotUpiActivity : BaseActivity<ActivityScreenshotUpiBinding>() {

    /**
     * One view model instance serves both observers: observeEvent collects its state flow and
     * observeUploadProgress watches its result LiveData.
     */
    private val viewModel: AccountViewModel by viewModels()


    /**
     * This starting array is never used, because onCreate replaces it before any click can reach
     * onGalleryClick.
     */
    private var permissions = arrayOf(
        android.Manifest.permission.RECORD_AUDIO,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private lateinit var adapter: UpiOptionsAdapter
    private lateinit var videoAdapter: HelpVideoAdapter

    private lateinit var toolbar: Toolbar

    /**
     * Created in onCreate; onImagePicked reaches it through a safe call, so a null helper just
     * skips the progress dialog.
     */
    private var uploadProgressHelper: UploadProgressHelper? = null

    private fun initViews() {
        toolbar = binding.toolbar
    }

    private var isVideoListEmpty = true

    @Inject
    lateinit var apiService: ApiService

    /**
     * The setup order matters: initViews must set toolbar before setUpToolbar, and both adapters
     * must exist before observeEvent starts collecting. Otherwise the lateinit fields would throw
     * when a PaymentOptionsResponse arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.home_screen_color)
        uploadProgressHelper = UploadProgressHelper(this, this@ScreenshotUpiActivity)
        // The permission set depends on the API level, and onRequestPermissionsResult reads
        // grantResults by position in this same order. From Tiramisu on, where the storage read
        // permission is never granted, only READ_MEDIA_IMAGES is requested; on R to S, and on Q,
        // only READ_EXTERNAL_STORAGE. Below Q, WRITE comes at index 0 and READ at index 1.
        permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(
                android.Manifest.permission.READ_MEDIA_IMAGES
            )
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
            Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
            else -> arrayOf(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        // A missing "payableAmount" extra shows "0" rather than an empty label.
        binding.amount.text =
            intent.getStringExtra("payableAmount") ?: "0"

        initViews()
        setAdapter()
        setHelpVideoAdapter()
        onClicks()
        observeUploadProgress()
        observeEvent()
        setUpToolbar()
        swipeRefresh()
        // The response reaches the screen only through the state flow collected in observeEvent.
        viewModel.getUpiPaymentOptionsList()
    }

    /**
     * Collects the state flow inside lifecycleScope, so collection stops when the activity is
     * destroyed.
     */
    private fun observeEvent() = lifecycleScope.launch {
        viewModel.state.collect { state ->

            when (state) {
                is UiAccountState.Loading -> binding.progressBar.show()
                is UiAccountState.OnSwipeRefresh -> {
                    // This state reloads the options in the same way a pull-to-refresh gesture
                    // does, showing the refresh dialog first.
                    DialogHelper.refreshWithData(this@ScreenshotUpiActivity)
                    onSwipeRefresh()
                }
                is UiAccountState.Success<*> -> {
                    // The Success payload is matched by type, and any other type falls through.
                    // The progress bar below is hidden in every Success case.
                    when (state.data) {
                        is PaymentOptionsResponse -> {
                            adapter.updateData(state.data.data.options)
                            DialogHelper.dismissRefreshDialog()
                            // Both video_helps fields are read with safe calls, so a missing block
                            // sets a null title and passes null videos to the adapter.
                            binding.helpVideoTitle.text = state.data.data.video_helps?.title
                            videoAdapter.updateData(state.data.data.video_helps?.videos)
                        }
                        is UpiPaymentScreenshotResponse -> {
                            // The server message from the upload is shown, and confirming the
                            // dialog closes the screen.
                            DialogHelper.showInfoDialog(
                                this@ScreenshotUpiActivity,
                                "",
                                state.data.message,
                                false
                            ) { isClicked ->
                                if (isClicked) {
                                    finish()
                                }
                            }
                        }
                    }
                    binding.progressBar.invisible()
                }
                is UiAccountState.Error -> {
                    binding.progressBar.invisible()

                    // Any error closes the whole screen once the user confirms the dialog.
                    DialogHelper.showInfoDialog(
                        this@ScreenshotUpiActivity,
                        state.title,
                        state.message,
                        false
                    ) {
                        if (it) {
                            finish()
                        }
                    }

                }
                is UiAccountState.UnAuthorise -> {
                }
                else -> {
                    // no-op
                }
            }
        }
    }

    private fun observeUploadProgress() {
        // The LiveData emits the upload message shown under the thank-you title. Confirming the
        // dialog finishes the activity, just as the success path in observeEvent does.
        viewModel.result.observe(this, Observer { it ->
            DialogHelper.showInfoDialog(
                this@ScreenshotUpiActivity,
                getString(R.string.thank_you),
                it,
                false
            ) { isClicked ->
                if (isClicked) {
                    finish()
                }
            }

        })
    }

    private fun onClicks() {
        binding.uploadSS.setOnClickListener(View.OnClickListener { onUploadClick() })

    }

    private fun onUploadClick() {
        onGalleryClick()
    }

    private fun onGalleryClick() {
        // Checks the whole API-dependent array chosen in onCreate, so a single missing permission
        // is enough to trigger a new request.
        val permissionAvailable = PermissionUtils.permissionArrayGranted(this, permissions)
        Timber.e("permissionAvailable $permissionAvailable")
        if (!permissionAvailable)
            // Request code 200 is matched in onRequestPermissionsResult. That handler only acts on
            // a denial, so after a grant the user must tap upload again to open the picker.
            ActivityCompat.requestPermissions(this, permissions, 200)
        else
            ImagePickerHelper.showPicker(
                this@ScreenshotUpiActivity,
                emptyArray(),
                BaseConfig(false),
                onPickerCancelled = {
                    // when user cancels
                }) {
                // Each picked image goes to the confirmation dialog first, and nothing is saved or
                // uploaded until the user confirms.
                loadImage(imageModel = it)
            }
    }


    private fun setAdapter() {
        val layoutManager = CustomLinearLayoutManager(this)
        binding.upiOptionsRv.layoutManager = layoutManager
        binding.upiOptionsRv.isNestedScrollingEnabled = false
        // Each option row hands its text to this lambda, which copies it and shows a toast.
        adapter = UpiOptionsAdapter {
            copyTextToClipboard(this@ScreenshotUpiActivity, it)
        }
        binding.upiOptionsRv.adapter = adapter
    }

    private fun setHelpVideoAdapter() {
        val layoutManager = CustomLinearLayoutManager(this)
        binding.helpVideoRv.layoutManager = layoutManager
        binding.helpVideoRv.isNestedScrollingEnabled = false
        // Starts with an empty list and is filled by updateData when a PaymentOptionsResponse
        // arrives.
        videoAdapter = HelpVideoAdapter(this, arrayListOf()) { position, model ->
            onHelpVideoClick(position, model)
        }
        binding.helpVideoRv.adapter = videoAdapter
    }

    private fun onHelpVideoClick(position: Int, model: VideoModel) {
        val intent =
            Intent(this@ScreenshotUpiActivity, PlayerActivity::class.java)

        // Only a video with a non-empty youtubeId opens the player; any other tap does nothing.
        if (!model.youtubeId.isNullOrEmpty()) {
            intent.putExtra(
                "videoId",
                model.youtubeId
            )
            startActivity(intent)
        }

    }

    private fun setUpToolbar() {
        // A failure to install the toolbar is only logged, and the screen stays usable without an
        // up button.
        try {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            Timber.e(e, "setUpToolbar: Error ")
        }
    }

    /**
     * Returns true for every item, not only home, so no menu item is passed on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    // Asks for confirmation before uploading the picked image
    private fun loadImage(imageModel: ImageModel) {
        try {
            DialogHelper.showReasonDialog(
                this,
                "",
                "${getString(R.string.upi_ss_submit_message)}?", true
            ) {
                onImagePicked(imageModel)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    // Saves the picked image, compresses it and uploads it
    private fun onImagePicked(imageModel: ImageModel) {
        try {
            // Copies the content URI into a local "UPI" jpg file named from the current time in
            // milliseconds. A null result means the copy failed, and the method stops there with a
            // toast.
            val actualImagePath = FileUtils.saveFileFromUri(
                this,
                imageModel.contentUri,
                "UPI",
                "UPI_${System.currentTimeMillis()}",
                "jpg"
            )?.path
            if (actualImagePath == null) {
                Toast.makeText(this, getString(R.string.file_not_found), Toast.LENGTH_SHORT).show()
                return
            }
            val compressedImagePath =
                ImageCompressor.getCompressedImageFile(
                    Uri.fromFile(File(actualImagePath)),
                    this@ScreenshotUpiActivity, 70
                )
            // If compression returns null, the uncompressed saved file is uploaded instead.
            val imagePath = (compressedImagePath ?: actualImagePath)
            // The upload gets a list of exactly one path. The progress dialog opens after the
            // call, and its outcome arrives later through the state flow or the result LiveData.
            viewModel.uploadUpiPaymentScreenshot(listOf(imagePath))
            uploadProgressHelper?.setProgressDialog()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Opens a full-window dialog that loads imageUrl with Glide, with one button to close it and
     * one to save the image through onFullScreenDownloadClick.
     */
    private fun showImageFullScreen(imageUrl: String) {
        val fullScreenDialog = Dialog(this)
        fullScreenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fullScreenDialog.setContentView(R.layout.full_screen_image_dialog)
        val imageView = fullScreenDialog.findViewById<ImageView>(R.id.fullScreenImageView)
        Glide.with(this).load(imageUrl).into(imageView)
        // Set the close button click listener
        val closeButton = fullScreenDialog.findViewById<ImageView>(R.id.closeButton)
        closeButton.setOnClickListener { onCloseFullScreenClick(fullScreenDialog) }
        val downloadButton = fullScreenDialog.findViewById<MaterialButton>(R.id.download_qr_code)
        downloadButton.setOnClickListener { onFullScreenDownloadClick(imageUrl) }

        val window = fullScreenDialog.window
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        fullScreenDialog.show()
    }

    private fun onCloseFullScreenClick(dialog: Dialog) {
        dialog.dismiss()
    }

    /**
     * Runs on the IO dispatcher because Glide's submit().get() blocks until the bitmap is loaded.
     */
    private fun onFullScreenDownloadClick(imageUrl: String) = lifecycleScope.launch(Dispatchers.IO) {
        try {

            val fileName =
                "UPI-${System.currentTimeMillis()}"  // Generate a unique file name using the current timestamp
            // An empty URL skips loading and only shows the broken-image toast.
            if (imageUrl.isNotEmpty()) {
                val resource = Glide.with(this@ScreenshotUpiActivity)
                    .asBitmap()
                    .load(imageUrl)
                    .submit()
                    .get()
                FileUtils.saveImage(
                    this@ScreenshotUpiActivity,
                    resource,
                    fileName
                )
                // Toasts must be shown on the main thread, so the coroutine switches context
                // before showing one.
                withContext(Dispatchers.Main) {
                    toast(this@ScreenshotUpiActivity, getString(R.string.image_saved_to_gallery))
                }
            } else {
                withContext(Dispatchers.Main) {
                    toast(this@ScreenshotUpiActivity, getString(R.string.broken_image_url))
                }
            }

        } catch (e: Exception) {
            // A failed download or save is only logged, so the user sees no message.
            Timber.e(e)
        }
    }

    private fun swipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            onSwipeRefresh()
        }
    }

    /**
     * The refresh spinner is cleared right after the request is sent, not when the data arrives.
     * The progress bar and refresh dialog driven by the state flow show loading instead.
     */
    private fun onSwipeRefresh() {
        viewModel.getUpiPaymentOptionsList()
        binding.swipeRefresh.isRefreshing = false
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only request code 200 from onGalleryClick is handled here, and empty results, such
            // as a cancelled request, are ignored.
            200 ->
                if (grantResults.isNotEmpty()) {
                    // Results are read by position in the array that onCreate built for the same
                    // API level. From Q on that array has one entry, so only index 0 is checked.
                    val permissionAllowed = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                            grantResults[0] == PackageManager.PERMISSION_GRANTED
                        }
                        Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                            grantResults[0] == PackageManager.PERMISSION_GRANTED
                        }
                        else -> {
                            // Below Q, index 0 is WRITE and index 1 is READ. For example,
                            // [GRANTED, DENIED] gives false and opens the permission dialog.
                            grantResults[0] == PackageManager.PERMISSION_GRANTED
                                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        }
                    }
                    if (!permissionAllowed) {
                        DialogHelper.showPermissionDialog(
                            this@ScreenshotUpiActivity,
                            this@ScreenshotUpiActivity,
                            getString(R.string.permission_required),
                            getString(R.string.photo_video_media_permission_required),
                            8001
                        )
                    }
                }
        }
    }

    /**
     * The clipboard service comes from the context parameter, while the toast always uses this
     * activity.
     */
    fun copyTextToClipboard(context: Context, text: String) {
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("text", text)
            clipboard.setPrimaryClip(clip)
            // Show a toast to inform the user
            toast(this, getString(R.string.text_copy))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Supplies the view binding that BaseActivity exposes as binding, which every view access in
     * this class goes through.
     */
    override fun inflateLayout(layoutInflater: LayoutInflater) = ActivityScreenshotUpiBinding.inflate(layoutInflater)
}
