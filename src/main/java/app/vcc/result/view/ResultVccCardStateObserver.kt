package app.vcc.result.view

import b.q.D
import ru.bank.mobile.android.googlepay.presentation.ScreenState
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.result.view.ResultVccCardScreen

class ResultVccCardStateObserver<T>(val screen: ResultVccCardScreen) : D<T> {
    override fun a(state: T) {
        with(screen) {
            // Unchecked cast: any value that is not a ScreenState throws ClassCastException.
            renderScreenState(state as ScreenState)
        }
    }
}
