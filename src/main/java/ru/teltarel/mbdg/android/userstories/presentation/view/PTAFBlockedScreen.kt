/*
 * Shows a full-screen blocked popup with a title, a message and one primary button, and styles the
 * system bars on each resume. onCreateView inflates the layout, stores its views in an InfoPopup
 * and registers the screen with PtafBlockedScreenRegistry. onViewCreated reads every string from
 * source, cast to StringResources, so source must be assigned before the view is created. It also
 * composes a longer text from those strings and the fragment arguments, which goes only to the
 * MessageClick handler.
 */
package ru.teltarel.mbdg.android.userstories.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ModuleMarker
import app.config.StringResources
import app.bank.mobile.config.base.BaseScreen
import app.bank.mobile.config.stories.common.ui.extensions.views.statusWhiteNavigationDark
import app.bank.mobile.config.stories.screens.PtafBlockedScreenRegistry
import app.bank.mobile.config.stories.screens.models.PTAFBlockedModel
import app.bank.mobile.config.stories.screens.views.InfoPopup
import app.bank.mobile.config.stories.screens.views.MessageClick
import app.bank.mobile.resources.components.designs.presets.BigButtonViewPrimary
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

class PTAFBlockedScreen : BaseScreen() {
    private lateinit var holder: InfoPopup
    lateinit var model: PTAFBlockedModel
    lateinit var source: ModuleMarker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ptaf_blocked_screen, container, false)
        val holder = InfoPopup(
            view = view,
            title = view.findViewById(R.id.titleViewId),
            message = view.findViewById(R.id.messageViewId),
            button = view.findViewById(R.id.buttonViewId)
        )
        this.holder = holder
        PtafBlockedScreenRegistry.register(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Text handed on to the button's click handler
        val message = StringBuilder().apply {
            appendLine((source as StringResources).ptafBlockedMessage)
            appendLine()
            appendLine((source as StringResources).ptafBlockedDetails)
            appendLine()
            // The value under "message_key" in the fragment arguments closes the text. With
            // message A, details B and key C, the result is A, an empty line, B, an empty line,
            // then C.
            val action = arguments?.getString("message_key")
            append(action)
        }.toString()

        holder.apply {
            title.text = (source as StringResources).ptafBlockedTitle
            // The screen itself shows only ptafBlockedMessage, while the details and the argument
            // value reach only the click handler through the composed text.
            this.message.text = (source as StringResources).ptafBlockedMessage
            button.title = (source as StringResources).ptafBlockedButtonTitle
            button.setDesign(BigButtonViewPrimary())
            // MessageClick receives this screen together with the composed text.
            button.setOnClickListener(MessageClick(this@PTAFBlockedScreen, message))
        }
    }

    override fun getTheme() = R.style.Teltarel_Fullscreen

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the bar styling is restored when the user comes back from
        // another screen, and it is skipped while no activity is attached.
        activity?.statusWhiteNavigationDark()
    }
}
