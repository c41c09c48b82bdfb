package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.nalog.view

import android.view.View
import app.ui.style.applyStyleButtonView
import app.ui.style.applyStyleNavigationToolBar
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.AccountSelection
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.NalogSelectEvent
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The taxes' screens' views in the app's design: the light bar and the main button; the others keep their own. */
internal fun View.applyStyle() {
    when (this) {
        is NavigationToolBar -> applyStyleNavigationToolBar()
        is ButtonView -> applyStyleButtonView()
    }
}

internal fun View.initView() = applyStyle()

/** An account was chosen in the selection. */
internal val NalogSelectEvent.handled: Boolean
    get() = selection is AccountSelection.AccountSelected
