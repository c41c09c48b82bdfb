package app.finance.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R

/** Opens the details sheet of a product tied to the page's one. */
class ProductDetailsNavigation(private val productId: String) : Function1<NavController, Unit> {
    override fun invoke(navigation: NavController) {
        navigation.navigateTo(R.id.details_info_screen, bundleOf("ACCOUNT_CODE" to productId))
    }
}
