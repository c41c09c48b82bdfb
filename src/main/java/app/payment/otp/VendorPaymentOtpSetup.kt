/*
 * Wires a VendorPaymentOtpScreen to its view model. It resolves the app component through Koin,
 * takes the core dependencies and the payment interactor and repository from it, reads the
 * screen's arguments, and obtains the view model through getViewModel. The model is then stored on
 * the screen and attached to it, and the screen's source is set to the same core dependencies the
 * view model received.
 */
package app.payment.otp

import app.autopay.model.MobileAutoPayPrepareModel
import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.client.di.PaymentModule
import app.template.commission.Commission
import app.ui.util.getViewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.otp.VendorPaymentOtpScreen

object VendorPaymentOtpSetup {

    fun setup(screen: VendorPaymentOtpScreen) {
        val appComponent = screen.get<AppComponent>()
        // The component is cast to AppComponent2 and its paymentModule to PaymentModule. Either
        // cast throws if the bound types differ.
        val appScope = appComponent as AppComponent2
        val coreDeps = appScope.coreDeps
        val paymentInteractor = (appScope.paymentModule as PaymentModule).paymentInteractor()
        val paymentRepository = (appScope.paymentModule as PaymentModule).paymentRepository()
        // These arguments come back null when the arguments bundle or the key is missing, and the
        // null is passed to the view model unchanged.
        val data = screen.arguments?.getParcelable<VendorPaymentOtpDataModel>("data_key")
        val templateParams = screen.arguments?.getParcelable<Commission>("template_params_key")
        val autoPayPrepareParams = screen.arguments?.getParcelable<MobileAutoPayPrepareModel>("auto_pay_prepared_key")
        // getViewModel takes a factory lambda and the screen. start_ns is null only when arguments
        // is null, because Bundle.getLong returns 0 for a missing key.
        val viewModel: VendorPaymentOtpViewModel = getViewModel(
            {
                // the navigator and the start time are resolved only when the view model is created
                VendorPaymentOtpViewModel(
                    coreDeps,
                    paymentRepository,
                    paymentInteractor,
                    OtpNavigator(ScreenNavigationContext()),
                    data,
                    templateParams,
                    autoPayPrepareParams,
                    screen.arguments?.getLong("start_ns"),
                    (appComponent as AppComponent2).logRepository
                )
            },
            screen
        )
        // screen.model is assigned first because the attach call on the next line goes through
        // that property.
        screen.model = viewModel
        screen.model.attach(screen)
        // ScreenModelObserver renders with screen.source, so it must be set before any
        // BelbeTiaState arrives.
        screen.source = coreDeps
    }
}
