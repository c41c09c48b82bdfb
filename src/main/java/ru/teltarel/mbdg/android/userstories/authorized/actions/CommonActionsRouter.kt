package ru.teltarel.mbdg.android.userstories.authorized.actions

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import app.livedata.LiveEvent
import app.navigation.navigate
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Where a product page's action buttons lead, from the page it is attached to. */
class CommonActionsRouter(private val navigation: ScreenNavigationContext<Fragment>) : FragmentAware<Fragment> {

    /** A deposit's closing ([EarlyDemandEvent.full]) or partial withdrawal, asked for on its page. */
    val earlyDemandEvents = LiveEvent<EarlyDemandEvent>()

    fun rename(productId: String) =
        navigation.navigate { it.navigateTo(R.id.rename_product, bundleOf("product_id_key" to productId)) }

    /** Opens the deposit's top-up, with its minimum contribution when the bank gave one. */
    fun showReplenishResult(productId: String, contribution: String?) =
        navigation.navigate { it.navigateTo(R.id.replenish_deposit_graph, bundleOf("ACCOUNT_CODE" to productId, "PARAM_AMOUNT" to contribution)) }

    override fun attach(context: Fragment) {
        navigation.attach(context)
        earlyDemandEvents.observe(context) { event ->
            navigation.navigate { it.navigateTo(R.id.deposit_operations_graph, bundleOf("accountCode" to event.productId, "closeable" to event.full)) }
        }
    }
}
