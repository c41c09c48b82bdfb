package garralix.ui

import androidx.navigation.NavController
import app.finance.navigation.ProductInfoNavigation
import app.ui.navigation.navigateTo
import androidx.core.os.bundleOf
import ru.teltarel.android.beta.R

/** Where the products list leads: each product's own page, a card, a product's details, and back. */
class GarraLixRouter(
    private val navigation: NavController,
    private val detailsNavigator: (String) -> (NavController) -> Unit
) {

    fun openProduct(productId: String) = ProductInfoNavigation(productId).invoke(navigation)

    fun openCredit(productId: String) = navigation.navigateTo(R.id.credit_info_screen, bundleOf("product_id" to productId))

    fun openDeposit(accountCode: String) = navigation.navigateTo(R.id.deposit_info_screen, bundleOf("ACCOUNT_CODE" to accountCode))

    fun openSaving(accountCode: String) = navigation.navigateTo(R.id.saving_info_screen, bundleOf("ACCOUNT_CODE" to accountCode))

    fun openCard(cardId: String) = navigation.navigateTo(R.id.card_info_screen, bundleOf("CARD_ID_KEY" to cardId))

    fun openDetails(accountCode: String) = detailsNavigator(accountCode).invoke(navigation)

    fun back() = navigation.popBackStack()
}
