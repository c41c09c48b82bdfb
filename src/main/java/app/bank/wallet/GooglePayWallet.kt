package app.bank.wallet

/** Google Pay as the card page uses it: the wallet of the activity it is attached to. */
typealias GooglePayWallet = app.bank.pay.ActivitySessionContext

/** Told when the wallet fails and when its data on the device changes. */
typealias WalletListener = app.googlepay.GooglePayListener

typealias WalletErrorCode = app.googlepay.ErrorCode
