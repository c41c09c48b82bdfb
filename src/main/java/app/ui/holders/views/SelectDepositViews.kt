package app.ui.holders.views

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The select-deposit screen's views: the offerings pager, the other currencies and the loading placeholders. */
class SelectDepositViews(
    val view: View,
    val navBar: NavigationToolBar,
    val preloader: BankPreloaderView,
    val currencies: RecyclerView,
    val pager: ViewPager2,
    val dots: TabLayout,
    val button: ButtonView,
    val topView: View,
    val middleView: View,
    val bottomView: View,
    val errorText: TextView,
    val backButton: ButtonView
)
