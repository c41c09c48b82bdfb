package ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.presentation.details

/** Where the tariff's receipt stands: not asked for, being fetched, or failed. */
sealed class TariffDetailsState {
    object Idle : TariffDetailsState()
    object Loading : TariffDetailsState()
    object Error : TariffDetailsState()
}

/** What the tariff's details screen shows. */
data class TariffDetailsViewState(val state: TariffDetailsState)
