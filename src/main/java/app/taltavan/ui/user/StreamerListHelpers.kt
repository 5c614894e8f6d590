package app.taltavan.ui.user

import android.text.Editable
import android.text.TextWatcher
import app.taltavan.data.model.StreamerModel
import app.taltavan.ui.home.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

/** The search box's text goes to the view model's search query. */
class SearchTextWatcher(private val activity: StreamerSearchActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = activity.viewModel.setSearchQuery(s?.toString().orEmpty())
}

/** The search results shown on the search screen. */
class SearchResultsCollector(private val activity: StreamerSearchActivity, private val viewModel: HomeViewModel) :
    FlowCollector<ArrayList<StreamerModel>> {
    override suspend fun emit(value: ArrayList<StreamerModel>) = activity.add(value)
}

/** A search row's video / audio button: the search screen's call rules. */
class SearchCallClickCallback(private val activity: StreamerSearchActivity) : (StreamerModel, Boolean) -> Unit {
    override fun invoke(streamer: StreamerModel, isVideoCall: Boolean) = activity.videoClick(streamer, isVideoCall)
}

/** The rate a row shows: promotional, else VIP, else the display rate (audio: VIP or user audio rate). */
object DefaultRateProvider : (StreamerModel, Boolean) -> Double {
    override fun invoke(streamer: StreamerModel, isVip: Boolean) = when {
        streamer.promotionalEnabled == true -> streamer.promotionalUserRate
        isVip -> streamer.vipCallRate
        else -> streamer.displayRate
    }
}

/** The Fono builds' rate: the same rule on the screen's own VIP state. */
class FonoAppsRateProvider(private val activity: StreamerSearchActivity) : (StreamerModel, Boolean) -> Double {
    override fun invoke(streamer: StreamerModel, isVip: Boolean) = DefaultRateProvider(streamer, activity.viewModel.isVip())
}

/** After a video tap: nothing more (the call rules already ran). */
object DefaultCallback : () -> Unit { override fun invoke() {} }

/** After a video tap in the Fono builds: their recharge offer opens. */
class FonoAppsCallback(private val activity: StreamerSearchActivity) : () -> Unit {
    override fun invoke() = activity.openRechargeDialog()
}

/** The recharge dialog's callbacks on the search screen: the retry ones reload the balance. */
object RechargeDismissCallback : () -> Unit { override fun invoke() {} }
object RechargeCancelCallback : () -> Unit { override fun invoke() {} }
object VideoRechargeDismissCallback : () -> Unit { override fun invoke() {} }
object VideoRechargeCancelCallback : () -> Unit { override fun invoke() {} }
object AudioRechargeDismissCallback : () -> Unit { override fun invoke() {} }
object AudioRechargeCancelCallback : () -> Unit { override fun invoke() {} }

open class RechargeRetryCallback(private val activity: StreamerSearchActivity) : () -> Unit {
    override fun invoke() = activity.refreshMeta()
}
class VideoRechargeRetryCallback(activity: StreamerSearchActivity) : RechargeRetryCallback(activity)
class AudioRechargeRetryCallback(activity: StreamerSearchActivity) : RechargeRetryCallback(activity)
