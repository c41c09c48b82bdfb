package app.rateapp.additional

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AuditInteractor
import app.analytics.AuditMetricsTracker
import app.base.BaseViewModel
import app.config.ScreenSource
import app.rateapp.navigation.RateAppRouter
import app.rateapp.navigation.RateAppRouterImpl
import app.rateapp.service.RateAppDependencies
import ru.teltarel.mbdg.android.userstories.authorized.rateapp.additional.RateAppAdditionalDialog

/** The dialog's texts. */
data class RateAppState(val title: String, val message: String, val actionTitle: String)

/** The view model of the additional dialog, as the dialog names it. */
typealias RateAppModel = RateAppAdditionalViewModel

/**
 * After a rating: a good one ([isPositive]) offers the app's store page, the store the app came
 * from; a poor one offers to tell the bank what is wrong (the feedback).
 */
class RateAppAdditionalViewModel(
    val router: RateAppRouter,
    val dependencies: RateAppDependencies,
    val auditInteractor: AuditInteractor,
    val isPositive: Boolean,
    source: ScreenSource,
    private val fromGoogle: Boolean,
    private val fromHuawei: Boolean,
    val eventId: String
) : BaseViewModel() {

    val state: LiveData<RateAppState> = MutableLiveData(
        if (isPositive) RateAppState(source.rateAppPositiveTitle, source.rateAppPositiveMessage, source.rateAppPositiveAction)
        else RateAppState(source.rateAppNegativeTitle, source.rateAppNegativeMessage, source.rateAppNegativeAction)
    )

    val storeType = MutableLiveData<StoreTypeState>()

    fun bindView(screen: RateAppAdditionalDialog) = (router as RateAppRouterImpl).attach(screen as Fragment)

    /** The action: the store page for a good rating, the feedback for a poor one. */
    fun onPrimaryClick() {
        (auditInteractor as AuditMetricsTracker).finishShowReviewFormMeter(eventId, null, 2)
        if (isPositive) {
            storeType.value = StoreTypeState(if (fromGoogle) StoreType.GOOGLE_PLAY else if (fromHuawei) StoreType.APP_GALLERY else StoreType.OTHER)
            (router as RateAppRouterImpl).popBack()
        } else {
            (router as RateAppRouterImpl).navigateToFeedback(eventId)
        }
    }

    fun close() {
        launch { onRejectPressed() }
    }
}
