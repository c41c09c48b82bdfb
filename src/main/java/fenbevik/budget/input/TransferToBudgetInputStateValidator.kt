package fenbevik.budget.input

/**
 * The check of a budget payment's input state, as `app.client.di.TransferStatesHolder` holds it.
 * The holder keeps it in a private field and calls none of its members, so it has none.
 */
class TransferToBudgetInputStateValidator
