package app.banking.client.core.stories.authorized.transfers.autopay.presentation.create

import androidx.navigation.fragment.findNavController
import app.banking.client.core.stories.authorized.transfers.autopay.domain.model.contacts.ContactSelectionViewModel
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.payment.mapper.CardPresentationMapper
import app.ui.util.getViewModel
import app.ui.util.viewModelOf
import autopay.contact.viewmodel.SelectedContactHolder
import autopay.create.viewmodel.MobileAutoPayViewModel
import autopay.mapper.AutoPayMapper
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.create.view.MobileAutoPayScreen
import ui.autopay.navigation.AutoPayNavigator

/**
 * Gives the autopayment create screen its texts, its view model (on the autopayment of a top-up
 * under KEY_AUTO_PAY, if any) and the contact the contact screen picks, shared in auto_pay_graph.
 */
object ComponentsFactory {
    fun inject(screen: MobileAutoPayScreen) {
        val component = screen.get<AppComponent>() as AppComponentImpl
        screen.source = component.moduleMarker
        screen.model = screen.viewModelOf {
            MobileAutoPayViewModel(
                component.moduleMarker,
                AutoPayNavigator(ScreenNavigationContext()),
                component.selectCardInteractor,
                CardPresentationMapper(),
                AutoPayMapper(component.autoPayRepository),
                screen.arguments?.getParcelable("KEY_AUTO_PAY"),
                component.autoPayAudit,
                screen.arguments?.getSerializable("KEY_CREATE_TYPE") as java.math.BigDecimal?
            )
        }
        screen.model.attach(screen)
        val contacts = screen.findNavController().getBackStackEntry(R.id.auto_pay_graph).getViewModel { SelectedContactHolder() }
        screen.contactModel = ContactSelectionViewModel(contacts)
    }
}
