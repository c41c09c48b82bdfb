/*
 * A group of autopayment providers; only name and the providers list stay readable, and the other
 * constructor arguments are not kept.
 */
package autopay.model

import app.autopay.model.MobileAutoPayProviderDetail

class MobileAutoPayProviders(
    val name: String?,
    imageUrl: String?,
    activatedImgUrl: String?,
    providerName: String?,
    sort: Int?,
    table_code: String?,
    isSbp_enabled: Boolean,
    val providers: List<MobileAutoPayProviderDetail>?
)
