package app.config.products.cards.virtualcard.order.ui.form

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.config.products.cards.virtualcard.order.domain.model.body.ResidenceModel
import app.fragment.FragmentAware
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/**
 * Where the virtual card list leads. Its moves wait in [events] until [observeEvents] hands them,
 * one by one, to the screen once it is started.
 */
class VirtualCardRouter(private val navigation: ScreenNavigationContext<Fragment>) : FragmentAware<Fragment> {

    private val events = Channel<(Fragment) -> Unit>(Channel.UNLIMITED)

    override fun attach(context: Fragment) = navigation.attach(context)

    fun observeEvents() {
        MainScope().launch { for (event in events) navigation.runWhenStarted(event) }
    }

    /**
     * The order's form of the chosen card ([cards] its small picture, [event] its name), with the
     * keys that VccCardOrderScreen reads; the application ([context]) goes with it once the form's
     * parcelable body exists.
     */
    fun order(context: ResidenceModel, productCode: String, bannerId: String, cards: String, event: String) {
        events.offer { fragment ->
            fragment.findNavController().navigate(R.id.vcc_card_order_screen, bundleOf(
                "CARD_VCC_PRODUCTCIDE" to productCode, "CARD_VCC_BANNERID" to bannerId,
                "CARD_ID_BUNDLE_IMAGE" to cards, "CARD_ID_BUNDLE_NAME" to event
            ))
        }
    }

    fun openUrl(context: Context, url: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
