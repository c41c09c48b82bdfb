/*
 * Wraps CreditPayService so callers get mapped results: each suspend method passes the id, plus
 * any request converted by a request mapper, to the service, then converts the response with a
 * result mapper. Mappers are created lazily and reused.
 */
package credit.pay.repository

import credit.pay.data.mapper.ExecutedRequestMapper
import credit.pay.data.mapper.ExecutedResultMapper
import credit.pay.data.mapper.PaymentInfoMapper
import credit.pay.data.mapper.PaymentTypeMapper
import credit.pay.data.mapper.PrivatePaymentRequestMapper
import credit.pay.data.mapper.PrivatePaymentResultMapper
import credit.pay.data.model.ExecuteRequest
import credit.pay.data.model.PrivatePayment
import ru.teltarel.mbdg.android.client_sdk.services.CreditPayService

internal class CreditPayRepositoryImpl(
    private val service: CreditPayService
) : CreditPayRepository {

    /**
     * Each mapper is built once on first access; Kotlin's default lazy is synchronized, so
     * concurrent coroutines share one instance.
     */
    private val paymentTypeMapper by lazy { PaymentTypeMapper() }

    private val executeResultFactory by lazy { ExecutedResultMapper() }
    private val executeRequestMapper by lazy { ExecutedRequestMapper() }

    /**
     * Create and update share these two mappers, so both calls send and return the same shapes.
     */
    private val privatePaymentRequestMapper by lazy { PrivatePaymentRequestMapper() }
    private val privatePaymentResultMapper by lazy { PrivatePaymentResultMapper() }

    private val paymentInfoResultMapper by lazy { PaymentInfoMapper() }


    suspend fun getPaymentType(id: String, paymentCard: String) =
        paymentTypeMapper.map(service.getPaymentType(id, paymentCard))

    suspend fun getPaymentInfo(id: String, paymentCard: String) =
        paymentInfoResultMapper.map(service.getPaymentInfo(id, paymentCard))

    /**
     * The request is mapped before the service call, so a mapping failure stops the payment from
     * being executed.
     */
    suspend fun execute(id: String, request: ExecuteRequest) =
        executeResultFactory.map(service.executePayment(id, executeRequestMapper.map(request)))

    suspend fun createPrivatePayment(id: String, request: PrivatePayment) =
        privatePaymentResultMapper.map(
            service.createPrivatePayment(
                id,
                privatePaymentRequestMapper.map(request)
            )
        )

    suspend fun updatePrivatePayment(id: String, request: PrivatePayment) =
        privatePaymentResultMapper.map(
            service.updatePrivatePayment(id, privatePaymentRequestMapper.map(request))
        )
}
