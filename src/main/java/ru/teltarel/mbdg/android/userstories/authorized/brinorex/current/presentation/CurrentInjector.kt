package ru.teltarel.mbdg.android.userstories.authorized.brinorex.current.presentation

import app.catalog.navigation.CurrentScreenSetup
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.current.presentation.view.CurrentScreen

/** Gives the current account screen its view model and texts. */
fun injectCurrentScreen(screen: CurrentScreen) = CurrentScreenSetup.configure(screen)
