/*
 * Implements OtpRouter by wrapping each destination in a NavController action object and handing
 * it, together with the shared navigation context, to ViewUtils.navigate. attach forwards the
 * fragment to that context, which every route then uses. Success, operations and AlvoTro routes
 * pass their data straight into their actions. Errors are turned into a ClaimModel first.
 */
package app.payment.otp

import androidx.fragment.app.Fragment
import app.autopay.model.MobileAutoPayPrepareModel
import app.fragment.FragmentAware
import app.alvotro.AlvoTroModel
import app.template.commission.Commission
import app.claim.model.ClaimModel
import app.claim.model.TransferStatus
import app.ui.util.ViewUtils
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class OtpNavigator(override val navContext: ScreenNavigationContext<Fragment>)
    : OtpRouter, FragmentAware<Fragment> {

    override fun attach(context: Fragment) {
        navContext.attach(context)
    }

    /**
     * The parameters are matched by position to the interface's gravityCardTitle, detailCardTitle,
     * detailCardBody, commission and auditData.
     */
    override fun openTransferSuccess(title: String,
                            amountWithCurrency: String,
                            placeholder: String,
                            templateParams: Commission?,
                            autoPayPrepared: MobileAutoPayPrepareModel?) {
        ViewUtils.navigate(navContext,
                NavigateToTransferSuccessAction(title, amountWithCurrency, placeholder, templateParams,
                        autoPayPrepared))
    }

    override fun openOperations() {
        ViewUtils.navigate(navContext, NavigateToOperationsAction)
    }

    override fun showError(header: String, message: String?) {
        // Errors reuse the transfer result screen. The claim carries TransferStatus.ERROR, the
        // header in the title slot, and the possibly null message where the success path puts its
        // placeholder.
        val transferData = ClaimModel(TransferStatus.ERROR,
                header,
                null,
                null, null,
                message,
                false)
        ViewUtils.navigate(navContext, NavigateToErrorAction(transferData))
    }

    override fun showAlvoTro(model: AlvoTroModel) {
        ViewUtils.navigate(navContext, NavigateToAlvoTroAction(model))
    }
}
