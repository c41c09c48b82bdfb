package app.config.products.cards.virtualcard.order.ui.form

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.config.products.cards.virtualcard.order.domain.model.body.ResidenceModel
import app.fragment.FragmentAware
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.order.view.VccCardOrderScreen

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
     * application the bank started ([context]).
     */
    fun order(context: ResidenceModel, productCode: String, bannerId: String, cards: String, event: String) {
        events.offer { fragment ->
            fragment.findNavController().navigate(R.id.vcc_card_order_screen, VccCardOrderScreen.newInstance(
                vcc.domain.model.ResidenceModel(context.data), productCode, bannerId, cards, event
            ))
        }
    }

    fun openUrl(context: Context, url: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
