/*
 * Click action that advances the card pager one page from its current item and ignores the clicked
 * view.
 */
package app.cardpager

import android.view.View

import ru.teltarel.mbdg.rbmk.components.cardpager.CardPagerView

class NextPageHandler(val pagerView: CardPagerView<*>) : (View?) -> Unit {
    override fun invoke(view: View?) {
        pagerView.pager().setCurrentItem(pagerView.pager().currentItem + 1)
    }
}
