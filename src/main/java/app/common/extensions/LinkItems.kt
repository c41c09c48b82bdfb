package app.common.extensions

import app.finance.products.ui.model.LinkItem

/** The repayment account as the rows of its binder. */
fun LinkItem.toItems(): List<LinkItem> = listOf(this)
