package app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation

import androidx.lifecycle.ViewModelProvider
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.viewmodel.ChangeAccountViewModel
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.viewmodel.ChangedAccountModel
import app.cards.mapping.CreatorViewModelFactory
import app.changeaccount.domain.ChangeAccountRepositoryImp
import app.changeaccount.domain.ChangeCardAccountInteractorImpl
import app.changeaccount.domain.SavingMapper
import app.client.di.ActionRepositoryImpl
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.client.di.CardFilterImpl
import app.realm.RealmProvider
import app.ops.mapping.ActionDataSource
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.view.ChangeAccountSheetScreen

/** Gives the change-account sheet its texts, its model for the card in the arguments and the shared change events. */
object ChangeAccountInjector {
    @JvmStatic
    fun inject(sheet: ChangeAccountSheetScreen) {
        val appComponent = sheet.getKoin().get<AppComponent>() as AppComponentImpl
        val cardId = sheet.requireArguments().getString("CARD_ID_KEY").orEmpty()
        val finance = appComponent.financeRepository
        val cards = CardFilterImpl(appComponent.cardRepository, finance)
        sheet.source = appComponent.stringResources
        sheet.changedModel = ViewModelProvider(sheet.requireActivity()).get(ChangedAccountModel::class.java)
        sheet.model = ViewModelProvider(sheet, CreatorViewModelFactory {
            ChangeAccountViewModel(
                cardId,
                ChangeCardAccountInteractorImpl(SavingMapper(), ActionDataSource(ActionRepositoryImpl(RealmProvider())), cards, finance),
                ChangeAccountRepositoryImp(appComponent.billboardClient.cardService, finance),
                cards,
                sheet.changedModel
            )
        }).get(ChangeAccountViewModel::class.java)
    }
}
