package app.ui.switchmap.finance

import app.analytics.AuditClock
import app.analytics.AuditEventBuilder
import app.analytics.AuditInteractor
import app.finance.model.Credit
import ru.teltarel.mbdg.android.audit.model.LabelEnum

/** Reports what the user does on a credit's page: one event naming the credit's type, the action and the credit. */
class CreditAuditor(private val interactor: AuditInteractor) {

    fun audit(credit: Credit, action: String) {
        val metric = AuditEventBuilder.create("credit.${credit.type.name}", action, LabelEnum.TYPE.value, null, AuditClock.now(), credit.productId)
        interactor.trackEvent(AuditEventBuilder().addEntry(metric).build())
    }
}
