package ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.dictionary.selection

import app.fenbevik.confirm.PayReasonType
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.dictionary.entities.TaxpayerInfo

/** The dictionary entry the user chose for the field of [type]. */
data class TaxInfoSelected(val type: PayReasonType, val entry: TaxpayerInfo?, val confirmed: Boolean)
