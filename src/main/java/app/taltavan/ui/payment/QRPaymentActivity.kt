/*
 * Runs a QR-code payment screen: onCreate reads the plan, coupon, currency and trigger source from
 * the intent, creates an order with service name QR_CODE, and enqueues its result to a callback
 * object given this activity. Later screen states (waiting, success, failure) share one coroutine
 * slot, job, in the main-thread scope; each state calls stopUpdate before launching its own job,
 * and onDestroy cancels the whole scope. Share and download act on upiQrImage when it holds a
 * drawable and otherwise on qrImage. Saving runs on a background executor and posts its toast back
 * to the main looper.
 */
package app.taltavan.ui.payment

import app.taltavan.ui.login.BaseActivity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.view.isVisible

import app.taltavan.StringRes
import app.taltavan.common.utils.ScreenEventTracker
import app.taltavan.common.utils.helper_functions.AnalyticsHelper
import app.taltavan.common.utils.helper_functions.DialogHelper
import app.taltavan.common.utils.helper_functions.DialogInterfaces
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.databinding.QrPaymentBinding
import app.taltavan.db.LocalDB
import app.taltavan.service.ApiService
import app.taltavan.service.createOrderV2

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileOutputStream
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
class QRPaymentActivity : BaseActivity<QrPaymentBinding>() {
    /**
     * Hilt supplies this; it is used for order creation, the failure report and status
     * verification.
     */
    @Inject
    lateinit var apiService: ApiService

    /**
     * Hilt supplies this String; it is sent with every verifyPaymentStatus call.
     */
    @Inject
    lateinit var userId: String
    var count = 0
    var orderId: String = ""
    /**
     * Runs on the main dispatcher, so launched jobs may touch views; onDestroy cancels it.
     */
    val scope = MainScope()
    /**
     * Holds the one running job at a time; every state method clears it through stopUpdate before
     * assigning a new launch.
     */
    var job: Job? = null
    /**
     * The INR initial value is replaced in onCreate by the extra, which is null when absent.
     */
    private var currency: String? = "INR"
    private var triggerSource: String? = ""

    /**
     * Returns the activity itself; the back dialog uses it as its context.
     */
    internal val context: Context
        get() = this@QRPaymentActivity

    override fun inflateLayout(layoutInflater: LayoutInflater): QrPaymentBinding {
        return QrPaymentBinding.inflate(layoutInflater)
    }

