/*
 * Supplies the card count and fills a given card view for an index.
 */
package app.ui.cards2

import ru.teltarel.mbdg.rbmk.components.melroto.MelroToView

interface CardsDataSource {
    fun count(): Int
    fun bindCard(view: MelroToView, index: Int)
}
