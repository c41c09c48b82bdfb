/*
 * Wraps a search screen in a Runnable; each run call hides that screen's progressView and does
 * nothing else.
 */
package app.payments.uin.search.viewmodel

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.search.uin.presentation.PaymentsByUinSearchScreen

internal class SearchScreenRunnable(
    private val screen: PaymentsByUinSearchScreen
) : Runnable {
    override fun run() {
        screen.progressView.hide()
    }
}
