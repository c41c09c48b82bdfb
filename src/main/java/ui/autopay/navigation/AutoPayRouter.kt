/*
 * Declares the navigation operations of the auto-payment screens, so callers can depend on this
 * contract rather than on the fragment-backed navigator.
 */
package ui.autopay.navigation

import app.autopay.model.MobileAutoPayPresentationModel
import autopay.model2.MobileAutoPayInfoModel
import bank.mobile.client.app.userstories.authorized.moneytransfers.operationresult.OperationResultData
import java.math.BigDecimal

/**
 * Контракт роутера модуля автоплатежей.
 */
interface AutoPayRouter {
    fun showFailedScreen()
    fun goBack()
    fun openCreateScreen(createType: BigDecimal)
    /**
     * eventId is optional and may be null.
     */
    fun openConfirmScreen(data: MobileAutoPayPresentationModel, eventId: String?)
    fun openResultScreen(data: OperationResultData)
    fun openInfoScreen(data: MobileAutoPayInfoModel)
}
