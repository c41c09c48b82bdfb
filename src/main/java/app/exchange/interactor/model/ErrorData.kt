package app.exchange.interactor.model

import app.exchange.payment.model.ClientExchangePayResultErrorData

/** The bank's answer on an exchange's commission (its code, the payment's id and data), as the commission step reads it. */
typealias ErrorData = ClientExchangePayResultErrorData
