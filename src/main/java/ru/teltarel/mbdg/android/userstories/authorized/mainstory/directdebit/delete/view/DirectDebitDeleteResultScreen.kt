/*
 * Shows the outcome of deleting a direct debit once the flow has finished. onCreateView inflates
 * the result layout and wraps it in a holder. onViewCreated wires the close button, sizes the
 * download button, registers a back-press callback and observes the presenter's state. renderState
 * handles result and progress separately on every emission. The result sets the icon, title and
 * message, and on success also the download action. The progress shows or hides the loader, or
 * reports an error in an alert. source and model are lateinit and must be set before
 * onViewCreated.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.delete.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import app.cards.mapping.DrawableUtils
import androidx.core.content.ContextCompat
import app.mobile.client.core.utils.prepareButton
import app.config.ModuleMarker
import app.config.StringResources
import app.directdebit.delete.nav.bindResultScreen
import app.directdebit.delete.nav.listeners.BackCallback
import app.directdebit.delete.nav.listeners.ResultCloseClick
import app.directdebit.delete.nav.listeners.ResultDownloadClick
import app.directdebit.delete.nav.listeners.ResultStateObserver
import app.finance.credit.DirectDebitCancelPresenter
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.DirectDebitState
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.ProgressState
import app.mobile.client.android.stories.authorized.main.debit.result.state.CommissionCalculator as ResultHolder
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.ResultState
import app.mobile.client.android.stories.authorized.products.deposit.details.ui.holder.DepositHolderFactory
import ru.teltarel.mbdg.android.base.BaseFragment
import bank.mobile.client.app.utils.dpToPx
import core.framework.common.ui.showAlert as showErrorDialog
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import ui.palette.surface.LightSurfaceColors
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

class DirectDebitDeleteResultScreen : BaseFragment() {
    lateinit var source: ModuleMarker
    lateinit var model: DirectDebitCancelPresenter

    /**
     * Created in onCreateView from the inflated layout and used by every later method. Its type
     * comes through an import alias.
     */
    private lateinit var holder: ResultHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflated = inflater.inflate(
            R.layout.direct_debit_result_screen, container, false
        )
        // The holder is assigned only when inflation returned a view. onViewCreated depends on it
        // being set.
        if (inflated != null) {
            holder = DepositHolderFactory.create(inflated)
            bindResultScreen(this)
        }
        return inflated
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The action button always acts as close, whatever the result turns out to be.
        holder.actionButton.apply {
            prepareButton()
            setTitle((source as StringResources).closeButtonTitle)
            setOnClickListener(ResultCloseClick(this@DirectDebitDeleteResultScreen))
        }
        holder.downloadButton.apply {
            // The title width is 16 * 10 = 160 dp, converted to pixels for the current display.
            titleWidth = requireActivity().dpToPx(16 * 10)
        }
        // The back callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. Nothing is registered when the fragment has no activity.
        activity?.onBackPressedDispatcher
            ?.let { dispatcher ->
                dispatcher.addCallback(
                    viewLifecycleOwner, onBackPressed = BackCallback(this)
                )
            }

        model.state.observe(
            viewLifecycleOwner, ResultStateObserver(this)
        )
    }

    fun renderState(state: DirectDebitState) {
        // Idle leaves the screen untouched. Success and Cancelled each set the icon, title and
        // message.
        when (state.result) {
            ResultState.Idle -> Unit
            is ResultState.Success -> {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_success_bubble))
                holder.title.setText((source as StringResources).deleteSuccessTitle)
                // The success message is a literal in this code, while the Cancelled branch takes
                // its message from StringResources.
                holder.message.text = "Обращаем внимание,"+
                    " срок отключения может составлять до двух рабочих дней"
                // The download button is styled and given its click handler only in the Success
                // branch.
                holder.downloadButton.apply {
                    setDesign(LightSurfaceColors())
                    iconDrawable = DrawableUtils.tintDrawable(context, R.drawable.ic_download_document_dd)
                    title = "скачать заявление об отмене списания"
                    setOnClickListener(ResultDownloadClick(this@DirectDebitDeleteResultScreen))
                }
            }
            ResultState.Cancelled -> {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_cancelled_bubble))
                holder.title.setText((source as StringResources).deleteCancelledTitle)
                holder.message.setText((source as StringResources).deleteCancelledMessage)
            }
        }
        // Progress is handled independently of the result, so one state can update both parts of
        // the screen.
        when (val status = state.progress) {
            ProgressState.Hide -> holder.loader.hideLoader()
            ProgressState.Idle -> Unit
            ProgressState.Show -> holder.loader.showLoader()
            is ProgressState.Error -> {
                holder.loader.hideLoader()
                requireContext().showErrorDialog(
                    status.title, status.message, "Назад"
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The keyboard is hidden after super.onDestroy, and only while an activity is still
        // attached.
        activity?.let { it.hideKeyboard() }
    }
}
