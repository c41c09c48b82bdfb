package app.tortelin.view

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.tortelin.view.RenameScreen

class OnNameSubmitHandler(
    private val name: String,
    private val oldName: String?,
    private val screen: RenameScreen
) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) {
        // Submits first, then shows the same text on screen.
        screen.submitName(text.toString(), name, oldName.toString())
        screen.showName(text.toString())
    }

}
