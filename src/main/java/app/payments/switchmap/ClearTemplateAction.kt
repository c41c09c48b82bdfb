package app.payments.switchmap

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateEditScreen

public class ClearTemplateAction(
    private val screen: TemplateEditScreen
) : () -> Unit {

    /**
     * This undoes TemplateNameChangeAction: the contact and text are cleared and loading is turned
     * on.
     */
    override fun invoke() {
        screen.contactModel.setContact(null)
        screen.loadingDialog.setLoading(true)
        screen.holder.setText(null)
    }
}
