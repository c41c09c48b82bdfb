/*
 * Builds the screen for creating a template and connects its views to the view model. onCreateView
 * sets up the holder; onViewCreated then fills in labels, the name input, the confirm button and
 * the icon list, and reads source and model, so both must be set by then. Icon picks and text
 * edits go to the model. Its iconState and events streams come back through the companion
 * functions, which update the icon binders and handle events. The two nullable fields track one
 * progress dialog, which handleEvent opens on ShowProgress and closes on any other event and in
 * onDestroyView.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import app.mobile.bank.core.LocalizedStrings
import app.config.StringResources
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.common.binder.ListBinderAdapter
import app.client.mobile.android.progress.ProgressView
import ru.teltarel.mbdg.android.base.BaseFragment
import app.payments.switchmap.ScreenViewModel
import app.mobile.bank.core.stories.authorized.transfers.template.create.bindCreate
import app.templates.list.DefaultIconBinder
import app.templates.list.IconState
import app.templates.list.ScreenHolder
import app.templates.list.ScreenHolderFactory
import lib.base.core.app.features.authorized.transfers.templates.edit.state.ServerIconBinder
import app.templates.list.ViewEvent
import app.config.stories.shared.ui.views.extensions.fadeAnimator as createDialogAnimator

import ru.teltarel.android.beta.R

class TemplateCreateScreen : BaseFragment() {
    /**
     * Every text lookup casts this to LocalizedStrings, so the assigned object must implement that
     * type.
     */
    lateinit var source: StringResources
    lateinit var model: ScreenViewModel

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var holder: ScreenHolder

    /**
     * Both binders are assigned in onViewCreated before the iconState observer that reads them is
     * registered.
     */
    private lateinit var defaultIconBinder: DefaultIconBinder
    private lateinit var serverIconBinder: ServerIconBinder

    /**
     * Non-null only while the progress dialog is open; handleEvent checks this so a repeated
     * ShowProgress does not stack dialogs.
     */
    private var dialogController: ProgressView? = null
    private var fullscreenDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        holder = ScreenHolderFactory.createHolder(requireContext())
        bindCreate(this)
        return holder.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.toolBar.setTitle((source as LocalizedStrings).templateCreateTitle)
        holder.toolBar.setOnBackButtonClickListener {
            findNavController().popBackStack()
        }
        holder.headerComponent.setHeaderText((source as LocalizedStrings).templateIconsHeader)
        holder.counterComponent.setHeaderText((source as LocalizedStrings).templateNameHeader)
        holder.counterComponent.getComponent().setPlaceholder((source as LocalizedStrings).templateNamePlaceholder)
        holder.confirmButton.setTitle((source as LocalizedStrings).templateCreateButton)
        val counterInput = holder.counterComponent.getComponent()
        // The initial name and length limit are applied before the change listener exists, so they
        // do not reach updateText.
        counterInput.setText(model.initialName())
        counterInput.setMaxTextLength(model.maxNameLength())
        counterInput.setAfterTextChanged {
            model.updateText(it)
        }
        holder.confirmButton.setOnClickListener {
            model.submit()
        }
        val listBinder = ListBinderAdapter()
        defaultIconBinder = DefaultIconBinder(listBinder)
        serverIconBinder = ServerIconBinder(listBinder)
        listBinder.addBinders(defaultIconBinder, serverIconBinder)
        // The default placeholder is visible only when the model has no selected server icon.
        defaultIconBinder.setPlaceholderVisible(model.selectedServerIcon() == null)
        serverIconBinder.setIcon(model.selectedServerIcon())
        defaultIconBinder.changeListener = {
            model.applyIcon(it)
        }
        serverIconBinder.changeAction = {
            model.applyIcon(it)
        }
        holder.recyclerView.adapter = listBinder

        // Both observers are tied to the view lifecycle, so updates stop after onDestroyView and
        // never touch a discarded holder.
        model.iconState().observe(viewLifecycleOwner, Observer { applyIconState(this, it) })
        model.events().observe(viewLifecycleOwner, Observer { forwardEvent(this, it) })

        // Called last, once the binders and observers are in place.
        model.load()
    }

    private fun handleEvent(event: ViewEvent) {
        // A progress event opens a single blocking dialog; any other event closes it.
        if (event is ViewEvent.ShowProgress) {
            val message = (source as LocalizedStrings).progressMessage
            val dialog = fullscreenDialog
            if (dialog == null) {
                // The ProgressView is kept so it can be hidden when the dialog closes.
                dialogController = ProgressView(requireContext(), message)
                val newDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
                newDialog.setContentView(dialogController!!)
                // Not cancelable, so only a later non-progress event or onDestroyView removes it.
                newDialog.setCancelable(false)
                fullscreenDialog = newDialog
                fullscreenDialog?.show()
                fullscreenDialog?.createDialogAnimator()?.start()
                dialogController?.show()
            }
        } else {
            // The safe calls make this a no-op when no dialog is open.
            dialogController?.hide()
            fullscreenDialog?.dismiss()
            dialogController = null
            fullscreenDialog = null
        }
        // Handled apart from the dialog branch, so an event such as SetText both closes the dialog
        // and is applied.
        if (event is ViewEvent.SetButtonEnabled) {
            holder.confirmButton.setEnabled(event.enabled)
        } else if (event is ViewEvent.Submit) {
            // Has the same effect as tapping the confirm button.
            model.submit()
        } else if (event is ViewEvent.SetText) {
            holder.counterComponent.getComponent().setText(event.text)
        }
    }

    /**
     * The dialog is dismissed and released before the view goes away, so it cannot outlive the
     * screen.
     */
    override fun onDestroyView() {
        dialogController?.hide()
        fullscreenDialog?.dismiss()
        dialogController = null
        fullscreenDialog = null
        super.onDestroyView()
    }

    companion object {
        fun applyIconState(screen: TemplateCreateScreen, iconState: IconState) {
            screen.let {
                // Icon and text are rebound only when they differ from what the binder holds; the
                // server icon is always set.
                if (it.defaultIconBinder.currentIcon() != iconState.icon()) {
                    it.defaultIconBinder.bindIcon(iconState.icon())
                }
                if (it.defaultIconBinder.currentText() != iconState.text()) {
                    it.defaultIconBinder.bindText(iconState.text())
                }
                it.serverIconBinder.setIcon(iconState.serverIcon)
            }
        }

        fun forwardEvent(screen: TemplateCreateScreen, event: ViewEvent) {
            screen.handleEvent(event)
        }
    }
}
