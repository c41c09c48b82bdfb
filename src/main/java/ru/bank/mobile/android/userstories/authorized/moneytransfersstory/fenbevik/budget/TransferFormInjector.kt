package ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.cards.mapping.CreatorViewModelFactory
import app.fenbevik.common.ItemsRouter
import app.fenbevik.confirm.FenbeVikItemsViewModel
import app.template.data.TemplateDataModel
import bank.mobile.client.app.stories.common.ui.utils.extensions.createViewModel
import deposit.presentation.binding.DepositScreenBinder
import fenbevik.data.FenbeVikGateway
import fenbevik.navigation.FenbeVikRouter
import org.koin.android.ext.android.get
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.viewmodel.GetPaymentStateOwner
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen

/** Gives the budget payment's form its texts, its model, the shared account choice and the dictionaries' sheet model. */
object TransferFormInjector {

    fun inject(screen: TransferToBudgetFormScreen) {
        val component = screen.get<AppComponent>() as AppComponentImpl
        screen.source = component.source
        screen.formModel = screen.createViewModel {
            GetPaymentStateOwner(
                component.source,
                FenbeVikRouter(ScreenNavigationContext<Fragment>()),
                FenbeVikGateway(component.billboardClient.fenbeVikService),
                screen.arguments?.getParcelable<TemplateDataModel>("template")
            )
        }
        screen.formModel.attach(screen)
        screen.accountModel = DepositScreenBinder.provideDepositViewModel(screen, component).apply {
            loadAccounts(emptyList(), true)
            attach(screen)
        }
        screen.dictDataModel = dictionaryModel(screen)
    }

    /** The dictionaries' sheet model, shared by the form and its sheet within their graph. */
    fun dictionaryModel(fragment: Fragment): FenbeVikItemsViewModel {
        val graphId = fragment.findNavController().currentDestination?.parent?.id
            ?: throw IllegalStateException("Partial navigation parent")
        val model by fragment.navGraphViewModels<FenbeVikItemsViewModel>(graphId) {
            CreatorViewModelFactory { FenbeVikItemsViewModel(ItemsRouter(ScreenNavigationContext())) }
        }
        model.attach(fragment)
        return model
    }
}
