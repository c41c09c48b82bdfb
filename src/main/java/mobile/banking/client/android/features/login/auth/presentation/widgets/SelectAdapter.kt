package mobile.banking.client.android.features.login.auth.presentation.widgets

import auth.unauthorized.viewmodel.coroutine.SelectOption
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton
import ui.actionslider.ActionSliderDataSource

/** The ways to log in, one slider button each. */
class SelectAdapter(val items: List<SelectOption>) : ActionSliderDataSource {

    override val isSelectable: Boolean = false

    override fun count(): Int = items.size

    override fun bindButton(view: ActionButton, position: Int) {
        view.title = items[position].title
    }
}
