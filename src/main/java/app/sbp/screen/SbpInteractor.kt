package app.sbp.screen

import l.b.c.a.A.a.g.j.c.model.BankInfoModel
import ru.teltarel.mbdg.android.client_sdk.dto.Channel
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.AuthorizationMethodDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.ExecDataDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.ExecDataResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.PayDataResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.PayType
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.PhoneInfoResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.PostDataDto
import ru.teltarel.mbdg.android.client_sdk.services.InstantPayService
import java.math.BigDecimal
import java.util.UUID

/** The bank's answer [error] to an SBP request, with its message. */
class SbpException(val error: ErrorResultDto?) : Exception(error?.message ?: error?.code)

/**
 * The SBP transfer by phone on the bank's instantpay endpoints: the banks taking part, the
 * recipient's default bank, then the payment created and executed (first without a code, which
 * sends the SMS, then with it).
 */
class SbpInteractor(private val service: InstantPayService) {

    private var banks: List<BankInfoModel>? = null

    /** The banks of the fast payment system, read once per session. */
    suspend fun banks(): List<BankInfoModel> = banks ?: service.banks().let { answer ->
        answer.result?.data?.filter { !it.deleted && it.bic != null }
            ?.map { BankInfoModel(it.nameRus ?: it.name, it.bic!!, it.logo) }
            ?: throw SbpException(answer.error)
    }.also { banks = it }

    /** The recipient's default bank and account id for [phone] (11 digits). */
    suspend fun phoneInfo(phone: String): PhoneInfoResponseDto = service.phoneInfoBy(phone).let { answer ->
        answer.result?.data ?: throw SbpException(answer.error)
    }

    suspend fun create(parameters: SbpTransferParameters): PayDataResponseDto = service.create(
        parameters.idempotenceKey,
        PostDataDto(PayType.TO_ANOTHER_BANK, parameters.amount, parameters.currency, parameters.bic, parameters.phone,
            parameters.accountCode, Channel.NEWMOBILE, parameters.awid, parameters.comment)
    ).let { answer -> answer.result?.data ?: throw SbpException(answer.error) }

    /** Executes payment [id]: without [code] the bank sends one by SMS and answers with its authorization. */
    suspend fun execute(id: String, authorizeId: String?, code: String?): ExecDataResponseDto =
        service.execute(id, ExecDataDto(authorizeId, code?.let { AuthorizationMethodDto.OTP }, code)).let { answer ->
            answer.result?.data ?: throw SbpException(answer.error)
        }
}

/** What the user chose for a transfer: sent as the payment's request. */
data class SbpTransferParameters(
    val phone: String,
    val bic: String,
    val awid: String,
    val accountCode: String,
    val amount: BigDecimal,
    val currency: String,
    val comment: String?,
    val idempotenceKey: String = UUID.randomUUID().toString()
)
