package app.mobile.client.core.stories.authorized.main.spendlimit.screen

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The views of the spend limits screen. */
class SpendLimitHolder(
    val view: FrameLayout,
    val toolbar: NavigationToolBar,
    val preloaderContainer: View,
    val preloader: BankPreloaderView,
    val subtitleView: TextView,
    val actionButton: ButtonView,
    val recyclerView: RecyclerView
)

/** The views of the no-limits screen. */
class NoLimitsHolder(val view: View, val textView: TextView, val button: ButtonView)
