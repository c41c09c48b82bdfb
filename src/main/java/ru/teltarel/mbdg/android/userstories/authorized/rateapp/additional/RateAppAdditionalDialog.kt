/*
 * Presents a rate-the-app dialog that the user cannot cancel. Its title, message and primary
 * button caption come from the model's state, and its primary action opens an app store chosen by
 * the model's store type. onCreateDialog builds the undecorated dialog, and onCreateView inflates
 * the layout, keeps the views in a RateAppViews holder and calls setup. onViewCreated wires the
 * clicks and subscribes bindState and openStore through observers. source and model are lateinit
 * and are read in onViewCreated, so they must be assigned before it runs.
 */
package ru.teltarel.mbdg.android.userstories.authorized.rateapp.additional

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.teltarel.android.beta.R
import app.config.ScreenSource
import app.rateapp.additional.*
import ru.teltarel.mbdg.android.utils.openAppGallery
import ru.teltarel.mbdg.android.utils.openGooglePlay
import ru.teltarel.mbdg.android.utils.openMarket
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary

class RateAppAdditionalDialog : DialogFragment() {

    lateinit var source: ScreenSource
    lateinit var model: RateAppModel

    private lateinit var holder: RateAppViews

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext(), R.style.Teltarel_Dialog_WithoutDecor)
        // With cancelable set to false, back presses and taps outside the dialog do not dismiss
        // it.
        setCancelable(false)
        return dialog.create()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.rate_app_additional_layout, container, false).let {
            val currentHolder = it
            val rates = RateAppViews(
                    root = currentHolder,
                    title = currentHolder.findViewById(R.id.headerId),
                    message = currentHolder.findViewById(R.id.messageId),
                    actionButton = currentHolder.findViewById(R.id.actionButtonId),
                    rejectButton = currentHolder.findViewById(R.id.rejectId)
            )
            rates.actionButton.design = ButtonDesignPrimary()
            holder = rates
            rates.root
        }
        setup(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.show()

        holder.rejectButton.text = source.rateAppAdditionalReject

        holder.actionButton.setOnClickListener(ClickListenerWrapper(PrimaryClickAction(this)))
        holder.rejectButton.setOnClickListener(ClickListenerWrapper(CloseClickAction(this)))

        // Observing with viewLifecycleOwner ties both subscriptions to the view, so they stop when
        // the view is destroyed and do not pile up when it is recreated.
        model.state.observe(viewLifecycleOwner, StateObserver(this))
        model.storeType.observe(viewLifecycleOwner, StoreTypeObserver(this))
    }

    /**
     * Overwrites the title, message and action button caption on every emitted state; the reject
     * button text stays as set in onViewCreated.
     */
    fun bindState(state: RateAppState) {
        holder.title.text = state.title
        holder.message.text = state.message
        holder.actionButton.title = state.actionTitle
    }

    fun openStore(storeType: StoreType?) {
        when (storeType) {
            StoreType.GOOGLE_PLAY -> openGooglePlay()
            StoreType.APP_GALLERY -> openAppGallery()
            // Unknown or missing store type
            else -> openMarket()
        }
    }
}
