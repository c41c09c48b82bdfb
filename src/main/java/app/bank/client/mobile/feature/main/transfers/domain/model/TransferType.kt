package app.bank.client.mobile.feature.main.transfers.domain.model

/** How a credit is repaid, as the bank names it in a credit's "payType". */
enum class TransferType {
    INTERNAL_OWN_ACCOUNT,
    REQUISITE_RBD_OWN_TRANSFER,
    REQUISITE_RFB_OWN_TRANSFER,
    REQUISITE_RBD_CLIENT_TRANSFER,
    REQUISITE_RFB_CLIENT_TRANSFER
}
