/*
 * Navigation action that opens the product info screen; the nullable product id goes in under
 * "PRODUCT_ID", and a null is stored as a null string.
 */
package app.finance.navigation

import android.os.Bundle
import androidx.navigation.NavController
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R

class ProductInfoNavigation(private val productId: String?) : Function1<NavController, Unit> {
    override fun invoke(navigation: NavController) {
        Bundle()
            .apply { putString("PRODUCT_ID", productId) }
            .let { navigation.navigateTo(R.id.product_info_screen, it) }
    }
}
