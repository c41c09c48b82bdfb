package app.bank.mobile.core.features.unauthorized.unblock.result

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModel
import app.cards.mapping.CreatorViewModelFactory
import app.client.di.AppComponent
import app.fragment.FragmentAware
import app.mobile.client.core.stories.unauthorized.auth.ui.extensions.ViewUtils
import app.unblock.audit.UnblockAuditor
import app.unblock.audit.UnblockManager
import app.unblock.audit.UnblockProgressView
import app.unblock.audit.UnblockResult
import app.unblock.audit.UnblockState
import app.unblock.audit.UnblockStateFactory
import app.unblock.audit.unblockModule
import kotlinx.coroutines.launch
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.unauthorized.unblock.ForbiddenResourceUploadException
import ru.teltarel.mbdg.android.userstories.unauthorized.unblock.result.UnblockResultScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign

class UnblockResultHolder(
    val progress: UnblockProgressView,
    val content: View,
    val icon: ImageView,
    val title: TextView,
    val description: TextView,
    val repeat: ButtonView,
    val exit: ButtonView
) {
    val resultContent: View
        get() = content
}

/** What the result screen shows while the order goes and once the bank has answered. */
sealed class UnblockResultState {
    object Loading : UnblockResultState()
    object Success : UnblockResultState()
    object Error : UnblockResultState()

    /** The bank refused the pictures: the order has to be made again from the start. */
    object Forbidden : UnblockResultState()
}

/**
 * Sends the unblocking order that the flow gathered (selfie and passport) as soon as the screen
 * opens, and again on retry; the bank's answer goes to the order's audit event, which it completes.
 */
class UnblockResultViewModel internal constructor(
    private val order: UnblockState,
    private val manager: UnblockManager,
    private val auditor: UnblockAuditor,
    private val eventId: String
) : BaseViewModel(), FragmentAware<Fragment> {

    private val navContext = ScreenNavigationContext<Fragment>()
    private val stateData = MutableLiveData<UnblockResultState>()

    val state: LiveData<UnblockResultState> = stateData

    init {
        send()
    }

    override fun attach(context: Fragment) = navContext.attach(context)

    fun send() {
        stateData.value = UnblockResultState.Loading
        launch {
            val result = manager.sendOrder(order)
            auditor.reportResult(eventId, result)
            auditor.completeEvent(eventId)
            stateData.value = if (result == UnblockResult.FAILED) UnblockResultState.Error else UnblockResultState.Success
        }
    }

    override fun handleError(throwable: Throwable) {
        super.handleError(throwable)
        auditor.reportFailure(eventId, throwable is ForbiddenResourceUploadException)
        stateData.value = if (throwable is ForbiddenResourceUploadException) UnblockResultState.Forbidden else UnblockResultState.Error
    }

    /** Back to the first step: a new order. */
    fun restart() = navContext.runWhenStarted {
        it.findNavController().popBackStack(R.id.blocked_with_recovery_screen, false)
    }

    fun exit() = navContext.runWhenStarted { ViewUtils.closeUnblock(it.requireActivity()) }
}

/** The result model, with the flow's order state shared across the unblocking graph. */
class UnblockResultFactory(private val screen: Fragment, private val component: AppComponent, private val eventId: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val entry = screen.findNavController().getBackStackEntry(R.id.unblock_process_graph)
        val order = ViewModelProvider(entry, CreatorViewModelFactory(UnblockStateFactory)).get(UnblockState::class.java)
        return UnblockResultViewModel(order, component.unblockModule.manager, component.unblockModule.auditor, eventId) as T
    }
}

class StateObserver(private val screen: UnblockResultScreen) : Observer<UnblockResultState> {
    override fun onChanged(value: UnblockResultState) {
        screen.renderState(value)
    }
}

class ExitClickListener(private val screen: UnblockResultScreen) : View.OnClickListener {
    override fun onClick(v: View) = screen.model.exit()
}

class RetryClickListener(private val screen: UnblockResultScreen) : View.OnClickListener {
    override fun onClick(v: View) = screen.model.send()
}

class RestartClickListener(private val screen: UnblockResultScreen) : View.OnClickListener {
    override fun onClick(v: View) = screen.model.restart()
}

class BackPressedCallback(private val screen: UnblockResultScreen) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) = screen.model.exit()
}

/** The exit button's look after a repeat was offered. */
fun ButtonView.resetButton() {
    design = SecondaryButtonDesign()
}
