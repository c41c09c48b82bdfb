package app.payments.upcoming.presentation.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.payments.upcoming.domain.PaymentsSource
import app.payments.upcoming.presentation.UpcomingPaymentsRouter
import app.payments.upcoming.presentation.list.UpcomingPaymentsViewState
import app.payments.upcoming.presentation.list.ShowDescriptionAction
import app.payments.upcoming.presentation.list.HideDescriptionAction
import app.payments.upcoming.presentation.list.SchedulePaymentsLoaded
import app.payments.upcoming.presentation.list.ScreenAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The upcoming loan payments, read from the stored products when the model is made. With none, the
 * screen's description stays open; the info button opens it, its close button closes it.
 */
class UpcomingPaymentsViewModel(
    private val repository: PaymentsSource,
    private val router: UpcomingPaymentsRouter
) : BaseViewModel(), FragmentAware<Fragment> {

    private val state = MutableLiveData(UpcomingPaymentsViewState())

    fun state(): LiveData<UpcomingPaymentsViewState> = state

    init {
        launch {
            val payments = withContext(Dispatchers.IO) { repository.getPayments() }
            reduce(SchedulePaymentsLoaded(payments))
            reduce(if (payments.isEmpty()) ShowDescriptionAction else HideDescriptionAction)
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        reduce(ShowDescriptionAction)
    }

    fun showDescription() = reduce(ShowDescriptionAction)

    fun hideDescription() = reduce(HideDescriptionAction)

    fun back() = router.back()

    @Suppress("UNCHECKED_CAST")
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    private fun reduce(action: ScreenAction) {
        state.value = action.reduce(state.value ?: UpcomingPaymentsViewState())
    }
}
