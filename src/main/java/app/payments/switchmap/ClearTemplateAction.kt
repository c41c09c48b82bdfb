package app.payments.switchmap

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateEditScreen

public class ClearTemplateAction(
    private val screen: TemplateEditScreen
) : () -> Unit {

    /**
     * This undoes TemplateNameChangeAction: the template's own icon is dropped for the default one.
     */
    override fun invoke() {
        screen.model.setIcon(null)
    }
}
