package ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** The issued virtual card that the result screen is opened with; its view model reads nothing from it. */
@Parcelize
class CardModel : Parcelable
