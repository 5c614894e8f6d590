package app.taltavan.common.utils.custom

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** A grid layout for the streamer lists: spanCount columns (1 gives a list). */
class CustomGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount.coerceAtLeast(1))
