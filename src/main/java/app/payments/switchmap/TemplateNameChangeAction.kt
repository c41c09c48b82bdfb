/*
 * A (String) -> Unit callback that sets the chosen icon on the edit screen's model;
 * ClearTemplateAction resets the icon to null.
 */
package app.payments.switchmap

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateEditScreen

public class TemplateNameChangeAction(
    private val screen: TemplateEditScreen
) : (String) -> Unit {

    /**
     * The icon [selected] becomes the template's own.
     */
    override fun invoke(selected: String) {
        screen.model.setIcon(selected)
    }
}
