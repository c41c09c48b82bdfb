package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin

/** Where the PIN change's request to the bank stands. */
sealed class PinStateResult {
    object Loading : PinStateResult()
    object ServerError : PinStateResult()
    object ConnectionError : PinStateResult()

    /** The bank did not start the change: the screen offers to try again or to leave. */
    object Finished : PinStateResult()
}

data class PinState(val result: PinStateResult)

/** The step of entering the new PIN. */
sealed class PinStatus {
    object Enter : PinStatus()
    object Repeat : PinStatus()

    /** The repeated PIN differs from the first. */
    object Error : PinStatus()
    object Success : PinStatus()
}

data class PinStatusHolder(val status: PinStatus)
