/*
 * Wraps a built audit event as a no-argument function that, when invoked, passes it to the
 * tokenizer's audit interactor.
 */
package googlepay.card

import ru.teltarel.mbdg.android.audit.model.Event

internal class AuditLogAction(private val event: Event,
                              private val auditor: CardTokenizerImpl,
                              tokenizeId: String,
                              success: Boolean) : () -> Unit {

    override fun invoke() {

        auditor.auditInteractor.trackEvent(event)
    }
}
