/*
 * Wires the OTP screen to its presenter: bindOtp takes the app component from Koin, reads payment
 * data, template and event id from the screen arguments, builds the presenter with router, gateway
 * and audit helpers, then stores and attaches it.
 */
package fenbevik.otp.flow

import androidx.fragment.app.Fragment
import app.analytics.mapper.AuditEventMapper
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.template.request.TemplateDataPaymentModel as Commission
import bank.mobile.client.app.stories.common.ui.utils.extensions.createViewModel as viewModel
import fenbevik.audit.FenbeVikAudit
import fenbevik.data.FenbeVikGateway
import org.koin.android.ext.android.get
import fenbevik.otp.flow.model.FenbeVikOtpDataModel
import fenbevik.otp.FenbeVikOtpPresenter
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.otp.view.FenbeVikOtpScreen

// Resolves the screen's dependencies and attaches the OTP presenter to it.
fun bindOtp(screen: FenbeVikOtpScreen) {
    // The cast throws ClassCastException if Koin supplies a different AppComponent implementation.
    val component = screen.get<AppComponent>() as AppComponentImpl
    val source = component.source
    // With no arguments bundle, payment data, template and event id all reach the presenter as
    // null.
    val paymentData = screen.arguments?.getParcelable<FenbeVikOtpDataModel>("otp_key_data")
    val template = screen.arguments?.getParcelable<Commission>("template")
    screen.model = screen.viewModel {
        FenbeVikOtpPresenter(
            source,
            OtpRouterImpl(ScreenNavigationContext<Fragment>()),
            FenbeVikGateway(component.billboardClient.fenbeVikService),
            FenbeVikAudit(component.auditInteractor),
            AuditEventMapper(),
            paymentData,
            template,
            screen.arguments?.getString("event_id")
        )
    }
    screen.source = source
    // Must follow the model assignment, since attach is called on the new presenter.
    screen.model.attach(screen)
}
