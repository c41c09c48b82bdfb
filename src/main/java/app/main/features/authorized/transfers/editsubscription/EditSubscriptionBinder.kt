package app.main.features.authorized.transfers.editsubscription

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.cards.mapping.ViewModelFactory
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.main.features.authorized.transfers.editsubscription.model.CardPaymentConfirmScreen
import app.subscription.model.AttrName
import app.subscription.view.SubscriptionDataModel
import app.subscriptions.navigation.SubscriptionsNavigator
import moneytransfer.subscriptions.domain.SourceValidation
import moneytransfer.subscriptions.domain.TaxIdValidator
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.editsubscription.view.EditSubscriptionScreen

/**
 * Joins the edit screen to its view model for the subscription the list handed on, and fills its fields with the
 * subscription's name and value, whose changes go to the model.
 */
fun bindContactViews(screen: EditSubscriptionScreen) {
    val app = screen.get<AppComponent>() as AppComponentImpl
    val source = app.moduleMarker
    val component = app.subscriptionsComponent
    val subscription = screen.requireArguments().getParcelable<SubscriptionDataModel>("subscription_to_edit_data_model_key")!!
    val factory = ViewModelFactory {
        CardPaymentConfirmScreen(source, SubscriptionsNavigator(ScreenNavigationContext<Fragment>()), component.getSubscriptionsInteractor(),
            component.auditTracker, SourceValidation(source, TaxIdValidator()), subscription)
    }
    val model = ViewModelProviders.of(screen, factory).get(CardPaymentConfirmScreen::class.java)
    model.bind(screen)
    screen.model = model
    screen.source = source

    screen.holder.apply {
        secondHeader.headerText = AttrName.getAttrDisplayValue(subscription.documentType, source)
        counterInput.text = subscription.subscriptionName
        secondInput.text = subscription.documentValue
        counterInput.afterTextChanged = model::onNameChanged
        secondInput.afterTextChanged = model::onValueChanged
    }
}
