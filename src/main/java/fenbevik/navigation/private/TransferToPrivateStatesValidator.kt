package fenbevik.navigation.`private`

/**
 * The check of a transfer to a person's states, as `app.client.di.TransferStatesHolder` holds it.
 * The holder keeps it in a private field and calls none of its members, so it has none.
 */
class TransferToPrivateStatesValidator
