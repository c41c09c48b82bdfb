package app.elnorix.domain.model

import app.elnorix.domain.Card
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.DigitalCardCancelIssueResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.DigitalCardIssueInfoResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.DigitalCardIssueStatusResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.DigitalCardListResponseResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.DigitalCardOrderAvailableResponseResultDto

/** The answer's status: its result, else its error, else an empty code. */
private fun status(result: ResultDto?, error: ErrorResultDto?) =
    Status(result?.code ?: error?.code.orEmpty(), result?.message ?: error?.message)

class DigitalCardMapper {
    fun map(dto: DigitalCardListResponseResultDto) = DigitalCardListResult(
        status(dto.result?.result, dto.error),
        dto.result?.data.orEmpty().map { Card(it.digitalCardId.orEmpty(), it.cardName.orEmpty(), it.cardPictureURL, it.advantages.orEmpty().mapNotNull { a -> a.text }) }
    )
}

class AvailableOrderMapper {
    fun map(dto: DigitalCardOrderAvailableResponseResultDto) =
        AvailableOrderResult(status(dto.result?.result, dto.error), dto.result?.data?.available ?: false)
}

class CancelIssueMapper {
    fun map(dto: DigitalCardCancelIssueResponseDto) = CancelIssueResult(status(dto.result?.result, dto.error))
}

class IssueInfoMapper {
    fun map(dto: DigitalCardIssueInfoResponseDto): IssueInfoResult {
        val data = dto.result?.data
        return IssueInfoResult(
            status(dto.result?.result, dto.error), data?.documentId, data?.cardPictureURL, data?.cardName, data?.embossedName, data?.phone, data?.tariff,
            data?.accounts.orEmpty().map { IssueAccount(it.accountId.orEmpty(), it.accountCode.orEmpty(), it.accountCurrencyCode.orEmpty(), it.accountBalance, it.accountName) }
        )
    }
}

class IssueStatusMapper {
    fun map(dto: DigitalCardIssueStatusResponseDto): IssueStatusResult {
        val data = dto.result?.data
        return IssueStatusResult(
            status(dto.result?.result, dto.error),
            data?.orderId?.let { CardInfo(it, data.cardNumber.orEmpty(), data.cardPictureURL) }
        )
    }
}
