package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.zhkh

import app.payments.bysts.search.SearchDataMapper
import app.payments.uin.search.viewmodel.ScreenRouter
import app.payments.zhkh.ZhkhSearchAuditor
import app.payments.zhkh.data.SearchPaymentsInteractor
import app.payments.zhkh.domain.ComponentsAdapter
import app.payments.zhkh.search.PaymentsByZhkhSearchViewModel
import app.ui.util.viewModelOf
import payments.bysts.viewmodel.ViewModelBinder
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.zhkh.view.PaymentsByZhkhSearchScreen

/** Gives the utilities search its texts and its view model, searching through the bank's GIS ZHKH search. */
fun inject(screen: PaymentsByZhkhSearchScreen) {
    val component = ViewModelBinder.component(screen)
    screen.source = component.stringResources
    screen.viewModel = screen.viewModelOf {
        PaymentsByZhkhSearchViewModel(
            component.stringResources,
            ScreenRouter(ScreenNavigationContext()),
            ComponentsAdapter(component.stringResources),
            SearchPaymentsInteractor(component.billboardClient.searchPaymentsService),
            SearchDataMapper(),
            ZhkhSearchAuditor(component.auditInteractor),
            screen.arguments?.getInt("root_destination_id_key") ?: R.id.operations_screen
        )
    }.also { it.attach(screen) }
}
