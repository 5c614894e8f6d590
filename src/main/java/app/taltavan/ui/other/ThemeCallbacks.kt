package app.taltavan.ui.other

import android.content.Intent
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.TagMappingDto
import com.google.gson.Gson

/** A streamer row on the themed listing: opens the call-type sheet for it. */
class ThemeItemClickCallback(private val activity: OtherThemeListingActivity) : (StreamerModel) -> Unit {
    override fun invoke(item: StreamerModel) = activity.showCallSheet(item)
}

/**
 * The call-type sheet's video / audio choice on the themed listing: this screen places no call
 * (its balance is always 0), so the unpaid recharge offer opens.
 */
class CallSheetCallback(private val activity: OtherThemeListingActivity) : (Boolean) -> Unit {
    override fun invoke(isVideoCall: Boolean) = activity.showRechargeDialog()
}

/** The call-type sheet's recharge hand-off (before the first recharge): the recharge offer opens. */
class CallSheetRechargeCallback(private val activity: OtherThemeListingActivity) : (Boolean) -> Unit {
    override fun invoke(openRecharge: Boolean) = activity.showRechargeDialog()
}

/** The recharge dialog's callbacks on the themed listing: nothing more to do. */
object RechargeDismissCallback : () -> Unit { override fun invoke() {} }
object RechargeCancelCallback : () -> Unit { override fun invoke() {} }
object RechargeConfirmCallback : () -> Unit { override fun invoke() {} }

/** A tag picked on the explore screen: its listing opens (extra "tag", the tag as JSON). */
class TagSelectListener(private val activity: OthersExploreActivity) : (TagMappingDto) -> Unit {
    override fun invoke(tag: TagMappingDto) {
        activity.startActivity(Intent(activity, OtherThemeListingActivity::class.java).putExtra("tag", Gson().toJson(tag)))
    }
}
