package fenletix.screen.binder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The deposit settings screen's views: the sum bands, the terms of the chosen band and the button. */
internal class TelvoLinHolder(
    val view: View,
    val toolbar: NavigationToolBar,
    val preloader: BankPreloaderView,
    val amountsList: RecyclerView,
    val termsList: RecyclerView,
    val button: ButtonView
)
