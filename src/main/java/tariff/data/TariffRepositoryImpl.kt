/*
 * Fetches the tariff list and receipt details from TariffService and turns the returned DTOs into
 * domain models through two converters.
 */
package tariff.data

import app.userstories.authorized.profilestory.tariff.domain.TariffRepository
import app.userstories.authorized.profilestory.tariff.domain.model.ReceiptDetails
import app.userstories.authorized.profilestory.tariff.domain.model.ReceiptDetailsConverter
import app.userstories.authorized.profilestory.tariff.domain.model.TariffList
import app.userstories.authorized.profilestory.tariff.domain.model.TariffListConverter
import common.convert.Converter
import ru.teltarel.mbdg.android.client_sdk.dto.tariff.TariffDetailsResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.tariff.TariffListResponseDto
import ru.teltarel.mbdg.android.client_sdk.services.TariffService

/**
 * Both converters default to the standard domain converters and can be swapped through the
 * constructor.
 */
internal class TariffRepositoryImpl(
    private val service: TariffService,
    private val listConverter: Converter<TariffListResponseDto, TariffList> = TariffListConverter(),
    private val detailsConverter: Converter<TariffDetailsResponseDto, ReceiptDetails> = ReceiptDetailsConverter()
) : TariffRepository {
    /**
     * bankPackageCode is passed on unchanged, null included; service errors are not caught here.
     */
    override suspend fun receiptDetails(bankPackageCode: String?): ReceiptDetails =
        detailsConverter.convert(service.getReceiptDetails(bankPackageCode))

    /**
     * One service call, converted straight into a TariffList.
     */
    override suspend fun tariffs(): TariffList = listConverter.convert(service.tariffs())
}
