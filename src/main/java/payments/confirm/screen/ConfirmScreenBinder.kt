package payments.confirm.screen

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.payments.uin.search.viewmodel.ScreenRouter
import app.ui.util.ViewUtils
import org.koin.android.ext.android.get
import app.payments.byconfirm.model.PaymentsByConfirmDataModel
import app.payments.byconfirm.model.PaymentsByConfirmOpeningModel
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.confirm.presentation.PaymentsByConfirmScreen

/**
 * Resolves the screen's dependencies from the app component, reads the opening arguments
 * and attaches the created view model to the screen.
 */
internal fun bindConfirmScreen(screen: PaymentsByConfirmScreen) {
    val appComponent = screen.get<AppComponent>()
    // Throws ClassCastException if the registered component is not of the expected type; nothing
    // here falls back.
    val applicationContext = appComponent as AppComponentImpl
    val paymentsByComponent = applicationContext.chargePayComponent
    screen.source = applicationContext.stringResources
    val chargeInteractor = paymentsByComponent.chargeInteractor()
    val mapper = paymentsByComponent.mapper
    // Arguments may be absent; then both models are null and the flag below is false.
    val initialPaymentsByConfirmOpeningModel : PaymentsByConfirmOpeningModel? = screen.arguments?.getParcelable("opening_params_key")
    val initialPaymentsByConfirmDataModel : PaymentsByConfirmDataModel? = screen.arguments?.getParcelable("data_params_key")
    val isFoundMoreThanOneCharge = screen.arguments?.getBoolean("is_found_more_than_one_charge") ?: false
    // The operations screen is the fallback only when arguments are missing; a bundle without
    // this key yields 0.
    val rootDestinationId = screen.arguments?.getInt("root_destination_id_key") ?: R.id.operations_screen
    // bind(screen) runs before the screen receives the view model.
    val viewModel = (ViewUtils.getViewModelWithCreator({
        PaymentsByConfirmViewModel(
            router = ScreenRouter(ScreenNavigationContext()),
            chargeInteractor = chargeInteractor,
            paymentsMapper = mapper,
            initialPaymentsByConfirmOpeningModel = initialPaymentsByConfirmOpeningModel,
            initialPaymentsByConfirmDataModel = initialPaymentsByConfirmDataModel,
            isFoundMoreThanOneCharge = isFoundMoreThanOneCharge,
            rootDestinationId = rootDestinationId)
    }, screen, PaymentsByConfirmViewModel::class.java, "ViewModelProviders.of(th\u2026ator)).get(T::class.java)") as PaymentsByConfirmViewModel).apply { bind(screen) }
    screen.viewModel = viewModel
}
