package app.finance.mapping

import androidx.recyclerview.widget.DiffUtil
import app.common.binder.BinderUpdateCallback
import app.common.binder.DataBinder

/** Helpers the product list binders run their updates with. */
object PaymentCardMapper {

    /** Hands the diff's changes to the binder's section of its adapter. */
    fun DiffUtil.DiffResult.dispatchUpdates(binder: DataBinder<*>) = dispatchUpdatesTo(BinderUpdateCallback(binder))
}
