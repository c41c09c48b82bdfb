/*
 * Opens the change personal data graph, passing ISSUE_STATUS as "NEW" so the flow starts a new
 * request.
 */
package app.navigation.actions2

import androidx.core.os.bundleOf
import app.feature.common.ui.navigation.extensions.navigateTo
import app.ui.BaseActivity
import ru.teltarel.android.beta.R

internal object ChangePersonalDataAction : (BaseActivity) -> Unit {
    override fun invoke(activity: BaseActivity) {
        activity.findNavController().navigateTo(
            R.id.change_personal_data_graph,
            bundleOf("ISSUE_STATUS" to "NEW")
        )
    }
}
