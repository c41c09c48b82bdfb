package mobile.bank.client.app.features.screens.transfers.paymentsby.search.shared.ui

/** What the search by INN shows once: its waits, what the bank found so far, the example, or that nothing was found. */
sealed class InnSearchEvents {
    object Hidden : InnSearchEvents()
    class ShowProgress(val message: String) : InnSearchEvents()
    object ShowCancelableProgress : InnSearchEvents()
    class ShowSubscribedText(val text: String) : InnSearchEvents()
    class ShowChargesTitle(val count: Int) : InnSearchEvents()
    object ShowDocumentExample : InnSearchEvents()

    /** The search ended without a charge: the notice shows. */
    object ShowContent : InnSearchEvents()
}
