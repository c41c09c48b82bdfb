/*
 * Runs the auto pay confirmation screen, publishing its state through stateLiveData, which starts
 * as LoadingEvent. On confirm it builds a create request from the presentation model, sends it
 * with this instance's uuid, and accepts the result only for the expected code and status. After
 * that it closes the audit operation and opens the result screen. The onError override finishes
 * the audit operation with a null result, resets the state and shows the failure through the
 * router.
 */
package autopay.confirm.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.autopay.model.MobileAutoPayPresentationModel
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.config.ModuleMarker
import app.util.showError
import autopay.confirm.ui.ConfirmEvent
import autopay.mapper.AutoPayConverter
import java.util.UUID
import ui.autopay.navigation.AutoPayRouter
import ui.autopay.navigation.audit.AuditTracker

class ConfirmViewModel(
        private val source: ModuleMarker,
        private val router: AutoPayRouter,
        private val interactor: AutoPayConverter,
        private val presentationModel: MobileAutoPayPresentationModel?,
        private val auditLogger: AuditTracker,
        private val auditId: String?,
) : BaseViewModel(), FragmentAware<Fragment> {

    val stateLiveData = MutableLiveData<ConfirmEvent>(ConfirmEvent.LoadingEvent)
    /**
     * Generated once per view model instance, so repeated confirm attempts on the same instance
     * send the same id.
     */
    val uuid = UUID.randomUUID().toString()

    override fun onError(throwable: Throwable) {
        auditId?.let { auditLogger.finishOperation(it, null) }
        stateLiveData.value = ConfirmEvent.LoadingEvent
        throwable.showError { router.showFailedScreen() }
    }

    fun goBack() = router.goBack()

    fun onConfirmClicked() {
        launch {
            setState(ConfirmEvent.ReadyEvent)
            // A null presentation model throws IllegalStateException here, before any request is
            // built.
            val model = presentationModel
                    ?: error("MobileAutoPayConfirmViewModel presentation model is NULL")
            val body = interactor.toCreateBody(model)
            val result = interactor.createAutoPay(uuid, body)
            check(result.isError.not()) { "MobileAutoPayConfirmViewModel create auto pay error" }
            // Both must hold: code exactly "AUTP.00001" and status in 200 to 202 inclusive, so a
            // status of 204 fails this check and throws.
            check(result.code == "AUTP.00001" && result.status in 200..202) {
                "MobileAutoPayConfirmViewModel create auto pay code or status is not success"
            }
            // Reached only after both checks pass; the failure path in onError calls
            // finishOperation instead.
            auditId?.let { auditLogger.closeOperation(it) }
            setState(ConfirmEvent.LoadingEvent)
            val progressBubble = interactor.toProgressBubble(source)
            router.openResultScreen(progressBubble)
        }
    }

    /**
     * Forwarded only when the router also implements FragmentAware; otherwise the fragment is
     * ignored.
     */
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context)
    }

    private fun setState(state: ConfirmEvent) {
        stateLiveData.value = state
    }
}
