/*
 * Shows or hides the residence input header's hint by passing the boolean straight to
 * setHintVisible on its component.
 */
package app.vcc.residence.ui

import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.residence.view.VccCardResidenceScreen

class HintVisibilityAction(
    val screen: VccCardResidenceScreen
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        screen.holder.residenceInputHeaderView.component.setHintVisible(p1)
    }
}
