/*
 * Shows the running live streams as rows in a LinearLayout that is rebuilt on every successful
 * load, and lets a streamer start a stream. One LiveRefreshResultListener is given both the
 * pull-to-refresh and the go-live permission request; the companion's static functions hold the
 * refresh and permission-result work. Results and errors come back through the view model's flows,
 * collected for the view's lifetime. The first load starts at the end of onViewCreated, after both
 * collectors are in place.
 */
package app.taltavan.ui.home.fragments

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.taltavan.App
import app.taltavan.IdResources
import app.taltavan.LayoutIds
import app.taltavan.StringRes
import app.taltavan.common.utils.extensions.toast
import app.taltavan.ui.home.HomeConstants
import app.taltavan.ui.livestreaming.LiveStreamViewModel
import app.taltavan.ui.livestreaming.LiveStreamersListSuccess
import app.taltavan.ui.livestreaming.LiveStreamingActivity
import app.taltavan.ui.livestreaming.WebViewLiveStreamActivity
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.launch

/**
 * The home's live tab: the running live streams (pull to refresh), each opening its web live
 * stream; a streamer goes live from here once camera and microphone are granted.
 * LiveRefreshResultListener serves both the refresh and the permission result.
 */
class LiveTabFragment : Fragment() {
    /**
     * Scoped to this fragment, so the list state survives configuration changes together with it.
     */
    private val viewModel: LiveStreamViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.live_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listener = LiveRefreshResultListener(this)
        val refresh = view.findViewById<SwipeRefreshLayout>(IdResources.liveRefresh)
        refresh.setOnRefreshListener(listener)
        view.findViewById<View>(IdResources.goLiveBtn).apply {
            // Only streamers see the go-live button; for anyone else it is gone.
            isVisible = HomeConstants.isStreamer()
            setOnClickListener {
                // Camera and microphone are asked for in one request, and the result goes to the
                // same listener the refresh uses.
                PermissionX.init(this@LiveTabFragment)
                    .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    .request(listener)
            }
        }
        // Collected with the view's lifecycle owner, so both collectors stop when the view is
        // destroyed even if the fragment lives on.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.liveStreamersState.collect { state ->
                if (state !is LiveStreamersListSuccess) return@collect
                refresh.isRefreshing = false
                val list = view.findViewById<LinearLayout>(IdResources.liveList)
                // The first two children of the list are kept, and every row from index 2 on is
                // dropped before the new rows go in; with 5 children, 3 are removed.
                list.removeViews(2, list.childCount - 2)
                view.findViewById<View>(IdResources.noLiveTv).isVisible = state.list.isEmpty()
                state.list.forEach { stream ->
                    val row = layoutInflater.inflate(android.R.layout.simple_list_item_1, list, false) as TextView
                    // A stream without a streamer name shows an empty name; the number shown is
                    // the count of participants.
                    row.text = getString(StringRes.live_stream_row, stream.streamerName ?: "", stream.participants.size)
                    row.setOnClickListener {
                        // Each row opens the web live stream for its own stream id, at
                        // App.WEB_VIEW_BASE_URL followed by "livestream/" and the id.
                        startActivity(Intent(requireContext(), WebViewLiveStreamActivity::class.java)
                            .putExtra("url", App.WEB_VIEW_BASE_URL + "livestream/" + stream.id))
                    }
                    list.addView(row)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collect {
                // An error also stops the refresh spinner, so a failed pull does not leave it
                // spinning.
                refresh.isRefreshing = false
                requireContext().toast(it)
            }
        }
        // Called only after both collectors are started. The error flow keeps no replay, so an
        // error emitted before its collector subscribed would not be shown.
        viewModel.getLiveStreamers()
    }

    companion object {
        @JvmStatic
        fun onSwipeRefresh(fragment: LiveTabFragment) {
            fragment.viewModel.getLiveStreamers()
        }

        /** Going live: granted, the live screen opens; refused, a toast says why. */
        @JvmStatic
        fun onPermissionResult(fragment: LiveTabFragment, allGranted: Boolean, granted: List<String>, denied: List<String>) {
            if (allGranted) fragment.startActivity(Intent(fragment.requireContext(), LiveStreamingActivity::class.java))
            else fragment.requireContext().toast(fragment.getString(StringRes.live_permission_denied))
        }
    }
}
