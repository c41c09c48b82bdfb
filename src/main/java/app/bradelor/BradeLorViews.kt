/*
 * Groups the PIN screen's views so callers reach the toolbar, card, label, PIN field, progress
 * indicator and error dialog helper as properties.
 */
package app.bradelor

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.config.components.BranchesListAdapterHelper
import app.bank.mobile.core.progress.ProgressIndicator
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.view.pinfield.CirclePinField
import ru.teltarel.mbdg.rbmk.components.bigcard.BigCardView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * Each property is a read-only reference set once at construction. The holder finds no views
 * itself, so the caller passes ones already inflated.
 */
internal class BradeLorViews(
    rootView: View,
    val header: NavigationToolBar,
    val cardView: BigCardView,
    val pinLabel: AppCompatTextView,
    val pinInputField: CirclePinField,
    val progress: ProgressIndicator,
    val errorDialog: BranchesListAdapterHelper
)
