/*
 * Lists the server's explainer videos by title and opens a tapped one's YouTube page. The adapter
 * holds only titles while videos holds the models in the same order, so a row's position indexes
 * both.
 */
package app.taltavan.ui.misc

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.VideoModel
import kotlinx.coroutines.launch

/** The explainer videos from the server; a tap plays one on YouTube. */
class VideoListActivity : AppCompatActivity() {
    lateinit var listView: ListView
    val videos = ArrayList<VideoModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "How it works"
        listView = ListView(this)
        setContentView(listView)
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        listView.adapter = adapter
        // A tapped video with a null or empty id does nothing.
        listView.setOnItemClickListener { _, _, position, _ ->
            val youtubeId = videos[position].youtubeId
            if (!youtubeId.isNullOrEmpty()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$youtubeId")))
            }
        }
        lifecycleScope.launch {
            // A thrown error or a missing body both end in the toast, and an empty list leaves the
            // screen blank.
            val response = runCatching { App.getInstance().component.apiService().getExplainerVideos() }.getOrNull()
            val list = response?.body()
            if (list == null) {
                toast("Could not load the videos")
                return@launch
            }
            // The models are added before the titles, so no row exists that videos cannot index.
            videos.addAll(list)
            adapter.addAll(list.map { it.title.orEmpty() })
        }
    }
}
