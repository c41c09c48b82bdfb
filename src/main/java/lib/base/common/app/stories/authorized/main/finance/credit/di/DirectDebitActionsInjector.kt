package lib.base.common.app.stories.authorized.main.finance.credit.di

import androidx.fragment.app.Fragment
import app.client.di.AppComponent
import app.ui.util.viewModelOf
import l.b.c.a.A.a.f.d.d.directdebit.DirectDebitNavigatorImpl
import lib.base.common.app.stories.authorized.main.finance.credit.directdebit.model.DirectDebitActionsModel
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo.directdebit.view.DirectDebitActionsScreen

/** Gives the direct debit sheet its texts and its model, whose navigator opens the direct debit screens from the sheet. */
fun inject(screen: DirectDebitActionsScreen) {
    screen.source = screen.getKoin().get<AppComponent>().stringResources
    screen.model = screen.viewModelOf {
        DirectDebitActionsModel(screen.openParams, DirectDebitNavigatorImpl(ScreenNavigationContext<Fragment>()))
    }
    screen.model.navigator.attach(screen)
}
