package moneytransfers.ui

/**
 * Reads the header's top when run, not when constructed.
 */
class ScrollToTopRunnable(val views: MoneyTransfersViews) : Runnable {

    override fun run() {
        // Scrolls the content to the position of the payments header
        views.scroll.smoothScrollTo(0, views.paymentsHeader.top)
    }
}
