package app.finance.products.ui

import androidx.recyclerview.widget.RecyclerView
import app.mobile.client.core.features.authorized.finances.ProductViewHolder
import ru.teltarel.mbdg.rbmk.components.creditview.CreditView
import ru.teltarel.mbdg.rbmk.components.depositview.DepositView

/** A loan's row. */
class CreditViewHolder(val view: CreditView) : RecyclerView.ViewHolder(view), ProductViewHolder

/** A deposit's or a savings account's row. */
class DepositViewHolder(val view: DepositView) : RecyclerView.ViewHolder(view), ProductViewHolder
