/*
 * Holder that exposes its SpendLimitView as limitView so the adapter can bind it without casting.
 */
package app.spendlimit.view

import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.spendlimit.SpendLimitView

class SpendLimitViewHolder(limit: SpendLimitView) : RecyclerView.ViewHolder(limit) {

    val limitView = limit

}
