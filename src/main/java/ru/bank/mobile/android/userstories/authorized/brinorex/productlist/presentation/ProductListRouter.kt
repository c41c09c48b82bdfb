package ru.bank.mobile.android.userstories.authorized.brinorex.productlist.presentation

import app.feature.common.ui.navigation.extensions.navigateNested
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.fragment.FragmentAware
import ru.bank.mobile.android.userstories.shared.banner.BannerModel
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runWithContext

/**
 * Where the products list leads: its commands run with the screen's navigation, links open in the
 * browser.
 */
class ProductListRouter(val navigator: ScreenNavigationContext<Fragment>) : FragmentAware<Fragment> {

    override fun attach(context: Fragment) = navigator.attach(context)

    /** A page of the bank's site that the catalog names. */
    fun showBanner(model: BannerModel) = openLink(Uri.parse(model.link))

    fun openLink(uri: Uri) = navigator.runWithContext { it.startActivity(Intent(Intent.ACTION_VIEW, uri)) }
}

/** Leaves the products list. */
object NavigateBackCommand : (NavController) -> Unit {
    override fun invoke(controller: NavController) {
        controller.popBackStack()
    }
}

/** Opens a current account, in products_graph (from the list: back leads to the list). */
object OpenCurrentAccountCommand : (NavController) -> Unit {
    override fun invoke(controller: NavController) = controller.navigateNested(R.id.main_graph, R.id.products_graph, R.id.current_screen, bundleOf("from_main" to true), null)
}

/** Opens a savings account. */
object OpenSavingsAccountCommand : (NavController) -> Unit {
    override fun invoke(controller: NavController) = controller.navigateNested(R.id.main_graph, R.id.products_graph, R.id.saving_screen, bundleOf("from_main" to true), null)
}

/** Opens a deposit: the deposits' catalog. */
object OpenDepositCommand : (NavController) -> Unit {
    override fun invoke(controller: NavController) = controller.navigate(R.id.catalog_deposit_graph, bundleOf("from_main" to true))
}

/** Orders a digital debit card. */
object OpenDebitCardCommand : (NavController) -> Unit {
    override fun invoke(controller: NavController) = controller.navigate(R.id.digital_graph)
}

/** Orders a virtual credit card: the cards of the product [productCode], offered under [bannerId]. */
class OpenVccCommand(private val productCode: String, private val bannerId: String) : (NavController) -> Unit {
    override fun invoke(controller: NavController) =
        controller.navigate(R.id.vcc_graph, bundleOf("CARD_VCC_PRODUCTCIDE" to productCode, "CARD_VCC_BANNERID" to bannerId))
}
