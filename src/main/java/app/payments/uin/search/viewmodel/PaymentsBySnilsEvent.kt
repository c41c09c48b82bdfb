package app.payments.uin.search.viewmodel

/** What a charges search screen shows once: its progress, the example of the document, or that nothing was found. */
abstract class PaymentsBySnilsEvent {
    object Initial : PaymentsBySnilsEvent()

    /** A wait that cannot be cancelled, with its [message]. */
    class Loading(val message: String) : PaymentsBySnilsEvent()

    /** The bank searches; the user may cancel. */
    object Searching : PaymentsBySnilsEvent()

    class ChargesFound(val count: Int) : PaymentsBySnilsEvent()

    object ShowExample : PaymentsBySnilsEvent()

    /** The examples of the two documents of the combined fines search. */
    object DriverLicenseExample : PaymentsBySnilsEvent()

    object StsExample : PaymentsBySnilsEvent()

    /** The utilities search: where to find the account, its tabs' [tabsNames] with [selectedTab] shown, a tab picked. */
    object ShowSearchDialog : PaymentsBySnilsEvent()

    class Tabs(val tabsNames: List<String>, val selectedTab: Int) : PaymentsBySnilsEvent()

    class SelectTab(val position: Int) : PaymentsBySnilsEvent()

    object NotFound : PaymentsBySnilsEvent()

    /** What the bank will report of this document later. */
    class SetSubscribedText(val text: String) : PaymentsBySnilsEvent()
}
