package app.payments.search.mapper

import android.os.Bundle
import androidx.core.os.bundleOf
import app.payments.uin.search.domain.SearchResult
import ru.teltarel.android.beta.R
import app.payments.bysts.search.SearchDataMapper as ChargesMapper

/**
 * The charges found for a notification as the charge's payment screen takes them: the first one,
 * its flow ending back at home.
 */
class SearchDataMapper(val mapper: ChargesMapper = ChargesMapper()) {
    fun map(charges: List<SearchResult>): Bundle = bundleOf(
        "search_payments_by_data_key" to mapper.mapPayment(charges.first()),
        "root_destination_id_key" to R.id.main_screen
    )
}
