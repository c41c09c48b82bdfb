/*
 * Shows the result screen for a virtual card, with success or error visuals, and lets the user add
 * the card to Google Pay or finish. onCreateView inflates the layout, wraps its views in a binding
 * and passes the card model and event id from the arguments to setUp. onViewCreated styles the
 * views, wires the back and button handlers, and starts observing two view models. State from
 * ResultVccCardViewModel is drawn by renderViewState. State from ResultDigitalCardViewModel goes
 * through renderScreenState, which may call back into ResultVccCardViewModel.
 */
package ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.result.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.addCallback
import androidx.core.content.ContextCompat

import app.ui.util.ViewUtils

import javax.inject.Inject

import ru.teltarel.android.beta.R

import app.config.ScreenSource
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.digitalcard.shared.CardSource
import ru.teltarel.mbdg.android.digitalcard.shared.ResultDigitalCardViewModel
import ru.teltarel.mbdg.android.digitalcard.shared.ScreenState
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.model.CardModel
import app.vcc.residence.state.LoadState
import app.vcc.result.view.*
import app.vcc.residence.state.ResultVccCardViewState
import app.vcc.result.viewmodel.ResultVccCardViewModel
import app.mobile.platform.core.userstories.common.ui.view.extensions.formatString as formatWith
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import viewutil.setVisible
import app.cards.mapping.getDrawable as getDrawableFromResource
import core.ui.common.util.setProgressVisible
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder

import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import app.ui.result.style.WhiteBackgroundStyle

import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.resultcard.ResultCardView

class ResultVccCardScreen: BaseFragment() {
    companion object {
        private const val CARD_MODEL_BUNDLE_KEY = "CARD_MODEL_BUNDLE_KEY"
        private const val EVENT_ID_BUNDLE_KEY = "EVENT_ID_BUNDLE_KEY"
        /**
         * Both getters throw IllegalStateException through error() when the bundle is null or the
         * key is missing, so the screen cannot be built without these arguments.
         */
        private val Bundle?.eventId: String
            get() = this?.getString(EVENT_ID_BUNDLE_KEY)
                    ?: error("Can not unpack required parameter 'eventId'")
        private val Bundle?.cardModel: CardModel
            get() = this?.getParcelable(CARD_MODEL_BUNDLE_KEY)
                    ?: error("Can not unpack card model by key $CARD_MODEL_BUNDLE_KEY")
    }

    @Inject
    internal lateinit var source: ScreenSource

    @Inject
    internal lateinit var viewModel: ResultVccCardViewModel

    @Inject
    internal lateinit var digitalCardViewModel: ResultDigitalCardViewModel

    /**
     * Assigned only in onCreateView and only when inflation returns a view; onViewCreated and
     * renderViewState read it, so both need onCreateView to have set it first.
     */
    lateinit var holder: ResultVccCardBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.vcc_card_result_screen, container, false)
        if (view != null) {
            holder = ResultVccCardBinding(
                    view,
                    ProgressDialogHolder(view.context),
                    view.findViewById<ResultCardView>(R.id.cardId),
                    view.findViewById<TextView>(R.id.titleViewId),
                    view.findViewById<TextView>(R.id.subTitleViewId),
                    view.findViewById<ButtonView>(R.id.addToGooglePayViewId),
                    view.findViewById<ButtonView>(R.id.finishButtonId)
            )

            // The arguments are read here, so missing arguments throw before any view is returned.
            setUp(
                    this,
                    arguments.cardModel,
                    arguments.eventId
            )
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so it
        // cannot outlive the views it works with.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
                onBackPressed = ResultVccCardBackCallback(this)
        )
        with(holder) {
            resultCard.design = WhiteBackgroundStyle()
            resultCard.bigCardView.setDrawable(view.getDrawableFromResource(R.drawable.ic_digital_big_card_error_placeholder))
            addToGooglePay.title = source.vccAddToGooglePay
            addToGooglePay.fitContent()
            addToGooglePay.setOnClickListener(ResultVccCardSecondaryAction(this@ResultVccCardScreen, view))
            finishButton.setOnClickListener(ResultVccCardPrimaryAction(this@ResultVccCardScreen, view))
        }
        // Both observers use viewLifecycleOwner, so they get updates only while the view exists
        // and are dropped in onDestroyView.
        digitalCardViewModel.screenState.observe(viewLifecycleOwner, ResultVccCardStateObserver(this))
        viewModel.getState().observe(viewLifecycleOwner, ResultVccCardModelObserver(this))
    }

    override fun onStop() {
        super.onStop()
        // The safe call skips this when the fragment is no longer attached to an activity.
        activity?.hideKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun renderViewState(viewState: ResultVccCardViewState) {
        val loadState = viewState.loadState
        // Only ContentState counts as success, so every other state that is not idle, whether
        // known now or added later, shows the error visuals.
        val isSuccess = loadState is LoadState.ContentState

        val isIdle = viewState.loadState is LoadState.IdleState

        with(holder) {
            resultCard.statusDrawable = if (isSuccess) {
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_success_bubble)
            } else {
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_cancelled_bubble)
            }

            title.text = if (isSuccess) {
                source.vccResultSuccessTitle.formatWith("")
            } else {
                source.vccResultErrorTitle
            }
            subTitle.text = if (isSuccess) {
                source.vccResultSuccessSubtitle
            } else {
                source.vccResultErrorSubtitle
            }

            finishButton.title = if (isSuccess) {
                    source.vccResultSuccessButton
            } else {
                source.vccResultErrorButton
            }
            finishButton.design = ButtonDesignPrimary()

            // Idle shows only the progress, for example IdleState hides root and shows progress.
            // ContentState shows root with the success bubble and texts. Any other state shows
            // root with the cancelled bubble and error texts.
            root.setVisible(!isIdle)
            progressHolder.setProgressVisible(isIdle)
        }
    }

    fun renderScreenState(viewState: ScreenState) {
        // Only a virtual card source triggers the pay action. Activated and transport cards leave
        // the screen unchanged.
        when (viewState.source) {
            is CardSource.ActivatedCard -> Unit
            is CardSource.TransportCard -> Unit
            is CardSource.VirtualCard -> viewModel.onPayClicked()
        }
    }
}
