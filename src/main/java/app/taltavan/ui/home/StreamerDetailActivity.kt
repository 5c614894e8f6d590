/*
 * Builds a small vertical layout in code with a picture, a name and a status line. It then fetches
 * the profile for the "id" extra once, in the activity's lifecycle scope, and fills the three
 * views. Any exception or empty body ends in a toast instead.
 */
package app.taltavan.ui.home

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.StringRes
import app.taltavan.common.utils.extensions.toast
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch

/** A streamer's profile (extra "id"), as the server gives it: picture, name and status. */
class StreamerDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val picture = ImageView(this)
        val name = TextView(this)
        val status = TextView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(picture, LinearLayout.LayoutParams(240, 240))
            addView(name)
            addView(status)
        })
        lifecycleScope.launch {
            val streamer = try {
                // Without an "id" extra the request goes out with 0.
                App.getInstance().component.apiService().getUserProfile(intent.getLongExtra("id", 0L)).body()
            } catch (e: Exception) {
                null
            } ?: return@launch toast(getString(StringRes.error_unknown))
            name.text = streamer.name
            // Online wins over busy, so a streamer flagged both shows as online; with neither flag
            // the status is offline.
            status.setText(if (streamer.online) StringRes.online else if (streamer.busy) StringRes.busy else StringRes.offline)
            Glide.with(this@StreamerDetailActivity).load(streamer.profile).into(picture)
        }
    }
}
