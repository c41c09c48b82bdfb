package app.autopay.data

import autopay.model.MobileAutoPayCreateBody
import autopay.model.MobileAutoPayDataResult
import autopay.model.MobileAutoPayListDataResult
import autopay.model.MobileAutoPayProvider
import autopay.model.MobileAutoPayProviders

/**
 * The autopayment calls of the bank: the list, the mobile operators, creating and deleting one.
 */
interface AutoPayRepository {

    suspend fun getAutoPayList(): MobileAutoPayListDataResult

    suspend fun getProvidersList(): MobileAutoPayProviders

    suspend fun getProviderDetailsById(id: String): MobileAutoPayProviders

    suspend fun createAutoPay(id: String, entity: MobileAutoPayCreateBody): MobileAutoPayDataResult

    suspend fun deleteAutoPay(id: String): MobileAutoPayProvider
}
