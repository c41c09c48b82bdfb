/*
 * Forwards each LiveData value to the edit screen as a TemplateEditEvent, through the screen's
 * dispatchEvent extension.
 */
package app.payments.switchmap

import androidx.lifecycle.Observer
import lib.base.core.app.features.authorized.transfers.templates.edit.state.TemplateEditEvent
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateEditScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateEditScreen.CustomTemplateEditScreen.dispatchEvent

public class TemplateEditObserver<T>(
    private val screen: TemplateEditScreen
) : Observer<T> {

    override fun onChanged(value: T?) {
        // The cast targets a non-nullable type, so a null value or any other type throws here.
        val event = value as TemplateEditEvent
        screen.dispatchEvent(event)
    }
}
