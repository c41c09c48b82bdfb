/*
 * Text callback for the name field that passes the text, name and old name to the screen, then
 * updates the hint from the same text.
 */
package app.tortelin.view

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.tortelin.view.RenameScreen

class OnNameSubmitHandler(
    private val name: String?,
    private val oldName: String?,
    private val screen: RenameScreen
) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) {
        // On a null value, toString gives the text "null", not an empty string.
        screen.onNameChanged(text.toString(), name.toString(), oldName.toString())
        screen.updateHint(text.toString())
    }

}
