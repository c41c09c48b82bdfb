package card.model

/** The 3-D Secure page of a card payment: its [url], and the [returnUrl] the page goes to when it is done. */
data class PaymentUrl(val url: String?, val returnUrl: String?)
