package ru.teltarel.mbdg.android.userstories.authorized.profilestory.velrotra.view

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The SBP settings screen's views, in the order the screen builds them. */
internal class VelroTraViews(
    val view: View,
    val toolbar: NavigationToolBar,
    val sbpSwitch: SwitchCompat,
    val switchError: ErrorInfobox,
    val accountError: ErrorInfobox,
    val accountSelector: AccountSelectorView,
    val accountComponent: ComponentWithHeaderView<TextView>,
    val accountText: TextView,
    val inviteButton: ButtonView,
    val inviteHint: TextView,
    val infoTitle: TextView,
    val infoText: TextView,
)
