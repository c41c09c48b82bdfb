/*
 * Passes each ViewPager2 page selection to a function as the newly selected position.
 */
package app.cardpager

import androidx.viewpager2.widget.ViewPager2

class PageChangeForwarder(val pageChangeAction: (Int) -> Unit) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        pageChangeAction.invoke(position)
    }
}
