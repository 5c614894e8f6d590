package app.taltavan.ui.user

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.common.utils.custom.CustomGridLayoutManager

/** Asks for the next page once the last row of the list shows (and no page is loading). */
abstract class StreamerPageScrollListener(private val layoutManager: GridLayoutManager?, private val pageSize: Int) :
    RecyclerView.OnScrollListener() {
    abstract fun loadNextPage()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lm = layoutManager ?: return
        if (dy > 0 && lm.itemCount >= pageSize && lm.findLastVisibleItemPosition() >= lm.itemCount - 1) loadNextPage()
    }
}

class LowRateScrollListener(private val activity: PremiumStreamerActivity, layoutManager: CustomGridLayoutManager?, pageSize: Int) :
    StreamerPageScrollListener(layoutManager, pageSize) {
    override fun loadNextPage() = activity.viewModel.getLowRateStreamerList(false)
}

class MyLanguageScrollListener(private val activity: PremiumStreamerActivity, layoutManager: CustomGridLayoutManager?, pageSize: Int) :
    StreamerPageScrollListener(layoutManager, pageSize) {
    override fun loadNextPage() = activity.viewModel.getMyLanguageStreamerList(false)
}

class PremiumScrollListener(private val activity: PremiumStreamerActivity, layoutManager: CustomGridLayoutManager?, pageSize: Int) :
    StreamerPageScrollListener(layoutManager, pageSize) {
    override fun loadNextPage() =
        if (activity.isFromForYou) activity.viewModel.getPremiumStreamerListForYou(false)
        else activity.viewModel.getPremiumStreamerList(false)
}
