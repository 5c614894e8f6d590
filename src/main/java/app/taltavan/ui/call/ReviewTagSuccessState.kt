/*
 * Call event that delivers a list of review tags to observers.
 */
package app.taltavan.ui.call

import app.taltavan.data.model.ReviewTag

import java.util.ArrayList

data class ReviewTagSuccess(val list: ArrayList<ReviewTag>) : CallEvent()
