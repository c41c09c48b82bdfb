/*
 * Restarts the payment preloader by cancelling its animation and then showing it again.
 */
package moneytransfers.ui

class TabsRefreshRunnable(val views: MoneyTransfersViews) : Runnable {

    override fun run() {
        views.paymentPreloader.cancelAnimation()
        views.paymentPreloader.show()
    }
}
