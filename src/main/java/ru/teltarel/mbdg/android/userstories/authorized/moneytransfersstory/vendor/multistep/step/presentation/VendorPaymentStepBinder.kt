package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation

import android.os.SystemClock
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.fragment.FragmentAware
import app.payment.mapper.CardPresentationMapper
import app.payment.model.CardPresentationModel
import app.payment.otp.VendorPaymentOtpDataModel
import app.ui.util.getViewModel
import org.koin.android.ext.android.getKoin
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.StringSource
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.components.ComponentsFactory
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.models.ContactModel
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.models.PaymentModel

/**
 * Gives the step screen its texts and models: the contact and the card picked live as long as
 * vendor_payment_graph, the step's model as long as the screen; the provider comes in the graph's
 * arguments (VENDOR_ID, VENDOR_EXTERNAL_ID, VENDOR_NAME, VENDOR_LOGO).
 */
fun bindVendorPaymentStepScreen(screen: VendorPaymentStepScreen) {
    val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
    val graph = screen.findNavController().getBackStackEntry(R.id.vendor_payment_graph)
    val source = StringSource(screen.requireContext())
    val paymentModel = getViewModel({ PaymentModel() }, graph)
    val arguments = screen.arguments
    val vendor = VendorInfo(
        arguments?.getString("VENDOR_ID").orEmpty(), arguments?.getInt("VENDOR_EXTERNAL_ID") ?: 0,
        arguments?.getString("VENDOR_NAME"), arguments?.getString("VENDOR_LOGO"), null
    )
    screen.source = source
    screen.contactModel = getViewModel({ ContactModel() }, graph)
    screen.paymentModel = paymentModel
    screen.model = getViewModel({
        VendorPaymentStepViewModel(
            source, component.billboardClient.vendorPaymentService, component.selectCardInteractor, CardPresentationMapper(),
            VendorPaymentRouter(ScreenNavigationContext(), paymentModel), vendor
        )
    }, screen).also { it.attach(screen) }
    screen.componentsFactory = ComponentsFactory(screen.model::onComponentChanged, screen.model::onContactClick)
}

/** Where a provider's payment goes: the card's choice, the contacts and the SMS code. */
class VendorPaymentRouter(
    private val navigator: ScreenNavigationContext<Fragment>,
    private val paymentModel: PaymentModel
) : FragmentAware<Fragment> {

    override fun attach(context: Fragment) = navigator.attach(context)

    /** Offers [cards] to pay from; the one tapped becomes the payment's card. */
    fun pickCard(cards: List<CardPresentationModel>) = navigator.runWhenStarted { screen ->
        AlertDialog.Builder(screen.requireContext())
            .setItems(cards.map { "${it.name} ${it.balanceWithCurrency}" }.toTypedArray()) { _, index -> paymentModel.select(cards[index]) }
            .show()
    }

    fun pickContact() = navigator.runWhenStarted { it.findNavController().navigate(R.id.vendor_contact_screen) }

    fun toOtp(data: VendorPaymentOtpDataModel) = navigator.runWhenStarted {
        it.findNavController().navigate(R.id.vendor_payment_otp_screen, bundleOf("data_key" to data, "start_ns" to SystemClock.elapsedRealtime()))
    }
}
