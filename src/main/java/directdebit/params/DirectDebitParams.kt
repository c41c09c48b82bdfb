package directdebit.params

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** What the direct debit screens open with: the credit's product, the account it is debited from, and whether it is made anew. */
@Parcelize
data class DirectDebitParams(
    val productId: String,
    val debitAccountId: String? = null,
    val isCreating: Boolean = true
) : Parcelable
