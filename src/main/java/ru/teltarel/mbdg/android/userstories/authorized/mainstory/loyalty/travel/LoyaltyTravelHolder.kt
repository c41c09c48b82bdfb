package ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.travel

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.cardpager.CardPagerView
import ru.teltarel.mbdg.rbmk.components.dotsindicator.DotsIndicator
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox

/** The travel screen's views, as its onCreateView builds them. */
class LoyaltyTravelHolder(
    val root: View,
    val headerLayout: LinearLayout,
    val noCardsLayout: LinearLayout,
    val cardsLayout: LinearLayout,
    val headerTitle: AppCompatTextView,
    val headerCaption: AppCompatTextView,
    val headerButton: ButtonView,
    val amountView: AppCompatTextView,
    val amountSuffixView: AppCompatTextView,
    val cardsTitle: AppCompatTextView,
    val cardPager: CardPagerView<RecyclerView.ViewHolder>,
    val dotsIndicator: DotsIndicator,
    val cardsInfobox: ErrorInfobox,
    val noCardsText: AppCompatTextView,
    val noCardsButton: ButtonView,
    val cardsButton: ButtonView,
    val divider: View,
    val noCardsInfobox: ErrorInfobox,
    val recycler: RecyclerView
)
