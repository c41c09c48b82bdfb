package app.bank.mobile.config.stories.screens.views

import android.view.View
import android.widget.TextView
import ru.teltarel.mbdg.android.userstories.presentation.view.BlockedScreen
import ru.teltarel.mbdg.android.userstories.presentation.view.PTAFBlockedScreen
import ru.teltarel.mbdg.android.userstories.presentation.view.SomethingScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.calltobank.CallToBankView

class BlockedHolder(val view: View, val title: TextView, val subTitle: TextView, val callToBank: CallToBankView, val button: ButtonView)

class SomethingHolder(val view: View, val title: TextView, val subTitle: TextView, val callToBank: CallToBankView, val button: ButtonView)

/** The anti-fraud notice's views. */
class InfoPopup(val view: View, val title: TextView, val message: TextView, val button: ButtonView)

class BlockedClick(private val screen: BlockedScreen) : View.OnClickListener {
    override fun onClick(v: View) = screen.model.callBank(screen)
}

class BlockedButtonClick(private val screen: BlockedScreen) : View.OnClickListener {
    override fun onClick(v: View) = screen.model.close(screen)
}

/** "Something went wrong": call the bank. */
class ComponentsAdapter(private val screen: SomethingScreen) : View.OnClickListener {
    override fun onClick(v: View) = screen.model.callBank(screen)
}

/** "Something went wrong": close and try again. */
class PayData(private val screen: SomethingScreen) : View.OnClickListener {
    override fun onClick(v: View) = screen.model.close(screen)
}

class MessageClick(private val screen: PTAFBlockedScreen, private val message: String) : View.OnClickListener {
    override fun onClick(v: View) = screen.model.sendMessage(screen, message)
}
