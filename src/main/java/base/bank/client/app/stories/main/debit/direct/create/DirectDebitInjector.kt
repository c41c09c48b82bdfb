package base.bank.client.app.stories.main.debit.direct.create

import androidx.fragment.app.Fragment
import app.client.di.AppComponent
import app.client.di.ActionRepositoryImpl
import app.realm.RealmProvider
import app.ui.util.viewModelOf
import base.bank.client.app.TextSource
import base.bank.client.app.stories.main.debit.direct.create.model.DirectDebitViewModel
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.create.view.DirectDebitScreen

/** Builds the direct debit set up screen: its texts and its model on the stored loan and accounts and the bank's direct debit service. */
object DirectDebitInjector {

    fun inject(screen: DirectDebitScreen) {
        val component = screen.getKoin().get<AppComponent>()
        val source = TextSource(component.stringResources)
        screen.source = source
        screen.model = screen.viewModelOf {
            DirectDebitViewModel(
                screen.args,
                component.billboardClient.directDebitService,
                component.financeRepository,
                ActionRepositoryImpl(RealmProvider()),
                source,
                DirectDebitRouter(ScreenNavigationContext<Fragment>())
            )
        }
        screen.model.router.attach(screen)
    }
}
