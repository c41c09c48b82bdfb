package autopay.mapper

import app.autopay.model.MobileAutoPayPresentationModel
import app.config.ModuleMarker
import autopay.model.MobileAutoPayCreateBody
import autopay.model.MobileAutoPayDataResult
import autopay.model.MobileAutoPayProvider
import bank.mobile.client.app.userstories.authorized.moneytransfers.operationresult.OperationResultData

/**
 * What the autopayment screens ask of the autopayment logic: the create body, the create and
 * delete calls, and the result bubbles; AutoPayMapper is its implementation here.
 */
interface AutoPayConverter {

    fun toCreateBody(presentationModel: MobileAutoPayPresentationModel): MobileAutoPayCreateBody

    suspend fun createAutoPay(id: String, body: MobileAutoPayCreateBody): MobileAutoPayDataResult

    suspend fun deleteAutoPay(id: String): MobileAutoPayProvider

    fun toProgressBubble(source: ModuleMarker): OperationResultData

    fun toSuccessBubble(source: ModuleMarker): OperationResultData
}
