package app.finance.store

/** The store as the loyalty screens are handed it; [app.store.FinanceStore] is its implementation. */
interface ActionsStoreContract
