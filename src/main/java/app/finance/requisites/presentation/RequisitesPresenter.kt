/*
 * Holds a LiveData view state and launches financeNameChanged or cardNameChanged on its own
 * main-thread scope. The save and request calls first set the state and then run checkName, which
 * also builds the exception handler the launched coroutine uses, so that step must come before
 * launch. Lookups resolve names through the card and finance repositories, and navigation leaves
 * as actions on the router.
 */
package app.finance.requisites.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.ui.util.ViewUtils
import kotlinx.coroutines.Dispatchers
import app.config.ScreenSource
import app.tortelin.CloseScreenAction
import app.tortelin.PopBackStackAction
import app.tortelin.RenameDependencies
import app.tortelin.RenameMarker
import app.tortelin.ShowFailedScreenAction
import app.tortelin.view.RenameState
import app.tortelin.view.RenameViewState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.base.BaseViewModel
import app.data.filter.CardRepository
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.finance.repository.FinanceRepository
import app.fragment.FragmentAware

class RequisitesPresenter(private val source: ScreenSource,
                          internal val interactor: RenameDependencies,
                          private val router: RenameMarker,
                          internal val financesFilter: FinanceRepository,
                          private val cardFilter: CardRepository
                        ) : BaseViewModel(), FragmentAware<Fragment> {

        /**
         * This is assigned only in checkName, so reading it before any save or request call would
         * throw.
         */
        private lateinit var hand: CoroutineExceptionHandler
        /**
         * SupervisorJob keeps one failed launch from cancelling the others, and Main lets
         * coroutines update the LiveData directly.
         */
        override val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        val state = MutableLiveData<RenameViewState>(RenameViewState(RenameState.Idle))

        /**
         * The state ends as Saved for a non-empty name and as Loading for an empty one, because
         * checkName overrides the Saved value set just before it.
         */
        fun saveRequisites(name: String, number13: String) {
                setState(RenameState.Saved)
                checkName(name)
                scope.launch(hand) { financeNameChanged(number13, name) }
        }
        fun requestRequisites(name: String, card: String?) {
                // A null card leaves the state and the handler untouched and launches nothing.
                if (card == null) return
                setState(RenameState.Saved)
                checkName(name)
                scope.launch(hand) { cardNameChanged(card, name) }
        }

        /**
         * All three suspend methods pass the same arguments on to differently named interactor
         * calls and return once those calls finish.
         */
        suspend fun createRequisites(finance: String, newName: String) {
                interactor.renameCarLoan(finance, newName)
        }

        suspend fun updateRequisites(finance: String, newName: String) {
                interactor.torteLin(finance, newName)
        }

        suspend fun submitRequisites(finance: String, newName: String) {
                interactor.renameMortgage(finance, newName)
        }
       private fun checkName(name: String) {
                if (name == "") setState(RenameState.Loading)
                // Every call builds a new handler bound to this presenter, replacing the earlier
                // one.
                hand = RenameExceptionHandler(CoroutineExceptionHandler.Key, this)
       }

        fun getCardName(cardName: String): String? {
                return cardFilter.findCard(cardName)?.name
        }

        // Saving account name first, credit name as fallback
        fun getAccountName(number13: String): String? {
                // Returns null when neither lookup finds the number.
                return financesFilter.findSaving(number13)?.name?: financesFilter.findCredit(number13)?.name
        }

        override fun onCleared() {
                super.onCleared()
                scope.coroutineContext.cancel()
        }

        fun openDetails() {
                // The action carries the screen source's financeId.
                ViewUtils.sendEvent(router.actions, ShowFailedScreenAction(source.financeId))
        }

        fun goBack() {
                ViewUtils.sendEvent(router.actions, PopBackStackAction)
        }

        fun resetState() {
                setState(RenameState.Idle)
        }

        fun onCancel() {
                ViewUtils.sendEvent(router.actions, CloseScreenAction)
        }

        // Only replaces the state once an initial one is present
        internal fun setState(renameState: RenameState) {
                // setValue must run on the main thread, which the Main scope provides for launched
                // coroutines.
                state.value?.let { state.setValue(RenameViewState(renameState)) }
        }

        override fun attach(context: Fragment) {
                val listener = router
                // The fragment is forwarded only when the router itself is FragmentAware;
                // otherwise it is ignored.
                if (listener is FragmentAware<*>) {
                        (listener as FragmentAware<Fragment>).attach(context)
                }
        }
}
