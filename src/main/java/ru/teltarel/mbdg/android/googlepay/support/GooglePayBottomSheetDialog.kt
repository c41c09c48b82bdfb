/*
 * Shows a bottom sheet that offers one card action and mirrors that action's progress from
 * BetweenMyAccountsViewModel. onCreateView inflates the layout and builds the ConfirmModel holder.
 * onViewCreated fills the texts from source and subscribes to the model's sheet and card states.
 * The companion helpers turn each state into a loading display, an alert or a dismissal. Final
 * outcomes go to sharedViewModel, and each dismissal goes to model; model, sharedViewModel and
 * source are lateinit, are not assigned in this class, and must be set before onViewCreated runs.
 */
package ru.teltarel.mbdg.android.googlepay.support

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.config.ScreenSource
import app.config.googlepay.support.ActionClickHandler
import app.config.googlepay.support.BetweenMyAccountsViewModel
import app.config.googlepay.support.CardSource
import app.config.googlepay.support.CardStatus
import app.config.googlepay.support.ClickListenerAdapter
import app.config.googlepay.support.ComponentsFactory
import app.config.googlepay.support.ConfirmModel
import app.config.googlepay.support.ResultDigitalCardViewModel
import app.config.googlepay.support.ScanCardViewModel
import app.config.googlepay.support.SheetState
import ru.teltarel.mbdg.android.bottomsheet.BaseBottomSheet
import app.config.ui.StyledBottomSheetDialog
import app.ui.extensions.applyBackground
import viewutil.resolveColor as getColorFromAttr
import viewutil.roundedFill as roundedRectDrawable
import app.ui.extensions.showAlert
import app.mobile.client.core.stories.common.ui.util.view.ViewUtils
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem

class GooglePayBottomSheetDialog : BaseBottomSheet() {
    lateinit var model: BetweenMyAccountsViewModel
    lateinit var sharedViewModel: ResultDigitalCardViewModel
    /**
     * Built from the inflated view in onCreateView; onViewCreated and the companion helpers read
     * it, so calling them before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var holder: ConfirmModel
    lateinit var source: ScreenSource

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return StyledBottomSheetDialog(requireContext(), R.style.Teltarel_Design_BottomSheetDialog)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater
            .inflate(R.layout.google_pay_bottom_sheet_dialog, container, false)
            .also {
                ComponentsFactory.inject(this)
                holder = ConfirmModel.create(it)
            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyBackground(
                holder.container,
                roundedRectDrawable(
                        ViewUtils.dpToPx(this, "requireActivity()", 6),
                        fillColor = getColorFromAttr(requireContext(), R.attr.backgroundColorWhite)
                )
        )

        holder.progressButton.setText(source.googlePayButtonText)
        holder.progressButton.setMode(1)
        // Both subscriptions are bound to viewLifecycleOwner, the view's lifetime, rather than to
        // the fragment's.
        model.sheetState().observe(viewLifecycleOwner) { forwardSheetState(this, it) }
        model.cardState().observe(viewLifecycleOwner) { forwardCardState(this, it) }

        holder.title.text = source.googlePayTitle
        holder.description.text = source.googlePayDescription
        holder.actionButton.setOnClickListener(ClickListenerAdapter(ActionClickHandler(this)))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal.
        model.onDialogDismissed()
    }

    companion object {

        /**
         * Returns only the arguments bundle, not a dialog, so the caller must attach it, and any
         * code reading it must use these same two key strings.
         */
        fun newInstance(cardId: String, paymentSystem: PaymentSystem) =
                bundleOf("CARD_ID_BUNDLE" to cardId, "PAYMENT_SYSTEM_BUNDLE" to paymentSystem)

        /**
         * While loading, the content is INVISIBLE rather than GONE, so it keeps its space in the
         * layout while the button shows progress.
         */
        private fun setLoading(self: GooglePayBottomSheetDialog, isLoad: Boolean) {
            if (isLoad) self.holder.progressButton.showLoading()
            else self.holder.progressButton.hideLoading()
            self.holder.content.visibility = if (isLoad) View.INVISIBLE else View.VISIBLE
        }

        /**
         * Because the when is the function's value and has no else branch, every CardSource
         * subtype needs its own branch here; Idle changes nothing.
         */
        fun forwardSheetState(dialog: GooglePayBottomSheetDialog, state: SheetState) =
                when (state.status) {
                    is CardSource.Loading -> setLoading(dialog, true)

                    is CardSource.Idle -> {}
                    is CardSource.Success -> {
                        setLoading(dialog, false)
                        // Success and Cancelled both clear loading, close the sheet and then
                        // report the outcome to sharedViewModel.
                        dialog.dismiss()
                        dialog.sharedViewModel.onSuccess()
                    }
                    is CardSource.Cancelled -> {
                        setLoading(dialog, false)
                        dialog.dismiss()
                        dialog.sharedViewModel.onCancel()
                    }
                    is CardSource.Error -> {
                        setLoading(dialog, false)
                        // On error the sheet stays open; the alert appears only if the dialog
                        // still has a context, but onError is reported either way.
                        val message = dialog.source.googlePayErrorText
                        dialog.context?.showAlert(
                                message = message,
                                positiveBtnTxt = dialog.source.googlePayErrorButtonText
                        )
                        dialog.sharedViewModel.onError()
                    }
                }

        /**
         * Only CardStatus.Closed has an effect, which is to close the sheet; Idle and every other
         * status are ignored.
         */
        fun forwardCardState(
                dialog: GooglePayBottomSheetDialog,
                state: ScanCardViewModel
        ) =
                when (state.status) {
                    is CardStatus.Idle -> {}
                    is CardStatus.Closed -> dialog.dismiss()
                    else -> {}
                }
    }
}
