package app.taltavan.common.utils.custom

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical list layout for the app's lists. */
class CustomLinearLayoutManager(context: Context) : LinearLayoutManager(context)
