/*
 * Immutable card record made Parcelable by @Parcelize, so it can travel in a Bundle or Intent
 * between Android components; the data class supplies equality and copy.
 */
package app.bradelor

import android.os.Parcelable
import app.finance.products.ui.style.CardStyle
import kotlinx.android.parcel.Parcelize
import ru.teltarel.mbdg.android.datasource.models.CardStatus
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem

@Parcelize
data class BradeLorModel(
    val cardId: String,
    val style: CardStyle,
    val number: String,
    val status: CardStatus,
    val hasGPay: Boolean,
    val paymentSystem: PaymentSystem,
    val expirationDate: String
) : Parcelable
