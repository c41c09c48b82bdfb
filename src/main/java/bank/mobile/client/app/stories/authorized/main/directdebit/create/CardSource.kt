package bank.mobile.client.app.stories.authorized.main.directdebit.create

import app.client.di.AppComponent
import app.directdebit.viewmodel.directDebitModel
import org.koin.android.ext.android.getKoin
import base.bank.client.app.stories.main.debit.direct.create.DirectDebitRouter
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.create.view.DirectDebitConfirmScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.create.view.DirectDebitOtpScreen

/** Gives the direct debit's confirmation and SMS code screens their texts and the flow's confirmation model. */
internal object CardSource {

    /** The confirmation shows the accounts the set up screen saved (its arguments). */
    fun inject(screen: DirectDebitConfirmScreen) {
        screen.source = screen.getKoin().get<AppComponent>().stringResources
        screen.model = screen.directDebitModel()
        screen.model.router.attach(screen)
        val args = screen.requireArguments()
        screen.model.load(args.getString(DirectDebitRouter.PRIMARY_ACCOUNT).orEmpty(), args.getStringArrayList(DirectDebitRouter.OTHER_ACCOUNTS).orEmpty())
    }

    fun inject(screen: DirectDebitOtpScreen) {
        screen.source = screen.getKoin().get<AppComponent>().stringResources
        screen.model = screen.directDebitModel()
        screen.model.router.attach(screen)
    }
}
