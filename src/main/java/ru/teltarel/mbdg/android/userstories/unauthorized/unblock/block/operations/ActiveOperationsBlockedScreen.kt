/*
 * Shows a full-screen notice that active operations are blocked, with a call-to-bank panel, a chat
 * link and an exit button. onCreateView binds the layout's views into a holder, builds an
 * ActiveOperationsRepository from the app component's module marker, keeps it as the source and
 * passes it to the view model through its factory. onViewCreated then fills each text from that
 * module marker, cast to StringResources, and gives each control a click listener that receives
 * this screen. The chat link is shown only inside MainActivity, and the keyboard is hidden
 * whenever the screen pauses.
 */
package ru.teltarel.mbdg.android.userstories.unauthorized.unblock.block.operations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.config.StringResources
import app.bank.mobile.config.base.BaseScreen
import app.cards.mapping.DrawableUtils
import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.mobile.client.core.stories.unauthorized.auth.ui.extensions.ViewUtils
import app.mobile.client.core.stories.unauthorized.unblock.block.operations.ActiveOperationsHolder
import app.mobile.client.core.stories.unauthorized.unblock.block.operations.ActiveOperationsRepository
import app.mobile.client.core.stories.unauthorized.unblock.block.operations.ActiveOperationsSource
import app.mobile.client.core.stories.unauthorized.unblock.block.operations.ActiveOperationsViewModel
import app.mobile.client.core.stories.unauthorized.unblock.block.operations.ActiveOperationsViewModelFactory
import app.mobile.client.core.stories.unauthorized.unblock.block.operations.CallClickListener
import app.mobile.client.core.stories.unauthorized.unblock.block.operations.ChatClickListener
import app.mobile.client.core.stories.unauthorized.unblock.block.operations.ExitClickListener
import app.mobile.client.design.components.button.ButtonStyles
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign
import app.mobile.client.design.components.calltobank.styles.CallToBankDesign
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.calltobank.CallToBankView

class ActiveOperationsBlockedScreen : BaseScreen() {

    /**
     * Set in onCreateView and read in onViewCreated, which the fragment lifecycle calls
     * afterwards.
     */
    private lateinit var holder: ActiveOperationsHolder
    /**
     * Holds the same repository the view model gets; onViewCreated casts it back to
     * ActiveOperationsRepository, so assigning any other ActiveOperationsSource would make those
     * casts throw.
     */
    lateinit var source: ActiveOperationsSource
    lateinit var model: ActiveOperationsViewModel

    override fun getTheme(): Int {
        return R.style.Teltarel_Fullscreen
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.block_active_operations_screen, container, false)

        val image = view.findViewById<ImageView>(R.id.image)
        val title = view.findViewById<TextView>(R.id.title)
        val description = view.findViewById<TextView>(R.id.description)
        val callToBank = view.findViewById<CallToBankView>(R.id.callPanel)
        val chat = view.findViewById<ButtonView>(R.id.chat)
        val exit = view.findViewById<ButtonView>(R.id.exit)

        holder = ActiveOperationsHolder(image, title, description, callToBank, chat, exit)

        // Throws ClassCastException if the component resolved by Koin is not an AppComponent2.
        val moduleMarker = (get<AppComponent>() as AppComponent2).moduleMarker
        val repository = ActiveOperationsRepository(moduleMarker)
        source = repository
        // The factory is used only when this fragment has no stored view model yet; after the view
        // is recreated, the retained model keeps the repository it was first built with, while
        // source points to a new one.
        model = ViewModelProviders.of(this, ActiveOperationsViewModelFactory(repository)).get(ActiveOperationsViewModel::class.java)
        model.attach(this)

        activity?.let { ViewUtils.updateNavigationWhite(it) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setNavigationVisible(false)

        // при отсутствии локализованного текста показывается сам ключ
        holder.title.text = ((source as ActiveOperationsRepository).moduleMarker as StringResources)
            .find("Block.ActiveOperations.Title") ?: "Block.ActiveOperations.Title"
        holder.description.text = ((source as ActiveOperationsRepository).moduleMarker as StringResources)
            .find("Block.ActiveOperations.Description") ?: "Block.ActiveOperations.Description"

        with(holder.callPanel) {
            design = CallToBankDesign()
            // These two panel texts come from StringResources properties instead of key lookups,
            // so they get no key fallback.
            title = ((source as ActiveOperationsRepository).moduleMarker as StringResources).callToBankTitle
            subTitle = ((source as ActiveOperationsRepository).moduleMarker as StringResources).callToBankSubtitle
            setOnClickListener(CallClickListener(this@ActiveOperationsBlockedScreen))
        }

        with(holder.chat) {
            ButtonStyles.applyLinkStyle(this)
            title = ((source as ActiveOperationsRepository).moduleMarker as StringResources)
                .find("Block.ActiveOperations.Action.Chat") ?: "Block.ActiveOperations.Action.Chat"
            iconDrawable = DrawableUtils.getDrawable(context, R.drawable.ic_chevron_right_24)
            setOnClickListener(ChatClickListener(this@ActiveOperationsBlockedScreen))
        }

        // чат показывается только при открытии из MainActivity
        val activity = requireActivity()
        val autorized = activity is MainActivity
        // For example, when the screen is hosted by UnblockActivity, autorized is false and the
        // chat link is hidden. Its title and listener are still set beforehand.
        ViewUtils.setVisible(holder.chat, autorized)

        with(holder.exit) {
            design = SecondaryButtonDesign()
            title = ((source as ActiveOperationsRepository).moduleMarker as StringResources)
                .find("Block.ActiveOperations.Action.Close") ?: "Block.ActiveOperations.Action.Close"
            setOnClickListener(ExitClickListener(this@ActiveOperationsBlockedScreen))
        }
    }

    override fun onPause() {
        super.onPause()

        // Falls back to the fragment's root view when the activity has no focused view or the
        // fragment is detached; if both are null, nothing is hidden.
        val currentFocus: View? = activity?.currentFocus ?: view
        if (currentFocus != null) {
            ViewUtils.hideKeyboard(currentFocus)
        }
    }

}
