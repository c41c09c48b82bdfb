/*
 * Click handler that passes its bank model to the holder's callback, if one is set.
 */
package l.b.c.a.A.a.g.j.c.adapter

import android.view.View
import l.b.c.a.A.a.g.j.c.model.BankInfoModel

class ItemClickListener(
    val holder: ServiceCatalogSubViewHolder,
    val model: BankInfoModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.onItemClick?.invoke(model)
    }
}
