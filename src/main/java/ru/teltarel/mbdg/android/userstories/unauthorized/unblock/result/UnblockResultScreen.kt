/*
 * Shows the outcome of an unblock request identified by an event id: a progress indicator while
 * loading, then a success, error or forbidden layout with icon, title, description and action
 * buttons. onCreateView binds the views into a holder, reads the event id from the arguments,
 * takes the string source from the app component and builds the view model for that id.
 * onViewCreated then styles the buttons, registers the exit and back handlers and starts observing
 * the model's state. renderState draws each state, taking texts from the source's string resources
 * and falling back to the lookup key itself when no text is found.
 */
package ru.teltarel.mbdg.android.userstories.unauthorized.unblock.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.bank.mobile.core.features.unauthorized.common.ui.ext.isVisible
import app.unblock.audit.UnblockContract
import app.unblock.audit.UnblockInfoSource
import app.bank.mobile.core.features.unauthorized.unblock.result.BackPressedCallback
import app.bank.mobile.core.features.unauthorized.unblock.result.ExitClickListener
import app.bank.mobile.core.features.unauthorized.unblock.result.RestartClickListener
import app.bank.mobile.core.features.unauthorized.unblock.result.RetryClickListener
import app.bank.mobile.core.features.unauthorized.unblock.result.StateObserver
import app.bank.mobile.core.features.unauthorized.unblock.result.UnblockResultFactory
import app.bank.mobile.core.features.unauthorized.unblock.result.UnblockResultHolder
import app.bank.mobile.core.features.unauthorized.unblock.result.UnblockResultState
import app.bank.mobile.core.features.unauthorized.unblock.result.UnblockResultViewModel
import app.bank.mobile.core.features.unauthorized.unblock.result.resetButton
import app.unblock.audit.unblockModule
import app.cards.mapping.DrawableUtils
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import lib.style.theme.attrs.colorFromAttr
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

