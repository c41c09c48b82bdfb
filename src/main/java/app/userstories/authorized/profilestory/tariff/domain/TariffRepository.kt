package app.userstories.authorized.profilestory.tariff.domain

import app.userstories.authorized.profilestory.tariff.domain.model.ReceiptDetails
import app.userstories.authorized.profilestory.tariff.domain.model.TariffList

/** The user's tariffs and a tariff's receipt, from the bank. */
interface TariffRepository {

    suspend fun receiptDetails(bankPackageCode: String?): ReceiptDetails

    suspend fun tariffs(): TariffList
}
