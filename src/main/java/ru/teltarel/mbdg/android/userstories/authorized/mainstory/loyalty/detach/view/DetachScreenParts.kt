package ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.detach.view

import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.config.progress.ProgressView2
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyScreen

/** The loyalty hub whose own navigation holds this screen. */
internal val Fragment.hostFragment: LoyaltyScreen
    get() = generateSequence(parentFragment) { it.parentFragment }.filterIsInstance<LoyaltyScreen>().first()

/** The hub's navigation among the programs' screens. */
internal val LoyaltyScreen.nestedRouter: NavController
    get() = navController

internal fun NavController.back() = popBackStack()

/** Shows [content] as the whole dialog, which cannot be cancelled; the window is dimmed only with [useScrim], and [sheet] stops when the dialog goes. */
internal fun Dialog.showInDialog(content: View, sheet: ProgressView2, useScrim: Boolean) {
    setContentView(content)
    setCancelable(false)
    if (!useScrim) window?.setDimAmount(0f)
    setOnDismissListener { sheet.hide() }
}
