/*
 * Builds the OTP payment view model for a PaymentsByOtpScreen and wires it to the screen. The
 * source and the charge interactor come from the app component, and the payment data, the
 * multiple-charge flag and the root destination come from the screen's arguments. The model is
 * created through a creator lambda passed to ViewUtils.getViewModelWithCreator. It is then
 * attached to the screen so its router can navigate. Last, the model and source are stored on the
 * screen, where the observers and the close handler read them.
 */
package app.payments.otp

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.client.di.ChargePayComponent
import app.payments.uin.search.viewmodel.ScreenRouter
import app.ui.util.ViewUtils
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.otp.PaymentsByOtpScreen

fun bind(screen: PaymentsByOtpScreen) {
    val appComponent = screen.get<AppComponent>() as AppComponentImpl
    val source = appComponent.source
    val chargeInteractor = (appComponent.chargePayComponent as ChargePayComponent).chargeInteractor()

    // Null when the screen has no arguments or no "data_key" entry; the model then counts down
    // from 60 seconds, and any execute call throws.
    val data = screen.arguments?.getParcelable<PaymentsByOtpDataModel>("data_key")
    val isFoundMoreThanOneCharge = screen.arguments?.getBoolean("is_found_more_than_one_charge") ?: false
    // The R.id.operations_screen fallback applies only when arguments is null; if a bundle exists
    // without this key, getInt returns 0, just as getBoolean above returns false.
    val rootDestinationId = screen.arguments?.getInt("root_destination_id_key") ?: R.id.operations_screen

    val model = ViewUtils.getViewModelWithCreator({
        PaymentsByOtpViewModel(
            source = source,
            chargePaymentInteractor = chargeInteractor,
            router = ScreenRouter(ScreenNavigationContext()),
            data = data,
            isFoundMoreThanOneCharge = isFoundMoreThanOneCharge,
            rootDestinationId = rootDestinationId
        )
    }, screen, PaymentsByOtpViewModel::class.java, "") as PaymentsByOtpViewModel

    model.attach(screen)
    screen.model = model
    screen.source = source
}
