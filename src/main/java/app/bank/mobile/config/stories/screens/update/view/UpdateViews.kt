package app.bank.mobile.config.stories.screens.update.view

import android.view.View
import android.widget.TextView
import ru.teltarel.mbdg.android.userstories.presentation.update.view.UpdateScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

class UpdateHolder(val view: View, val title: TextView, val description: TextView, val updateButton: ButtonView, val laterButton: TextView)

class UpdateClick(private val screen: UpdateScreen) : View.OnClickListener {
    override fun onClick(v: View) = screen.model.openStore(screen)
}

/** "Later": the optional update's notice closes. */
class ActivitySessionContext(private val screen: UpdateScreen) : View.OnClickListener {
    override fun onClick(v: View) = screen.model.later(screen)
}
