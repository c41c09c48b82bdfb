package app.mobile.client.android.userstories.authorized.payments.credit.model

/** How a credit is repaid, as the bank names it in a credit's "payType". */
typealias PaymentType = app.bank.client.mobile.feature.main.transfers.domain.model.TransferType
