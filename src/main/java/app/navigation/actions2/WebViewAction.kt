/*
 * Opens the webview screen with the banner model under "model_key". bundleOf throws
 * IllegalArgumentException if BannerModel is not a type that a Bundle can hold.
 */
package app.navigation.actions2

import androidx.core.os.bundleOf
import ru.teltarel.mbdg.android.userstories.web.model.BannerModel
import app.feature.common.ui.navigation.extensions.navigateTo
import app.ui.BaseActivity
import ru.teltarel.android.beta.R

internal class WebViewAction(private val model: BannerModel): (BaseActivity) -> Unit {
    override fun invoke(activity: BaseActivity) {
        activity.findNavController().navigateTo(
            R.id.webview_screen,
            bundleOf("model_key" to model)
        )
    }
}
