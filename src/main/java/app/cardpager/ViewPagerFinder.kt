/*
 * Function object that finds the pager's ViewPager2 by id on every invocation, so each call
 * repeats the lookup.
 */
package app.cardpager

import androidx.viewpager2.widget.ViewPager2

import app.resources.ViewIds

import ru.teltarel.mbdg.rbmk.components.cardpager.CardPagerView

class ViewPagerFinder(val pagerView: CardPagerView<*>) : () -> ViewPager2 {
    override fun invoke(): ViewPager2 = pagerView.findViewById(ViewIds.view_pager2)
}
