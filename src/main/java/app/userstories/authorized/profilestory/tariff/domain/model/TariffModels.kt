package app.userstories.authorized.profilestory.tariff.domain.model

import common.convert.Converter
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.tariff.TariffDetailsResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.tariff.TariffListResponseDto
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.domain.models.TariffCommission
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.domain.models.TariffCommissionGroup
import tariff.domain.Tariff
import tariff.domain.TariffRelevance

/** The bank's answer on the user's tariffs: its status (the code tells one, several or none) and the tariffs. */
data class TariffList(val status: ResultDto, val tariffs: List<Tariff>)

/** A tariff's receipt: the file's name and its content, Base64. */
data class ReceiptDetails(val status: ResultDto?, val fileName: String?, val content: String?)

class TariffListConverter : Converter<TariffListResponseDto, TariffList> {

    override fun convert(value: TariffListResponseDto) = TariffList(
        value.result ?: ResultDto(null, 0, null, null, null),
        value.data.orEmpty().map { tariff ->
            Tariff(
                id = tariff.packageCode.orEmpty(),
                name = tariff.name.orEmpty(),
                branchName = tariff.branchName,
                options = tariff.groups.orEmpty().map { group ->
                    TariffCommissionGroup(group.name.orEmpty(), group.operations.orEmpty().map { TariffCommission(it.mainValue.orEmpty(), it.additionalValue) })
                },
                relevance = TariffRelevance.values().firstOrNull { it.name == tariff.status } ?: TariffRelevance.RELEVANT,
            )
        }
    )
}

class ReceiptDetailsConverter : Converter<TariffDetailsResponseDto, ReceiptDetails> {
    override fun convert(value: TariffDetailsResponseDto) = ReceiptDetails(value.result, value.data?.fileName, value.data?.content)
}
