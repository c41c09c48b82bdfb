package app.payments.switchmap

import androidx.lifecycle.Observer
import app.templates.list.EditScreenState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateEditScreen

public class TemplateEditObserver<T>(
    private val screen: TemplateEditScreen
) : Observer<T> {

    override fun onChanged(value: T?) {
        // Unlike VendorEditObserver, this cast throws on a null value instead of skipping it.
        val state = value as EditScreenState
        screen.applyState(state)
    }
}
