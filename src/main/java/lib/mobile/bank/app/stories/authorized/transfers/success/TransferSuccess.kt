package lib.mobile.bank.app.stories.authorized.transfers.success

import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.claim.model.ClaimModel
import app.claim.model.TransferStatus
import app.client.di.AppComponent
import app.rateapp.askRating
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.success.TransferSuccessScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.shadebutton.ShadeButton

/** The views of the operation result screen. */
class TransferSuccessHolder(
    val root: View,
    val sbp: TextView,
    val icon: ImageView,
    val header: TextView,
    val text: TextView,
    val message: TextView,
    val buttonReturn: ButtonView,
    val button: ButtonView,
    val makeTemplate: ShadeButton,
    val makeAutoPay: ShadeButton
)

/** Where the result screen leads: back to where the operation started, or on to a template or an auto payment made from it. */
class TransferSuccessModel(private val screen: TransferSuccessScreen) {

    /** Leaves the result for the screen the operation began from. */
    fun returnHome() {
        screen.findNavController().popBackStack(screen.rootDestinationId, false)
    }

    fun makeTemplate(commission: Parcelable) =
        screen.findNavController().navigate(R.id.template_create_screen, bundleOf("commission" to commission))

    fun makeAutoPay(autoPay: Parcelable) =
        screen.findNavController().navigate(R.id.auto_pay_create_screen, bundleOf("KEY_AUTO_PAY" to autoPay))
}

/** Gives the result screen what it shows (the [ClaimModel] under "KEY_DATA") and where it leads. */
fun TransferSuccess(screen: TransferSuccessScreen) {
    screen.successModel = screen.requireArguments().getParcelable("KEY_DATA")!!
    screen.model = TransferSuccessModel(screen)
    if (screen.successModel.status == TransferStatus.SUCCESS) askRating(screen, screen.get<AppComponent>().sessionConfigHolder.opportunityInteractor())
}

/** Runs [action] on each click. */
class ClickListenerAdapter(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = action()
}

class ReturnClickAction(private val screen: TransferSuccessScreen) : () -> Unit {
    override fun invoke() = screen.model.returnHome()
}

class TemplateClickAction(private val screen: TransferSuccessScreen, private val commission: Parcelable) : () -> Unit {
    override fun invoke() = screen.model.makeTemplate(commission)
}

class AutoPayClickAction(private val screen: TransferSuccessScreen, private val autoPay: Parcelable) : () -> Unit {
    override fun invoke() = screen.model.makeAutoPay(autoPay)
}

/** Back to the SBP settings, the bank marked as the user's favourite. */
class SbpSettingsClickAction(private val navController: NavController) : () -> Unit {
    override fun invoke() = navController.navigate(
        R.id.sbp_settings_graph, bundleOf("is_teltarel_favorite_key" to true),
        NavOptions.Builder().setPopUpTo(R.id.settings_screen, false).build()
    )
}

/** From an SBP result back to where the transfer began. */
class SbpNavigationClickAction(private val screen: TransferSuccessScreen, private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack(screen.rootDestinationId, false)
    }
}
