package mobile.bank.client.app.popups

import ru.teltarel.mbdg.android.loading.LoadingView

/** The popup a confirmation shows while the bank works on it: a spinner with its text. */
typealias InfoPopup = LoadingView

fun InfoPopup.startAnimation() = show()
