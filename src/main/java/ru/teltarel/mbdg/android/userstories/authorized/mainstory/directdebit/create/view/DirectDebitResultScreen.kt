/*
 * Shows the result of creating a direct debit. It inflates the layout, builds a view holder from
 * it and injects dependencies, then re-renders every DirectDebitState that the model's LiveData
 * emits. The result dialog chooses the icon, title, message and download button. The process state
 * drives the loader and the error popup. Retry, download and back presses are passed to the model,
 * and every text is read by casting source to StringResources.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.create.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.mobile.client.android.stories.authorized.main.debit.create.DirectDebitResultInjector
import app.directdebit.viewmodel.DirectDebitModel
import app.mobile.client.android.stories.authorized.main.debit.result.state.CommissionCalculator
import app.mobile.client.android.stories.authorized.main.debit.result.state.DirectDebitState
import app.mobile.client.android.stories.authorized.main.debit.result.state.ProcessState
import app.mobile.client.android.stories.authorized.main.debit.result.state.ResultDialog.Cancelled
import app.mobile.client.android.stories.authorized.main.debit.result.state.ResultDialog.Success
import app.mobile.client.android.stories.authorized.products.deposit.details.ui.holder.DepositHolderFactory
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.config.mapping.loadDrawable
import ui.palette.surface.LightSurfaceColors
import app.mobile.client.core.utils.prepareButton
import core.ui.common.ext.showInfoPopup
import bank.mobile.client.app.utils.dpToPx as widthInPx
import androidx.activity.addCallback as addBackPressedCallback
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

class DirectDebitResultScreen : BaseFragment() {

    /**
     * Each use casts this to StringResources, so an injected ModuleMarker that does not implement
     * it throws ClassCastException at the first render or click.
     */
    lateinit var source: ModuleMarker

    lateinit var model: DirectDebitModel

    private lateinit var holder: CommissionCalculator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.direct_debit_result_screen,
            container,
            false
        )?.also {
            // The holder is built from the freshly inflated view before injection, and both happen
            // in onCreateView, so holder, source and model are all set by the time onViewCreated
            // uses them.
            holder = DepositHolderFactory.create(it)
            DirectDebitResultInjector.inject(this)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(holder) {
            actionButton.prepareButton()
            actionButton.setTitle((source as StringResources).actionButtonTitle)
            actionButton.setOnClickListener { model.retry() }
            // Converts 160 dp to pixels through the activity, so the width follows the device
            // density.
            downloadButton.titleWidth = requireActivity().widthInPx(160)
            // The callback is bound to viewLifecycleOwner, so it is dropped with the view; while
            // it is active, back calls model.close() instead of the default back handling.
            activity?.onBackPressedDispatcher?.addBackPressedCallback(viewLifecycleOwner) {
                model.close()
            }
        }
        with(model) {
            // Observing with viewLifecycleOwner stops updates once the view is destroyed, and a
            // newly created view gets the latest state again.
            state.observe(
                viewLifecycleOwner,
                Observer { it.renderState() }
            )
        }
    }

    private fun DirectDebitState.renderState() {

        with(holder.icon) {
            // The else branch leaves the icon unchanged, so any dialog other than Success or
            // Cancelled keeps whatever was shown before.
            when (resultDialog) {
                is Success -> setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_success_bubble))
                Cancelled -> setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_cancelled_bubble))
                else -> {}
            }
        }

        with(holder.title) {
            when (resultDialog) {
                is Success -> holder.title.setText((source as StringResources).successTitle)
                Cancelled -> holder.title.setText((source as StringResources).cancelledTitle)
                else -> {}
            }
        }

        with(holder.message) {
            when (resultDialog) {
                is Success -> setText((source as StringResources).successMessage)
                Cancelled -> setText((source as StringResources).cancelledMessage)
                else -> {}
            }
        }

        // The download button is set up only for Success, and each Success render replaces its
        // click listener.
        with(holder.downloadButton) {
            when (resultDialog) {
                is Success -> {
                    setDesign(LightSurfaceColors())
                    iconDrawable = loadDrawable(R.drawable.ic_download_document_dd)
                    title = (source as StringResources).downloadButtonTitle
                    setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            model.download()
                        }


                    })
                }
                else -> {}
            }
        }

        with(holder.loader) {
            when (process) {
                ProcessState.Loading -> showLoader()
                ProcessState.Loaded -> hideLoader()
                is ProcessState.Error -> {
                    hideLoader()
                    requireContext().showInfoPopup(
                        title = process.title,
                        message = process.message,
                        button = (source as StringResources).dialogButtonText
                    )
                }
                else -> {
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard every time the fragment pauses, for example when leaving the screen.
        activity?.hideKeyboard()
    }
}
