package app.transfer.interactor

import app.template.data.TemplateEditDetailModel as PaymentRequestField
import kotlinx.coroutines.CoroutineScope

// Coroutine body of RbAccountInteractorImpl.paymentCreateByTemplate: creates a payment from a template through the api.
fun RbAccountInteractorImpl.paymentCreateByTemplateBlock(
    fromAccount: String,
    templateId: String,
    requestFields: List<PaymentRequestField>
): suspend CoroutineScope.() -> Any? = {
    api.paymentCreateByTemplate(fromAccount, templateId, requestFields)
}
