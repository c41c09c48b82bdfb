package ru.teltarel.mbdg.android.userstories.web

import androidx.fragment.app.Fragment
import app.ui.util.viewModelOf
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo.presentation.view.CreditWebViewScreen
import ru.teltarel.mbdg.android.userstories.web.viewmodel.SelectContactViewModel

/** Builds the loan web page's model on the page's navigation. */
object CardPaymentConfirmScreen {

    fun inject(screen: CreditWebViewScreen) {
        screen.model = screen.viewModelOf { SelectContactViewModel(ScreenNavigationContext<Fragment>()) }
        screen.model.attach(screen)
    }
}
