/*
 * View shortcuts for visibility, margins, size and Glide image loading.
 */
package app.taltavan.common.utils.extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide

/**
 * GONE removes the view from layout; INVISIBLE, in showOrInvisible, keeps its space.
 */
fun View.showOrGone(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.showOrInvisible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.INVISIBLE
}

/**
 * A later call replaces any earlier load into the same view.
 */
fun ImageView.loadGlide(url: String?) {
    Glide.with(this).load(url).into(this)
}

/**
 * Null when the parent's layout params carry no margins, so the margin helpers then do nothing.
 */
private fun View.marginParams(): ViewGroup.MarginLayoutParams? = layoutParams as? ViewGroup.MarginLayoutParams

fun View.addRightMargin(margin: Int) {
    // Reassigning layoutParams makes the view request a new layout.
    marginParams()?.let { it.rightMargin = margin; layoutParams = it }
}

fun View.addBottomMargin(margin: Int) {
    marginParams()?.let { it.bottomMargin = margin; layoutParams = it }
}

fun View.removeAllMargins() {
    marginParams()?.let { it.setMargins(0, 0, 0, 0); layoutParams = it }
}

fun View.changeSize(width: Int, height: Int) {
    // Needs existing layout params, which a view has once it is added to a parent.
    layoutParams = layoutParams.also { it.width = width; it.height = height }
}

fun View.setHeightToZero() {
    layoutParams = layoutParams.also { it.height = 0 }
}

fun View.setHeightMatchParent() {
    layoutParams = layoutParams.also { it.height = ViewGroup.LayoutParams.MATCH_PARENT }
}

/** In a RelativeLayout: this view ends where the other begins. */
fun View.setLayoutToStartOf(other: View) {
    (layoutParams as? RelativeLayout.LayoutParams)?.let {
        // Does nothing unless the parent is a RelativeLayout.
        it.addRule(RelativeLayout.START_OF, other.id)
        layoutParams = it
    }
}

fun Context.getDimensionPixelSize(id: Int): Int = resources.getDimensionPixelSize(id)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}
