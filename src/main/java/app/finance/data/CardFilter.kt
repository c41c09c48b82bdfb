package app.finance.data

/** Finds a stored card and the account it is issued to. */
interface CardFilter
