package app.mobile.client.android.stories.authorized.main.debit.create

import app.client.di.AppComponent
import app.directdebit.viewmodel.directDebitModel
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.create.view.DirectDebitResultScreen

/** Gives the direct debit's result screen its texts and the flow's confirmation model. */
object DirectDebitResultInjector {

    fun inject(screen: DirectDebitResultScreen) {
        screen.source = screen.getKoin().get<AppComponent>().stringResources
        screen.model = screen.directDebitModel()
        screen.model.router.attach(screen)
    }
}