class UnblockResultScreen : BaseFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException, so onViewCreated and renderState rely on onCreateView
     * having run first.
     */
    internal lateinit var holder: UnblockResultHolder

    /**
     * Set in onCreateView and cast to UnblockInfoSource wherever texts are needed; a different
     * implementation would make those casts throw ClassCastException.
     */
    lateinit var source: UnblockContract
    lateinit var model: UnblockResultViewModel

    // Hides the progress and shows the result content with the exit button.
    fun resetViews() {
        // Repeat button visibility is not touched here, so every state branch that calls this sets
        // it itself.
        holder.progress.hide()
        holder.content.isVisible = true
        holder.exit.isVisible = true
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the keyboard is dismissed again whenever the screen comes back
        // to the foreground; a null activity skips it.
        activity?.hideKeyboard()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.unblock_result_screen, container, false)

        holder = UnblockResultHolder(
            progress = view.findViewById(R.id.progress),
            content = view.findViewById(R.id.content),
            icon = view.findViewById(R.id.icon),
            title = view.findViewById(R.id.title),
            description = view.findViewById(R.id.description),
            repeat = view.findViewById(R.id.repeat),
            exit = view.findViewById(R.id.exit)
        )

        val eventIdKey = "EVENT_ID_KEY"
        // The key must match the one written by createArguments. A missing or null argument throws
        // IllegalStateException with the key in the message, and a non-String value fails the cast
        // with ClassCastException.
        val eventId = arguments?.get(eventIdKey) as String? ?: error("Required argument $eventIdKey not found.")
        val appComponent: AppComponent = get()

        // Requires the injected component to be AppComponentImpl; any other implementation throws
        // ClassCastException here.
        source = (appComponent as AppComponentImpl).unblockModule.source
        // The factory is only used when no model exists yet for this fragment; after recreation
        // the stored model is returned, keeping the event id it was first built with.
        model = ViewModelProviders.of(this, UnblockResultFactory(this, appComponent, eventId))
            .get(UnblockResultViewModel::class.java)
        model.attach(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        holder.progress.apply {
            // If no text exists for the key, the key itself is shown, e.g. the progress reads
            // "Unblock.Result.Progress.Sending".
            text = (((source as UnblockInfoSource).strings as StringResources).getText("Unblock.Result.Progress.Sending")
                ?: "Unblock.Result.Progress.Sending").toString()
            setStyle(1)
        }
        holder.exit.setOnClickListener(ExitClickListener(this))

        holder.repeat.apply {
            setDesign(ButtonDesignPrimary())
            iconColor = context.colorFromAttr(R.attr.uiColorOutline)
            iconDrawable = DrawableUtils.getDrawable(requireContext(), R.drawable.ic_repeat_operation_24)
        }

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed; with
        // no activity attached it is not registered at all.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressed = BackPressedCallback(this))

        // Observation is bound to the view lifecycle, so updates stop once the view is destroyed,
        // and a recreated view registers a fresh observer.
        model.state.observe(viewLifecycleOwner, StateObserver(this))
    }

    /**
     * Each branch sets progress, button visibility, icon and texts for one state; Error and
     * Forbidden share a layout and differ only in texts and the repeat button's listener.
     */
    fun renderState(state: UnblockResultState) = when (state) {
        is UnblockResultState.Loading -> {
            holder.progress.show()
            holder.resultContent.isVisible = false
            holder.exit.isVisible = false
        }

        is UnblockResultState.Success -> {
            resetViews()
            holder.repeat.isVisible = false
            holder.exit.apply {
                resetButton()
                // Success is the only state whose exit title comes from the source's laterLabel
                // instead of a string resource key.
                title = (source as UnblockInfoSource).laterLabel
            }
            holder.icon.setImageDrawable(DrawableUtils.getDrawable(requireContext(), R.drawable.ic_success_bubble))
            holder.title.text = ((source as UnblockInfoSource).strings as StringResources)
                .getText("Unblock.Result.Title") ?: "Unblock.Result.Title"
            holder.description.text = ((source as UnblockInfoSource).strings as StringResources)
                .getText("Unblock.Result.Description") ?: "Unblock.Result.Description"
        }

        is UnblockResultState.Error -> {
            resetViews()
            holder.repeat.isVisible = true
            holder.icon.setImageDrawable(DrawableUtils.getDrawable(requireContext(), R.drawable.ic_cancelled_bubble))
            holder.title.text = ((source as UnblockInfoSource).strings as StringResources)
                .getText("Unblock.Result.Error.Title") ?: "Unblock.Result.Error.Title"
            holder.description.text = ((source as UnblockInfoSource).strings as StringResources)
                .getText("Unblock.Result.Error.Description") ?: "Unblock.Result.Error.Description"
            holder.repeat.apply {
                title = ((source as UnblockInfoSource).strings as StringResources)
                        .getText("Unblock.Result.Error.Action.Retry") ?: "Unblock.Result.Error.Action.Retry"
                // The same repeat button serves Error and Forbidden, so its listener is replaced
                // on each render: retry here, restart in the Forbidden branch.
                setOnClickListener(RetryClickListener(this@UnblockResultScreen))
            }
            holder.exit.apply {
                resetButton()
                title = ((source as UnblockInfoSource).strings as StringResources)
                        .getText("Unblock.Result.Error.Action.Exit") ?: "Unblock.Result.Error.Action.Exit"
            }
        }

        is UnblockResultState.Forbidden -> {
            resetViews()
            holder.repeat.isVisible = true
            holder.icon.setImageDrawable(DrawableUtils.getDrawable(requireContext(), R.drawable.ic_cancelled_bubble))
            holder.title.text = ((source as UnblockInfoSource).strings as StringResources)
                .getText("Unblock.Result.Forbidden.Title") ?: "Unblock.Result.Forbidden.Title"
            holder.description.text = ((source as UnblockInfoSource).strings as StringResources)
                .getText("Unblock.Result.Forbidden.Description") ?: "Unblock.Result.Forbidden.Description"
            holder.repeat.apply {
                title = ((source as UnblockInfoSource).strings as StringResources)
                        .getText("Unblock.Result.Forbidden.Action.Restart") ?: "Unblock.Result.Forbidden.Action.Restart"
                setOnClickListener(RestartClickListener(this@UnblockResultScreen))
            }
            holder.exit.apply {
                resetButton()
                title = ((source as UnblockInfoSource).strings as StringResources)
                        .getText("Unblock.Result.Forbidden.Action.Exit") ?: "Unblock.Result.Forbidden.Action.Exit"
            }
        }
    }

    companion object {

        @JvmStatic
        fun createArguments(eventId: String) = bundleOf("EVENT_ID_KEY" to eventId)
    }
}
