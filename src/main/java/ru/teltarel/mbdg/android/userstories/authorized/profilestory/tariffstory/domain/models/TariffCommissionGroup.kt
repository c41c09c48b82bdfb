package ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.domain.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** One commission of a tariff: its main value and an additional note. */
@Parcelize
data class TariffCommission(val mainValue: String, val additionalValue: String?) : Parcelable

/** A group of a tariff's commissions under [header], such as the transfers. */
@Parcelize
data class TariffCommissionGroup(val header: String, val items: List<TariffCommission>) : Parcelable
