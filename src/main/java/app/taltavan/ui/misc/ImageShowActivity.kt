/*
 * Shows one picture full screen in a single ImageView that Glide fills from the "pics" extra, and
 * any tap closes the screen.
 */
package app.taltavan.ui.misc

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide

/** Shows a picture full screen: the "pics" extra (its URL). */
class ImageShowActivity : AppCompatActivity() {
    lateinit var imageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FIT_CENTER shows the whole picture and keeps its aspect ratio.
        imageView = ImageView(this).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        setContentView(imageView)
        imageView.setOnClickListener { finish() }
        Glide.with(this).load(intent.getStringExtra("pics")).into(imageView)
    }
}
