/*
 * Function object that looks up the pager's left arrow ImageView by id on every call, without
 * caching it.
 */
package app.cardpager

import android.widget.ImageView

import app.resources.ViewIds

import ru.teltarel.mbdg.rbmk.components.cardpager.CardPagerView

class LeftArrowFinder(val pagerView: CardPagerView<*>) : () -> ImageView {
    override fun invoke(): ImageView = pagerView.findViewById(ViewIds.left_arrow)
}
