package app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.transfer.mapping.OtpViewModel
import app.transfer.mapping.TdsViewModel
import app.card.mapper.CardExecErrorMapper
import app.cards.mapping.CreatorViewModelFactory
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.finance.mapper.CardMapper
import app.finance.transfer.CardFinanceMapper
import app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation.viewmodel.TransferModel
import app.realm.RealmProvider
import app.transfer.cards.CardTransferInteractor
import org.koin.android.ext.android.getKoin
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.cardtransfer.presentation.CardPaymentConfirmScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.cardtransfer.presentation.CardPaymentOtpScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.cardtransfer.presentation.CardPaymentTdsScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.cardtransfer.presentation.CardTransferScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.cardtransfer.presentation.viewmodel.ConfirmModel

private fun Fragment.component() = getKoin().get<AppComponent>() as AppComponentImpl

/** The card transfer's model, kept for its graph: the own cards and the payment the bank created. */
fun provideTransferModel(screen: Fragment): TransferModel {
    val component = screen.component()
    val model by screen.navGraphViewModels<TransferModel>(R.id.card_transfer_graph) {
        CreatorViewModelFactory {
            TransferModel(
                CardTransferInteractor(RealmProvider(), CardMapper(), CardFinanceMapper()),
                component.billboardClient.cardPayService,
                component.stringResources
            )
        }
    }
    return model.also { it.attach(screen) }
}

/** The confirmation's model, kept for the graph, so that its 3-D Secure and SMS steps confirm the same payment. */
fun provideConfirmModel(screen: Fragment): ConfirmModel {
    val component = screen.component()
    val transfer = provideTransferModel(screen)
    val model by screen.navGraphViewModels<ConfirmModel>(R.id.card_transfer_graph) {
        CreatorViewModelFactory { ConfirmModel(component.billboardClient.cardPayService, CardExecErrorMapper(), component.stringResources, transfer) }
    }
    return model.also { it.attach(screen) }
}

/** Gives the card transfer's form its texts and model. */
fun initScreen(screen: CardTransferScreen) {
    screen.source = screen.component().stringResources
    screen.model = provideTransferModel(screen)
}

/** Gives the 3-D Secure step its texts, the confirmation's model and its own. */
fun initScreen(screen: CardPaymentTdsScreen) {
    val component = screen.component()
    screen.source = component.stringResources
    screen.confirmModel = provideConfirmModel(screen)
    screen.model = ViewModelProvider(screen, CreatorViewModelFactory {
        TdsViewModel(screen.confirmModel, component.billboardClient.cardPayService, CardExecErrorMapper())
    }).get(TdsViewModel::class.java)
}

/** Gives the SMS code step its texts, the confirmation's model and its own. */
fun initScreen(screen: CardPaymentOtpScreen) {
    val component = screen.component()
    screen.source = component.stringResources
    screen.confirmModel = provideConfirmModel(screen)
    screen.model = ViewModelProvider(screen, CreatorViewModelFactory {
        OtpViewModel(screen.confirmModel, component.billboardClient.cardPayService, CardExecErrorMapper(), component.stringResources)
    }).get(OtpViewModel::class.java)
}

/** Gives the confirmation its texts, the transfer and the confirmation's model. */
fun initScreen(screen: CardPaymentConfirmScreen) {
    screen.source = screen.component().stringResources
    screen.model = provideTransferModel(screen)
    screen.confirmModel = provideConfirmModel(screen)
}
