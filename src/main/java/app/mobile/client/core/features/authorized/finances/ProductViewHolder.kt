package app.mobile.client.core.features.authorized.finances

/** A row that shows one product (a loan, a deposit or a savings account), which the list's dividers tell apart. */
interface ProductViewHolder
