package app.main.features.authorized.transfers.editsubscription.model

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config.StringResources
import app.config.ui.stories.forms.field.state.ActivitySessionContext
import app.config.ui.stories.forms.field.state.Incomplete
import app.config.ui.stories.forms.field.state.Invalid
import app.main.features.authorized.transfers.editsubscription.view.HintState
import app.main.features.authorized.transfers.editsubscription.view.ScreenState
import app.main.features.authorized.transfers.editsubscription.view.SubscriptionAction
import app.subscription.SubscriptionsInteractor
import app.subscription.model.AttrName
import app.subscription.model.EditSubscriptionBody
import app.subscription.model.SubscriptionAttr
import app.subscription.view.SubscriptionDataModel
import app.subscriptions.audit.SubscriptionAuditTracker
import app.subscriptions.navigation.SubscriptionsNavigator
import moneytransfer.subscriptions.domain.SourceValidation

/**
 * The edit of one charge [subscription]: its name and its document's value are checked as typed, then saved at the
 * bank; or the subscription is deleted there after the user confirms (each call an audited operation). Either way
 * the user goes back to the list.
 */
class CardPaymentConfirmScreen(
    private val source: StringResources,
    private val navigator: SubscriptionsNavigator,
    private val interactor: SubscriptionsInteractor,
    private val audit: SubscriptionAuditTracker,
    private val validation: SourceValidation,
    private val subscription: SubscriptionDataModel
) : BaseViewModel() {

    private var name: String = subscription.subscriptionName
    private var value: String = subscription.documentValue
    private val state = MutableLiveData(ScreenState(SubscriptionAction.Idle, nameState(name), valueState(value)))
    private val textLength = MutableLiveData(name.length)

    fun bind(screen: Fragment) = navigator.attach(screen)

    fun state(): LiveData<ScreenState> = state

    fun textLength(): LiveData<Int> = textLength

    /** The document whose example the value's hint opens. */
    fun hintAttribute(): AttrName? = subscription.documentType

    fun onNameChanged(text: CharSequence?) {
        name = text?.toString().orEmpty()
        textLength.value = name.length
        update { it.copy(firstInputState = nameState(name)) }
    }

    fun onValueChanged(text: CharSequence?) {
        value = text?.toString().orEmpty()
        update { it.copy(secondInputState = valueState(value)) }
    }

    fun onDeleteClick() = update { it.copy(action = SubscriptionAction.Delete(subscription)) }

    fun deleteSubscription(subscription: SubscriptionDataModel) = audited { interactor.delete(subscription.id.orEmpty()) }

    fun onSaveClick() = audited {
        interactor.edit(subscription.id.orEmpty(), EditSubscriptionBody(name.trim(), SubscriptionAttr(subscription.documentType, value)))
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        update { it.copy(action = SubscriptionAction.Idle) }
    }

    private fun audited(call: suspend () -> Unit) {
        update { it.copy(action = SubscriptionAction.Loading) }
        val eventId = audit.startOperation()
        launch {
            try {
                call()
                audit.finishOperation(eventId)
            } catch (error: Exception) {
                audit.finishOperation(eventId, error.message)
                throw error
            }
            update { it.copy(action = SubscriptionAction.Idle) }
            navigator.popBack()
        }
    }

    private fun update(change: (ScreenState) -> ScreenState) {
        state.value = change(state.value!!)
    }

    private fun nameState(name: String): HintState = if (name.isBlank()) HintState.Text(null) else HintState.Empty

    private fun valueState(value: String): HintState = hintOf(
        when (subscription.documentType) {
            AttrName.INN -> validation.validateTaxId(value)
            AttrName.SNILS -> validation.validateElevenDigit(value)
            AttrName.DRIVER_LICENSE_NUMBER -> validation.validatePassport(value)
            AttrName.VEHICLE_REGISTRATION_NUMBER -> validation.validateShortCode(value)
            AttrName.PASSPORT_NUMBER -> validation.validateTenDigit(value)
            AttrName.ELS -> validation.validateLegalEntity(value)
        }
    )

    private fun hintOf(result: ActivitySessionContext): HintState = when (result) {
        is Invalid -> HintState.Text(result.message)
        Incomplete -> HintState.Text(null)
        else -> HintState.Empty
    }
}
