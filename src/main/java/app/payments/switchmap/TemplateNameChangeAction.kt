package app.payments.switchmap

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateEditScreen

public class TemplateNameChangeAction(
    private val screen: TemplateEditScreen
) : (String) -> Unit {

    /**
     * The same string goes to the contact and the holder text, and the loading indicator is
     * hidden.
     */
    override fun invoke(selected: String) {
        screen.contactModel.setContact(selected)
        screen.loadingDialog.setLoading(false)
        screen.holder.setText(selected)
    }
}
