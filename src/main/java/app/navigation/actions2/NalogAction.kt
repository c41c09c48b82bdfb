/*
 * Opens the nalog graph and passes the given uri string under the "uri" key;
 * AppNavigator.openNalog creates it.
 */
package app.navigation.actions2

import androidx.core.os.bundleOf
import app.feature.common.ui.navigation.extensions.navigateTo
import app.ui.BaseActivity
import ru.teltarel.android.beta.R

internal class NalogAction(private val uri: String) : (BaseActivity) -> Unit {
    override fun invoke(activity: BaseActivity) {
        activity.findNavController().navigateTo(R.id.nalog_graph, bundleOf("uri" to uri))
    }
}
