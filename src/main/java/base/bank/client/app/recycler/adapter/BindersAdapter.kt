package base.bank.client.app.recycler.adapter

import app.common.binder.DataBinder
import app.common.binder.ListBinderAdapter

/** The binders' list adapter of the direct debit screens: the rows in the order binders are added. */
class BindersAdapter : ListBinderAdapter() {

    fun add(binder: DataBinder<*>) = addBinder(binder)
}
