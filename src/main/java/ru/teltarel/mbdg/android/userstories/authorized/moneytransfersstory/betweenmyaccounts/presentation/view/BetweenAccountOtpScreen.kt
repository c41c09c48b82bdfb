/*
 * Shows the one-time-password step that confirms a transfer between the user's own accounts.
 * onCreateView builds the OTP holder from the container's context, injects dependencies and
 * returns the holder's view. onViewCreated then binds that holder to the activity, string
 * resources and presenter, and subscribes to presenter streams for the lifetime of the view. The
 * holder and both injected fields must be set before onViewCreated reads them.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import javax.inject.Inject
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import mobile.bank.client.app.stories.authorized.moneytransfers.betweenaccounts.presentation.Components
import app.moneytransfers.betweenaccounts.commission.TransferConfirmPresenter
import app.config.stories.main.common.otp.OtpHolder
import app.config.stories.main.finance.details.otp.holder.createOtpHolder
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard

internal class BetweenAccountOtpScreen : BaseFragment() {

    @Inject
    lateinit var source: ModuleMarker

    private lateinit var holder: OtpHolder

    @Inject
    lateinit var model: TransferConfirmPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no parent container, no view is created, so Android skips onViewCreated and the
        // holder stays uninitialised.
        container ?: return null
        val context = container.context ?: return null
        return run {
            holder = context.createOtpHolder()
            // Injection runs after the holder exists and before onViewCreated reads source and
            // model.
            Components.inject(this)
            holder.containerView
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if the injected ModuleMarker is not also a
        // StringResources.
        holder.bind(requireActivity(), source as StringResources, model)
        model.navigator.details().observe(viewLifecycleOwner, Observer { holder.updateState(source as StringResources, it) })
        model.stateHolder.observe(viewLifecycleOwner, Observer { bindState(it) })
        // Every emitted event hides the keyboard, and the event's value is ignored.
        model.events.observe(viewLifecycleOwner, Observer { holder.containerView.hideKeyboard() })
    }

    private fun bindState(state: ScreenState) {
        val isLoading = state.transfer is TransferState.LoadingState
    }

    override fun onDestroy() {
        super.onDestroy()
        // The keyboard is hidden again when the fragment itself is destroyed.
        holder.containerView.hideKeyboard()
    }
}
