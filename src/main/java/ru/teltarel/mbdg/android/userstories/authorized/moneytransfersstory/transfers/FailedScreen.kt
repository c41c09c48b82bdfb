/*
 * A fragment that shows a failure status built from a shared holder. onCreateView creates the
 * holder from the container's context and calls bindFailedScreen with the fragment before
 * returning the root. onViewCreated then reads source, so source must be set by the time the view
 * is created. It fills the texts from source cast to ConfirmModel, hides the extra view and gives
 * the button an error design that navigates back.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.transfers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.teltarel.mbdg.android.ConfirmModel
import app.config.ModuleMarker
import ru.teltarel.mbdg.android.base.BaseFragment
import app.transfers.accounts.FailedViewModel
import app.transfers.accounts.bind as bindFailedScreen
import bank.mobile.client.app.features.authorized.shared.operations.ui.holders.createFailedHolder
import bank.mobile.client.app.features.authorized.shared.status.view.FailedScreenHolder
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import viewutil.setVisible
import uikit.bank.mobile.core.components.button.design.ButtonDesignError
import lib.ui.kit.widget.binding.setDesign

class FailedScreen : BaseFragment() {

    /**
     * Must be set before onViewCreated and must be a ConfirmModel, or the casts below throw
     * ClassCastException.
     */
    lateinit var source: ModuleMarker

    lateinit var viewModel: FailedViewModel

    private lateinit var holder: FailedScreenHolder

    /**
     * Runs on every start, so the keyboard is dismissed each time the screen comes back into view.
     */
    override fun onStart() {
        super.onStart()
        activity?.hideKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no container or context it returns null. The fragment then has no view,
        // onViewCreated is not called, and holder stays uninitialized.
        holder = container?.context?.let(::createFailedHolder) ?: return null
        // Runs after holder is assigned and before the root is handed back.
        bindFailedScreen(this)
        return holder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.title.text = (source as ConfirmModel).failedTitle
        // A "message_key" argument overrides the model's failedScreenMessage. Missing arguments or a
        // missing key fall back to the model.
        val subtitle = arguments?.getString("message_key") ?: (source as ConfirmModel).failedScreenMessage
        holder.message.text = subtitle
        holder.subtitle.text = (source as ConfirmModel).failedDescription
        holder.extra.setVisible(false)
        holder.button.setDesign(ButtonDesignError())
        // The button only goes back through the activity and does not retry anything.
        holder.button.setOnClickListener { activity?.onBackPressed() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
