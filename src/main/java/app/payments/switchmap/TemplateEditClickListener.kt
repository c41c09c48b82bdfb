package app.payments.switchmap

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateEditScreen

/**
 * The save button saves the template's changes at the bank.
 */
public class TemplateEditClickListener(
    private val screen: TemplateEditScreen
) : View.OnClickListener {

    override fun onClick(view: View?) {
        screen.model.save()
    }
}
