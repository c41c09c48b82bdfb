package app.config.googlepay.support

import androidx.lifecycle.ViewModelProvider
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.googlepay.model.PaymentCard
import googlepay.card.CardTypeMapper
import app.cards.mapping.CreatorViewModelFactory
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.android.googlepay.support.GooglePayBottomSheetDialog

/** Gives the Google Pay sheet its texts, its model on the app's wallet and the opener's shared model. */
object ComponentsFactory {
    @JvmStatic
    fun inject(dialog: GooglePayBottomSheetDialog) {
        val appComponent = dialog.getKoin().get<AppComponent>() as AppComponentImpl
        val arguments = dialog.requireArguments()
        val cardId = arguments.getString("CARD_ID_BUNDLE") ?: error("No card id for Google Pay")
        val paymentSystem = arguments.getSerializable("PAYMENT_SYSTEM_BUNDLE") as PaymentSystem
        dialog.source = appComponent.stringResources
        dialog.model = ViewModelProvider(dialog, CreatorViewModelFactory {
            BetweenMyAccountsViewModel(PaymentCard(cardId, CardTypeMapper.convert(paymentSystem.value)), appComponent.googlePayWallet, appComponent.cardTokenizer)
        }).get(BetweenMyAccountsViewModel::class.java)
        dialog.model.attach(dialog.requireActivity())
        dialog.sharedViewModel = ViewModelProvider(dialog.requireActivity()).get(ResultDigitalCardViewModel::class.java)
    }
}
