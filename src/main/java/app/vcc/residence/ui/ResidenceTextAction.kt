/*
 * Copies the entered text into the input field of the screen's start model. It does nothing if any
 * link from model down to inputField is null.
 */
package app.vcc.residence.ui

import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.residence.view.VccCardResidenceScreen

class ResidenceTextAction(
    val screen: VccCardResidenceScreen
) : (CharSequence?) -> Unit {

    override fun invoke(p1: CharSequence?) {
        screen.postStartModel.model
            ?.content
            ?.cardInfo
            ?.details
            ?.inputField
            ?.setValue(p1.toString())
    }

}
