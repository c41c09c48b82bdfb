/*
 * Holds a bank row view and the selection callback, possibly null, captured when the adapter
 * created it.
 */
package l.b.c.a.A.a.g.j.c.adapter

import androidx.recyclerview.widget.RecyclerView
import l.b.c.a.A.a.g.j.c.model.BankInfoModel
import ru.teltarel.mbdg.rbmk.components.servicecatalogsub.ServiceCatalogSubView

class ServiceCatalogSubViewHolder(
    val view: ServiceCatalogSubView,
    val onItemClick: ((BankInfoModel) -> Unit)?
) : RecyclerView.ViewHolder(view)
