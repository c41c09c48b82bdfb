/*
 * Looks up the residence screen's widgets once from an inflated root view and bundles them into a
 * ResidenceBinding. bind is the single entry point. It returns the binding only after the input
 * header is wired to its inner input and the switch is tinted.
 */
package app.vcc.residence.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import app.bank.mobile.core.progress.ProgressIndicator
import app.ui.util.setTextColorFromDimen
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class ResidenceBinding(
    val view: View,
    progress: ProgressIndicator,
    val navigationBar: NavigationToolBar,
    val residenceTitle: TextView,
    val residenceSwitch: SwitchCompat,
    val residenceInputHeaderView: ComponentWithHeaderView<InputView>,
    val continueButton: ButtonView
) {

    companion object {
        @JvmStatic
        fun bind(rootView: View): ResidenceBinding {
            val residenceView =
                rootView.findViewById<ComponentWithHeaderView<InputView>>(R.id.residenceViewId).apply {
                    // Sets the input view found inside the header as the header's component, so
                    // callers such as HintVisibilityAction can reach it through component.
                    component = findViewById(R.id.residenceInputId)
                }
            val progress = ProgressDialogHolder(rootView.context)
            // Each id must resolve in rootView's hierarchy. The progress holder is built from the
            // root view's context and passed in with the widgets.
            val resultBinding = ResidenceBinding(
                rootView,
                progress,
                rootView.findViewById(R.id.navigationBarId),
                rootView.findViewById(R.id.residenceTitleId),
                rootView.findViewById(R.id.residenceSwitchId),
                residenceView,
                rootView.findViewById(R.id.issueDigitalCardId)
            )

            // Tint the residence switch with the theme's primary text color
            resultBinding.view.context.setTextColorFromDimen(
                R.attr.textColorPrimary,
                resultBinding.residenceSwitch
            )
            // Returned only after tinting, so callers never receive an untinted switch.
            return resultBinding
        }

    }
}
