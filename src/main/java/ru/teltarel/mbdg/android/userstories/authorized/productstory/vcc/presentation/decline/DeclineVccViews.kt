package ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.decline

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The decline screen's views. */
class DeclineVccViews(val view: View, val title: TextView, val subTitle: TextView, val finishButton: ButtonView)

/** Adapts a click action to View.OnClickListener. */
class ClickListenerAdapter(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) = action(v)
}

/** The finish button: leaves the decline screen. */
class DeclineAction(private val screen: DeclineVccScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.model.close()
}

/** The subtitle's link: opens [url] in the browser. */
class OpenLinkAction(private val fragment: Fragment, private val url: String) : (View) -> Unit {
    override fun invoke(view: View) = fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
