package app.fenbevik.common.domain.model

import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.dictionary.entities.TaxpayerInfo

/** A row of a dictionary sheet: the entry's code as [title], its meaning as [subtitle]. */
data class FenbeVikItem(val entry: TaxpayerInfo) {
    val title: String? get() = entry.code
    val subtitle: String? get() = entry.description
}
