/*
 * Navigates to the customer transfer graph and passes the held template to it under the "template"
 * key.
 */
package app.payments.switchmap

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.template.data.TemplateDataModel
import ru.teltarel.android.beta.R

internal class CustomerTransferNavigation(
    private val template: TemplateDataModel
) : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        val args = bundleOf("template" to template)
        // Null options and extras mean the navigation uses the graph's defaults.
        navigation.navigate(R.id.customer_transfer_graph, args, null, null)
    }
}
