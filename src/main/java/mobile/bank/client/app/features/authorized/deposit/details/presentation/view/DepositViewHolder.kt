package mobile.bank.client.app.features.authorized.deposit.details.presentation.view

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lib.ui.kit.widget.binding.setDesign
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme

/** The deposit screen's views: the bar, the preloader and the list of the deposit's rows. */
class DepositViewHolder(
    val containerView: View,
    val navBar: NavigationToolBar,
    val preloader: BankPreloaderView,
    val recycler: RecyclerView
)

/** The app's light navigation bar. */
fun NavigationToolBar.setupToolbar() = setDesign(LightColorScheme())

fun Activity.dpToPx(value: Int): Int = dip(value)
