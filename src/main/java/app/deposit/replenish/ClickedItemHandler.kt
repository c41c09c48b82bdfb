/*
 * Turns a click into a list item: it reads the holder's adapter position, ignores -1, maps the
 * position to an item index and passes that item to the owner's optional callback.
 */
package app.deposit.replenish

import android.view.View

class ClickedItemHandler(
    private val adapterHolder: AdapterHolder,
    private val listOwner: SelectFinanceBinder
) : (View) -> Unit {
    override fun invoke(view: View) {
        val position = adapterHolder.position()
        if (position == -1) return
        val index = listOwner.positionMapper.toItemIndex(position)
        listOwner.callback?.invoke(listOwner.items()[index])
    }
}
