/*
 * Plain holder of the views in the cashback block: bonus texts, a card pager with its dots
 * indicator, info boxes, two buttons and a list; it has no logic.
 */
package app.loyalty.cashback.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.cardpager.CardPagerView
import ru.teltarel.mbdg.rbmk.components.dotsindicator.DotsIndicator
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox

/**
 * Every property is a non-null val, so each view must exist when the holder is built.
 */
class CashbackViewHolder(
    val rootView: View,
    val totalBlock: LinearLayout,
    val infoBlock: LinearLayout,
    val activatedBlock: LinearLayout,
    val totalBonus: TextView,
    val totalTitle: TextView,
    val monthBonus: TextView,
    val monthTitle: TextView,
    val cardsTitle: TextView,
    val cardPager: CardPagerView<RecyclerView.ViewHolder>,
    val dotsIndicator: DotsIndicator,
    val infoBox: ErrorInfobox,
    val info: TextView,
    val connectButton: ButtonView,
    val programButton: ButtonView,
    val divider: View,
    val notAvailableInfo: ErrorInfobox,
    val recyclerView: RecyclerView
)
