/*
 * Keeps a card pager's arrow states and scroll flag in step with its ViewPager2.
 */
package app.cardpager

import androidx.viewpager2.widget.ViewPager2

import ru.teltarel.mbdg.rbmk.components.cardpager.CardPagerView

class CardPagerPageCallback(val pagerView: CardPagerView<*>) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        pagerView.isLeftArrowActive = position != 0
        // With 3 pages, position 2 turns the left arrow on and the right arrow off; a single page
        // leaves both off. If innerAdapter is null, the right arrow keeps its last state.
        pagerView.innerAdapter?.run {
            val count = count()
            pagerView.isRightArrowActive = count >= 2 && position != count - 1
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // True while a drag or settle is in progress.
        pagerView.isScrollable = state != ViewPager2.SCROLL_STATE_IDLE
    }
}
