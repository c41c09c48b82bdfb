/*
 * Groups the values for autopay inputs, each nullable so any one can be unset, with the provider
 * detail and minimum-sum options held as model types.
 */
package app.autopay.model

import app.payment.model.CardPresentationModel

data class MobileAutoPayInputsPresentationModel(
    val name: String?,
    val card: CardPresentationModel?,
    val phone: String?,
    val vendorItem: MobileAutoPayProviderDetail?,
    val minSumItems: List<AutoPayMinSumPresentationModel>?,
    val selectedMinSum: String?,
    val minSumHint: String?,
    val minSum: String?,
    val limit: String?,
    val amount: String?,
)
