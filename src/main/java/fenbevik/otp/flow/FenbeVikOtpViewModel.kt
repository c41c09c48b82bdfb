package fenbevik.otp.flow

import androidx.fragment.app.Fragment
import app.analytics.mapper.AuditEventMapper
import app.client.di.AppComponent
import app.payments.switchmap.model.Commission
import app.ui.util.viewModel
import org.koin.android.ext.android.get
import fenbevik.otp.flow.model.FenbeVikOtpDataModel
import fenbevik.otp.FenbeVikOtpPresenter
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.otp.view.FenbeVikOtpScreen

// Resolves the screen's dependencies and attaches the OTP presenter to it.
fun bindOtp(screen: FenbeVikOtpScreen) {
    val component = screen.get<AppComponent>()
    val source = component.source
    val transfersComponent = component.moneyTransfersComponent
    // Both are read from optional arguments, so a missing bundle or key reaches the presenter as
    // null.
    val paymentData = screen.arguments?.getParcelable<FenbeVikOtpDataModel>("otp_key_data")
    val template = screen.arguments?.getParcelable<Commission>("template")
    screen.model = screen.viewModel {
        FenbeVikOtpPresenter(
            source,
            OtpRouterImpl(ScreenNavigationContext<Fragment>()),
            transfersComponent.paymentsRepository,
            transfersComponent.otpRepository,
            AuditEventMapper(),
            paymentData,
            template,
            screen.arguments?.getString("event_id")
        )
    }
    // OtpResultObserver renders with screen.source, so it is set before the view is attached.
    screen.source = source
    // screen.model has been assigned just above, so it is ready here.
    screen.model.attachView(screen)
}
