package mobile.bank.client.app.features.authorized.transfers.requisitepay.common

import androidx.fragment.app.Fragment
import app.analytics.mapper.AuditEventMapper
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.fenbevik.common.ConfirmNavigator
import app.fenbevik.confirm.FenbeVikConfirmViewModel
import bank.mobile.client.app.stories.common.ui.utils.extensions.createViewModel
import fenbevik.audit.FenbeVikAudit
import fenbevik.data.FenbeVikGateway
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.common.view.FenbeVikConfirmScreen

/** Gives the confirmation of a payment by bank details its texts and its model on the payment its form created. */
object RequisitePayConfirmHandler {

    fun attach(screen: FenbeVikConfirmScreen) {
        val component = screen.get<AppComponent>() as AppComponentImpl
        val args = screen.requireArguments()
        screen.source = component.stringResources
        screen.model = screen.createViewModel {
            FenbeVikConfirmViewModel(
                component.stringResources,
                FenbeVikGateway(component.billboardClient.fenbeVikService),
                FenbeVikAudit(component.auditInteractor),
                AuditEventMapper(),
                ConfirmNavigator(ScreenNavigationContext<Fragment>()),
                args.getParcelable("data_params_key"),
                args.getParcelable("template_key"),
                args.getString("event_id")
            )
        }
        screen.model.attach(screen)
    }
}
