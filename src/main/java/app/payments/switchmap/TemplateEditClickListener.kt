package app.payments.switchmap

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateEditScreen

/**
 * Every click clears the contact model, whichever view was clicked.
 */
public class TemplateEditClickListener(
    private val screen: TemplateEditScreen
) : View.OnClickListener {

    override fun onClick(view: View?) {
        screen.contactModel.clear()
    }
}
