/*
 * Declares the destinations the payment code screen can reach, each as a single call, along with
 * the navigation context that implementations navigate through.
 */
package app.payment.otp

import androidx.fragment.app.Fragment
import app.alvotro.AlvoTroModel
import app.autopay.model.MobileAutoPayPrepareModel
import app.template.commission.Commission
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/**
 * Where the SMS code screen of a provider's payment goes; OtpNavigator implements it.
 */
interface OtpRouter {

    /**
     * OtpNavigator forwards its attached fragment to this context and routes every navigation
     * through it.
     */
    val navContext: ScreenNavigationContext<Fragment>

    fun openTransferSuccess(gravityCardTitle: String,
                            detailCardTitle: String,
                            detailCardBody: String,
                            commission: Commission?,
                            auditData: MobileAutoPayPrepareModel?)

    fun openOperations()

    /**
     * message may be null, and OtpNavigator passes it on as is in an ERROR claim.
     */
    fun showError(header: String, message: String?)

    fun showAlvoTro(model: AlvoTroModel)
}
