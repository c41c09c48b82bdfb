package app.pelnora.viewmodel.state

import app.bank.mobile.core.stories.authorized.catalog.pelnora.presentation.view.ScreenEvent
import app.pelnora.model2.PelnoRaSavingModel
import app.pelnora.state.ShowAction

/** The closure or withdrawal is being prepared. */
object LoadingState : ShowAction({ ScreenEvent.Loading })

/** Prepared: the money goes to [account]; the deposit's page is shown. */
class SavingState(val account: PelnoRaSavingModel?) : ShowAction({ ScreenEvent.Loaded(it.saving) })

/** Preparing failed ([full]: the full closure's). */
class ErrorState(val full: Boolean) : ShowAction({
    ScreenEvent.Error(if (full) "Не удалось подготовить закрытие вклада" else "Не удалось подготовить снятие средств")
})

/** Nothing could be loaded: the info box with a repeat. */
object FallbackErrorState : ShowAction({ ScreenEvent.Closeable(true) })

/** The bank can't do it now: the info box without a repeat, or a wait. */
class ProgressState(val show: Boolean) : ShowAction({ if (show) ScreenEvent.CenterLoading else ScreenEvent.Closeable(false) })

/** The conditions to read before withdrawing. */
class ConditionLinkState(val link: String) : ShowAction({ ScreenEvent.Items(listOf(link)) })

/** The closure is being executed. */
object ExecuteLoadingState : ShowAction({ ScreenEvent.CenterLoading })
