package replenishment.credit.model

/** The replenishment screens' name for how a credit is repaid. */
typealias PayType = app.mobile.client.android.userstories.authorized.payments.credit.model.PaymentType
