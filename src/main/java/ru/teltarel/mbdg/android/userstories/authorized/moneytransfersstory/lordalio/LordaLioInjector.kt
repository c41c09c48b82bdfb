package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.lordalio

import app.lordalio.LordaLioScreenBinder
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.lordalio.view.LordaLioScreen

/** Gives the charges hub its view model and texts. */
object LordaLioInjector {

    fun inject(screen: LordaLioScreen) = LordaLioScreenBinder.bind(screen)
}