    /**
     * Back never leaves at once: only the dialog's OK finishes the activity, and Cancel leaves the
     * screen as it is. The toolbar back button is routed here too.
     */
    override fun onBackPressed() {
        DialogHelper.showReasonDialog(
            context,
            getString(StringRes.warning),
            getString(StringRes.goback_messag),
            false,
            object : DialogInterfaces.DialogCallback {
                override fun onOkButtonClick() {
                   finish()
                }

                override fun onCancelButtonClick() {
                }
            }
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsHelper.sendScreenOpenEvent(this)
        ScreenEventTracker.sendScreenOpenEvent(this)
        // The extra Google event is sent only when the stored source is non-empty and contains
        // "google" in any case, e.g. "Google-Play" lowercases to a match.
        val src = SharedPref.getString(this, "INSTALL_SOURCE")
        if (!src.isNullOrEmpty() && "google" in src.lowercase(Locale.ROOT))
            AnalyticsHelper.sendScreenOpenEventGoogle(this)

        // Passed on to getOrderResponse as is, so a null here reaches the API as null rather than
        // as the parameter's INR default.
        currency= intent.getStringExtra("currency")
        triggerSource=intent.getStringExtra("TRIGGER_SOURCE")
        // -1 marks a missing extra; with no topUpId no order is requested, though click listeners
        // are still set.
        val topUpId = intent.getLongExtra("topUpId", -1L)
        intent.getBooleanExtra("isSubscription", false)
        // A -1 coupon becomes null, so the request carries no coupon.
        val couponCode=intent.getLongExtra("couponCode",-1L).takeIf { it != -1L }

        if (topUpId != -1L) {
          getOrderResponse(topUpId,couponCode,currency)
        }
        onClicks();
    }
    private fun onClicks() {
        binding.addBackPress.setOnClickListener {
            onBackClick(this, it)
        }

        binding.share.setOnClickListener {
            shareQrImage(this, it)
        }

        binding.download.setOnClickListener {
            onDownloadClick(this, it)
        }
    }

    /**
     * Writes the bitmap as PNG to cacheDir/image.png, replacing earlier content because
     * FileOutputStream truncates. It then exposes the file through FileProvider and sends it to
     * WhatsApp via a chooser. Any failure, such as an authority not declared for cacheDir, is only
     * logged with no message to the user; a null or non-bitmap drawable shows a toast instead.
     */
    private fun shareImageToWhatsApp(context: Context, imageView: ImageView) {
        val drawable = imageView.drawable
        if (drawable is BitmapDrawable) {
            try {
                val bitmap = drawable.bitmap
                val file = java.io.File(context.cacheDir, "image.png")
                file.createNewFile()

                val fileOutputStream = java.io.FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                fileOutputStream.close()

                val imageUri: Uri = FileProvider.getUriForFile(
                    context,
                    "app.frcn.provider",
                    file
                )
                // Grants the WhatsApp package access to the content URI outright, in addition to
                // the intent flag added below.
                grantUriPermission(
                    "com.whatsapp",
                    imageUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )

                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, imageUri)
                    setPackage("com.whatsapp") // Try opening WhatsApp directly
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                context.startActivity(Intent.createChooser(shareIntent, "Share Image"))
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else {
            Toast.makeText(context, "No image to share", Toast.LENGTH_SHORT).show()
        }
    }




    /**
     * coinPlanId is sent as the amount argument. The progress bar is shown here; hiding it is left
     * to whoever handles the OrderCallback result.
     */
    private fun getOrderResponse(
        coinPlanId: Long,
        couponCode: Long?,
        currency: String? = "INR"
    ) {
        setProgress(true)
        apiService.createOrderV2(
            amount = coinPlanId,
            svcName = "QR_CODE",
            couponCode = couponCode,
            currency = currency,
            triggerSource=triggerSource

        ).enqueue(OrderCallback(this))
    }

    private fun getSubscriptionOrderResponse(
        subscriptionPlanId: Long
    ) {
        setProgress(true)
        apiService.createSubscriptionOrder(topupId = subscriptionPlanId)
            .enqueue(SubscriptionOrderCallback(this))
    }


    /**
     * Reports the order as failed and hands the reply to OrderFailedCallback.
     */
    internal fun orderFiledResponse(orderID: String) {
        apiService.orderFiledResponse(orderID).enqueue(OrderFailedCallback(this))
    }

    /**
     * Hides both QR images and shows the failed icon; success becomes INVISIBLE, so it keeps its
     * space. Polling and the timer stop before finishAfterFailure is launched as the new job.
     */
    internal fun showFailedInfo() {
        binding.paymentStatusParent.visibility = View.VISIBLE
        binding.failed.visibility = View.VISIBLE
        binding.success.visibility = View.INVISIBLE
        binding.qrImage.visibility = View.GONE
        binding.upiQrImage.visibility = View.GONE
        binding.paymentStatusMessage.text =
            getString(StringRes.text_payment_failed)
        stopUpdate()
        binding.timerText.stopTimer()
        job = scope.launch {
            finishAfterFailure(this@QRPaymentActivity)
        }

    }

    /**
     * isFailed and orderID are passed to VerifyOrderCallback together with the response.
     */
    internal fun verifyOrderResponse(orderID: String, isFailed: Boolean = false) {
        apiService.verifyPaymentStatus(orderID, userId)
            .enqueue(VerifyOrderCallback(this, isFailed, orderID))
    }

    /**
     * Cancels whatever job is running, then starts pollPaymentStatus as the only tracked job.
     */
    internal fun verifyPayment(orderID: String) {
        stopUpdate()
        job = scope.launch {
            pollPaymentStatus(this@QRPaymentActivity, orderID)
        }

    }

    fun setProgress(isVisible: Boolean) {
        binding.progress.isVisible = isVisible
    }

    /**
     * Swaps the QR views for the waiting panel. The go-back listener is bound only here, so that
     * button does nothing before this state, and pollWhileWaiting becomes the tracked job.
     */
    internal fun showInfoMessage() {
        binding.upiQrImage.visibility = View.GONE
        binding.qrImage.visibility = View.GONE
        binding.paymentStatusParent.visibility = View.GONE
        binding.paymentWaitingParent.visibility = View.VISIBLE
        binding.goBack.setOnClickListener {
            onGoBackClick(this, it)
        }
        stopUpdate()
        job = scope.launch {
            pollWhileWaiting(this@QRPaymentActivity)
        }

    }

    /**
     * Bitmap compression and disk writes run on LocalDB's write executor, off the main thread;
     * saveImageToGallery posts its own toasts back.
     */
    private fun downloadAndSaveImage(context: Context, imageView: ImageView) {
        LocalDB.databaseWriteExecutor.execute {
            saveImageToGallery(imageView,this,context)
        }

    }

    /**
     * Cancellation is cooperative, and clearing the field lets later calls see no running job.
     */
    internal fun stopUpdate() {
        if (job != null)
            job?.cancel()
        job = null
    }

    /**
     * setResult(RESULT_OK) comes before the finish job, so the caller receives OK when the
     * activity ends; other exits leave the default result.
     */
    internal fun showSuccessInfo() {
        binding.paymentStatusParent.visibility = View.VISIBLE
        binding.failed.visibility = View.INVISIBLE
        binding.success.visibility = View.VISIBLE
        binding.paymentStatusMessage.text =
            getString(StringRes.text_payment_success)
        binding.qrImage.visibility =  View.GONE
        binding.upiQrImage.visibility =  View.GONE
        stopUpdate()
        binding.timerText.stopTimer()
        setResult(RESULT_OK)
        job = scope.launch {
            finishAfterSuccess(this@QRPaymentActivity)
        }
    }


    /**
     * Cancelling the scope ends any polling or finish job; the scope cannot launch again
     * afterwards.
     */
    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        fun onBackClick(activity: QRPaymentActivity, view: View) {
            activity.onBackPressed()
        }

        /**
         * An empty upiQrImage means the plain qrImage is shared.
         */
        fun shareQrImage(activity: QRPaymentActivity, view: View) {
            return if (activity.binding.upiQrImage.drawable == null) {
                activity.shareImageToWhatsApp(activity, activity.binding.qrImage)
            } else {
                activity.shareImageToWhatsApp(activity, activity.binding.upiQrImage)
            }
        }

        /**
         * Unlike back, this finishes with no confirmation, after stopping the running job.
         */
        fun onGoBackClick(activity: QRPaymentActivity, view: View) {
            activity.stopUpdate()
            activity.finish()
        }
        fun showErrorToast(context:Context,e:Exception){
            Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
        fun showImageSavedToast(context: Context){
            Toast.makeText(context, "Image saved in gallery.", Toast.LENGTH_SHORT).show()
        }
        /**
         * The name is the fileName extra when present, else "img_" plus the current epoch
         * milliseconds. On Android Q and later the JPEG (quality 100) goes through MediaStore into
         * Pictures, with no extension added to the display name. Older versions write "<name>.jpg"
         * straight into public DCIM and then run a media scan so galleries list it. A drawable
         * that is not a BitmapDrawable makes this return silently with no toast.
         */
        fun saveImageToGallery(imageView: ImageView,activity: QRPaymentActivity,context: Context){
            try {
                val drawable = imageView.drawable
                if (drawable is BitmapDrawable) {
                    // Failures while writing the image (no MediaStore entry or stream included) show the error toast
                    try {
                        val bitmap = drawable.bitmap

                        val filename = "img_" + System.currentTimeMillis()
                        val imageName =
                            if (activity.intent.getStringExtra("fileName") != null) activity.intent.getStringExtra("fileName") else filename

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val contentValues = ContentValues().apply {
                                put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
                                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                            }
                            val resolver = context.contentResolver
                            val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

                            imageUri?.let {
                                resolver.openOutputStream(it)?.use { outputStream ->
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                                }
                            } ?: throw java.io.IOException("The image could not be saved")
                        } else {
                            val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                            val imageFile = File(imagesDir, "$imageName.jpg")
                            FileOutputStream(imageFile).use { outputStream ->
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                            }
                            MediaScannerConnection.scanFile(context, arrayOf(imageFile.absolutePath), null, null)
                        }

                        // This runs on the executor thread, so the toast is posted to the main
                        // looper.
                        Handler(Looper.getMainLooper()).post {
                            showImageSavedToast(context);
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        Handler(Looper.getMainLooper()).post {
                            showErrorToast(context,e);
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                Handler(Looper.getMainLooper()).post {
                    showErrorToast(context,e);
                }
            }
        }

        /**
         * Uses the same image choice as shareQrImage: upiQrImage when it has a drawable, otherwise
         * qrImage.
         */
        fun onDownloadClick(activity: QRPaymentActivity, view: View) {
            return if (activity.binding.upiQrImage.drawable == null) {
                activity.downloadAndSaveImage(activity, activity.binding.qrImage)
            } else {
                activity.downloadAndSaveImage(activity, activity.binding.upiQrImage)
            }
        }
    }


}
