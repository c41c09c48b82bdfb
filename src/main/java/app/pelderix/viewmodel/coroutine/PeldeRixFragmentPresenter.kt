/*
 * Presenter for the confirmation screen that sets an initial view state from the optional
 * confirmation arguments when it is built. It can later close the flow after a pause, and it
 * forwards fragment attachment to the router. The state LiveData starts as Initial and is replaced
 * once in init according to args.kind; with null args it stays Initial. delayAndClose waits and
 * then sends ResetStateAction through the router's scope.
 */
package app.pelderix.viewmodel.coroutine

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.common.util.executeCommand
import app.fragment.FragmentAware
import app.base.BaseViewModel
import app.finance.products.ui.pelderix.PeldeRixRouter
import app.finance.products.ui.pelderix.ResetStateAction
import app.finance.products.ui.pelderix.model.ConfirmationArgs
import app.finance.products.ui.pelderix.model.ConfirmationKind
import app.finance.products.ui.pelderix.state.ConfirmationState
import app.finance.products.ui.pelderix.state.ConfirmationViewState
import app.shared.util.CommonUtils

class PeldeRixFragmentPresenter(
    args: ConfirmationArgs?,
    private val router: PeldeRixRouter) : BaseViewModel(), FragmentAware<Fragment> {

    val state: MutableLiveData<ConfirmationViewState> =
        MutableLiveData(ConfirmationViewState(state = ConfirmationState.Initial))

    init {
        args?.let {
            with(it) {
                when (args.kind) {
                    ConfirmationKind.PARTIAL_CONFIRMATION -> {
                        // The amount is formatted with the args' scale; a null amount gives a
                        // Partial state with a null amountResult.
                        val amountString = if (amount != null) {
                            CommonUtils.formatAmount(amount!!, scale)
                        } else {
                            null
                        }
                        // state.value was set at declaration, so this let block always runs during
                        // init.
                        state.value?.let {
                            state.value = ConfirmationViewState(
                                    state = ConfirmationState.Partial(amountResult = amountString)
                            )
                        }
                    }
                    ConfirmationKind.FULL_CONFIRMATION -> {
                        state.value?.let {
                            state.value = ConfirmationViewState(state = ConfirmationState.Full)
                        }
                    }
                    ConfirmationKind.PROCESSING_CONFIRMATION -> {
                        state.value?.let {
                            state.value = ConfirmationViewState(state = ConfirmationState.Processing)
                        }
                    }
                }
            }
        }
    }

    fun delayAndClose() {
        CommonUtils.delayFor(2000)
        executeCommand(router.scope, ResetStateAction)
    }

    override fun attach(context: Fragment) {
        // Attachment is only forwarded when the router also implements FragmentAware; otherwise
        // the fragment is ignored.
        if (router is FragmentAware<*>) {
            (router as FragmentAware<Fragment>).attach(context)
        }
    }
}
