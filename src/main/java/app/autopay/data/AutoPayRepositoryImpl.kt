/*
 * Implements AutoPayRepository over MobileAutoPayService. Each method suspends on exactly one
 * service call and passes the response to one mapper, so callers see only app models. Exceptions
 * from the service are not caught here and reach the caller unchanged.
 */
package app.autopay.data

import autopay.model.MobileAutoPayCreateBody
import autopay.model.MobileAutoPayDataResult
import autopay.model.MobileAutoPayListDataResult
import autopay.model.MobileAutoPayProvider
import autopay.model.MobileAutoPayProviders
import app.vendor.model.VendorProductResultMapper
import ru.teltarel.mbdg.android.client_sdk.services.MobileAutoPayService
import ru.teltarel.mbdg.android.client_sdk.services.VendorService

class AutoPayRepositoryImpl(
        private val service: MobileAutoPayService,
        private val mobileAutoPayMapper: AutoPayMapper,
        private val mobileAutoPayProviderMapper: AutoPayProviderDetailsMapper,
        // accepted by the constructor but not used by this repository
        vendorService: VendorService,
        vendorProductMapper: VendorProductResultMapper,
        private val mobileAutoPayRemoveMapper: AutoPayRemoveMapper
) : AutoPayRepository {

    override suspend fun getAutoPayList(): MobileAutoPayListDataResult =
            mobileAutoPayMapper.toListResult(
                    service.autoPayList()
            )

    override suspend fun getProvidersList(): MobileAutoPayProviders =
            mobileAutoPayProviderMapper.toProviderDetails(
                    service.providersList()
            )

    /**
     * Shares toProviderDetails with getProvidersList, so a single-provider lookup comes back in
     * the same list-shaped model.
     */
    override suspend fun getProviderDetailsById(id: String): MobileAutoPayProviders =
            mobileAutoPayProviderMapper.toProviderDetails(
                    service.providerInfo(id)
            )

    /**
     * The body is converted to a DTO before the request is sent. The response goes through
     * toDataResult, so missing fields of the created autopay arrive filled with toItem's defaults.
     */
    override suspend fun createAutoPay(id: String, entity: MobileAutoPayCreateBody): MobileAutoPayDataResult =
            mobileAutoPayMapper.toDataResult(
                    service.createAutoPay(id, mobileAutoPayMapper.toCreateBodyDto(entity))
            )

    override suspend fun deleteAutoPay(id: String): MobileAutoPayProvider =
            mobileAutoPayRemoveMapper.toRemoveResult(
                    service.deleteAutoPay(id)
            )

}
