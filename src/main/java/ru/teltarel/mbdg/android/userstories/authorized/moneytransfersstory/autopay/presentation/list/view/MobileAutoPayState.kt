package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.list.view

import autopay.model.MobileAutoPay

/** What the autopayment list shows: the shimmer, the list, its empty page or the error page. */
sealed class MobileAutoPayState {
    object Loading : MobileAutoPayState()
    object Empty : MobileAutoPayState()
    object Error : MobileAutoPayState()
    data class Content(val items: List<MobileAutoPay>) : MobileAutoPayState()
}
