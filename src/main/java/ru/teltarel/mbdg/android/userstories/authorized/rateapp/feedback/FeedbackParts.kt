package ru.teltarel.mbdg.android.userstories.authorized.rateapp.feedback

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.base.BaseViewModel
import app.claim.model.ClaimModel
import app.claim.model.TransferStatus
import app.client.di.AppComponent
import app.config.ScreenSource
import app.rateapp.navigation.RateAppRouterImpl
import app.rateapp.service.RateAppDependencyWrapper
import app.ui.util.getViewModel
import java.util.UUID
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.App
import ru.teltarel.mbdg.android.client_sdk.dto.audit.AuditReviewBodyDto
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import inputview.internal.colors.LightPrimaryColorScheme
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary

/** The feedback's views. */
class FeedbackHolder(
    val root: View,
    val navigationBar: NavigationToolBar,
    val info: TextView,
    val commentHeader: ComponentWithHeaderView<View>,
    val comment: CounterInputView,
    val emailHeader: ComponentWithHeaderView<View>,
    val email: InputView,
    val sendButton: ButtonView,
    val reject: TextView
)

/** What the user wrote, and whether it can be sent (a comment is needed). */
data class FeedbackState(val comment: String = "", val email: String = "", val sendEnabled: Boolean = false)

/**
 * The feedback after a poor rating: the user's comment and email go to the bank as a review with
 * the stored rating (`audit/review`), then the thanks.
 */
class FeedbackModel(
    private val router: RateAppRouterImpl,
    private val dependencies: RateAppDependencyWrapper,
    private val source: ScreenSource
) : BaseViewModel() {

    private val mutableState = MutableLiveData(FeedbackState())
    val state: LiveData<FeedbackState> = mutableState

    fun attach(screen: RateAppFeedbackScreen) = router.attach(screen)

    fun setComment(comment: String) = change { it.copy(comment = comment, sendEnabled = comment.isNotBlank()) }

    fun setEmail(email: String) = change { it.copy(email = email) }

    fun send() {
        val state = mutableState.value ?: return
        change { it.copy(sendEnabled = false) }
        launch {
            try {
                val rating = dependencies.session.collect().read()?.`realmGet$eventValue`()?.toIntOrNull() ?: 0
                val body = AuditReviewBodyDto(
                    channel = "MOBILE", comment = state.comment, email = state.email.ifBlank { null }, platform = "ANDROID",
                    rating = rating, version = App.app.packageManager.getPackageInfo(App.app.packageName, 0).versionName.orEmpty()
                )
                dependencies.auditService.createReview(UUID.randomUUID().toString(), body)
                dependencies.session.clear()
                router.navigateToSuccess(ClaimModel(TransferStatus.SUCCESS, source.rateAppFeedbackThanks, null, null, null, null, false))
            } finally {
                change { it.copy(sendEnabled = it.comment.isNotBlank()) }
            }
        }
    }

    /** Leaves the feedback; the rating alone goes to the bank with the review work. */
    fun reject() = router.popBack()

    private fun change(update: (FeedbackState) -> FeedbackState) {
        mutableState.value = mutableState.value?.let(update)
    }
}

/** Gives the feedback its texts and model. */
fun RateAppFeedbackScreen.setup() {
    val component: AppComponent = get()
    source = component.screenSource
    model = getViewModel {
        FeedbackModel(RateAppRouterImpl(ScreenNavigationContext()), component.sessionConfigHolder.dependencies() as RateAppDependencyWrapper, component.screenSource)
    }
    model.attach(this)
}

fun RateAppFeedbackScreen.setupToolbar(bar: NavigationToolBar) {
    bar.design = LightColorScheme()
}

fun ButtonView.setupView() {
    design = ButtonDesignPrimary()
}

class FeedbackBackListener(private val screen: RateAppFeedbackScreen) : () -> Unit {
    override fun invoke() = screen.model.reject()
}

class CommentChangeListener(private val screen: RateAppFeedbackScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.setComment(text?.toString().orEmpty())
}

class EmailChangeListener(private val screen: RateAppFeedbackScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.setEmail(text?.toString().orEmpty())
}

class FeedbackClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action(view)
}

class FeedbackSendActions(private val screen: RateAppFeedbackScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.model.send()
}

class FeedbackRejectActions(private val screen: RateAppFeedbackScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.model.reject()
}

class FeedbackStateObserver(private val screen: RateAppFeedbackScreen) : Observer<FeedbackState> {
    override fun onChanged(state: FeedbackState) = screen.renderState(state)
}

/** The email field's colours on the light form. */
fun InputView.setInputDesign() {
    design = LightPrimaryColorScheme()
}
