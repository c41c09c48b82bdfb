/*
 * Opens the payment confirm destination with the payment data and its template as arguments.
 */
package fenbevik.budget.handlers

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.ui.util.navigateTo
import ru.teltarel.android.beta.R
import fenbevik.payment.data.model.FenbeVikModel
import templates.model.Template

class NavigateToConfirmAction(
    private val dataParams: FenbeVikModel,
    private val template: Template
) : Function1<NavController, Unit> {
    override fun invoke(navigation: NavController) {
        // The destination receives them under the keys data_params_key and template_key.
        navigation.navigateTo(
            R.id.requisite_pay_confirm,
            bundleOf("data_params_key" to dataParams, "template_key" to template)
        )
    }
}
