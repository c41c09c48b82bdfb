/*
 * Shows the outcome of ordering a digital card and lets the user close the screen, retry, or add
 * the card to Google Pay. onCreateView inflates the layout, gathers its views into a holder and
 * passes the holder to bind, together with the card model and event id read from the arguments.
 * onViewCreated then sets fixed styles and texts, attaches the back, Google Pay and finish
 * handlers, and subscribes to the shared screen state and the card load state with observers that
 * receive this fragment. renderViewState switches every text, icon and button between success and
 * error variants. renderScreenState closes the screen once the card source reports success.
 */
package ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.result.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import app.config.StringResources
import app.config.googlepay.support.CardSource
import app.config.googlepay.support.ResultDigitalCardViewModel as GooglePayViewModel
import app.config.googlepay.support.ScreenState
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import ru.teltarel.mbdg.android.base.BaseFragment
import app.elnorix.model.DigitalCardModel
import elnorix.result.state.LoadState
import elnorix.result.state.ResultDigitalCardViewState
import elnorix.result.view.BackPressedHandler
import elnorix.result.view.OnAddToGooglePayClickHandler
import elnorix.result.view.OnFinishClickHandler
import elnorix.result.view.ResultDigitalCardViews
import elnorix.result.view.ScreenStateObserver
import elnorix.result.view.ViewStateObserver
import elnorix.result.view.bind
import elnorix.result.viewmodel.ResultDigitalCardViewModel
import app.mobile.platform.core.userstories.common.ui.view.extensions.formatString
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import viewutil.setVisible
import app.cards.mapping.ImageLoaderImpl
import app.cards.mapping.getDrawable
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import app.ui.result.style.WhiteBackgroundStyle
import core.android.common.extensions.loadDrawable
import core.android.common.extensions.resetLoading
import core.ui.common.util.formatMasked
import core.ui.common.util.setProgressVisible
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem

class ResultDigitalCardScreen : BaseFragment() {

    /**
     * Assigned only in onCreateView, so onViewCreated and both render methods must run after
     * inflation or they hit an uninitialized property.
     */
    private lateinit var holder: ResultDigitalCardViews
    /**
     * None of these three are assigned here; they must be set before onViewCreated, which reads
     * all of them.
     */
    lateinit var source: StringResources
    lateinit var digitalCardViewModel: ResultDigitalCardViewModel
    lateinit var sharedViewModel: GooglePayViewModel

    fun renderViewState(state: ResultDigitalCardViewState) {
        val isLoaded = state.loadState is LoadState.Success
        var maskedCardNumber = ""
        if (isLoaded) {
            val loaded = state.loadState as LoadState.Success
            // The masked number is built only on success; on error it stays empty, and the error
            // title does not use it.
            maskedCardNumber = formatMasked(loaded.card.number, 5)

            ImageLoaderImpl().loadImage(into = holder.cardView.bigCardView, imageUrl = loaded.card.imageUrl)

            // Google Pay is offered only for Visa and MasterCard cards
            val cardData = loaded.paymentSystem
            // A null payment system hides the button. For example, MasterCard makes it visible,
            // and any other system hides it. Visibility is changed only in this branch, so Loading
            // and Error keep the previous value.
            val addToGooglePayVisible = cardData != null &&
                (cardData.cardPaymentSystem == PaymentSystem.Visa || cardData.cardPaymentSystem == PaymentSystem.MasterCard)

            holder.addToGooglePayButton.setVisible(addToGooglePayVisible)
        }

        // Every state other than Success, Loading included, gets the cancelled bubble.
        holder.cardView.statusDrawable = requireContext().loadDrawable(
            if (isLoaded) R.drawable.ic_success_bubble else R.drawable.ic_cancelled_bubble
        )

        holder.title.text = if (isLoaded) {
            source.digitalCardOrderSuccessTitle.formatString(maskedCardNumber)
        } else {
            source.digitalCardOrderErrorTitle
        }

        holder.subTitle.text = if (isLoaded) {
            source.digitalCardOrderSuccessSubtitle
        } else {
            source.digitalCardOrderErrorSubtitle
        }

        holder.finishButton.also {
            // On error the same button is titled as a retry instead of a close.
            it.title = if (isLoaded) source.digitalCardOrderCloseButtonTitle else source.digitalCardOrderTryAgainButton
            it.design = if (isLoaded) ButtonDesignPrimary() else ButtonDesignPrimary()
        }

        // Both the content view and the progress dialog are toggled on every render, so they swap
        // back when loading ends.
        val isLoading = state.loadState is LoadState.Loading
        holder.view.setVisible(!isLoading)
        holder.progress.setProgressVisible(isLoading)
    }

    /**
     * Only a successful card source closes the screen. Loading, Error and any other case are
     * ignored.
     */
    fun renderScreenState(state: ScreenState) {
        when (state.cardSource) {
            is CardSource.Loading,
            is CardSource.Error -> return
            is CardSource.Success -> digitalCardViewModel.onCloseClicked()
            else -> return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.digital_card_result_screen_layout, container, false)
            ?.also {
                holder = ResultDigitalCardViews(
                    view = it,
                    progress = ProgressDialogHolder(context = it.context),
                    cardView = it.findViewById(R.id.cardId),
                    title = it.findViewById(R.id.titleViewId),
                    subTitle = it.findViewById(R.id.subTitleViewId),
                    addToGooglePayButton = it.findViewById(R.id.addToGooglePayViewId),
                    finishButton = it.findViewById(R.id.finishButtonId)
                )

                // Both getters throw IllegalStateException when the fragment was not created with
                // arguments from createArguments.
                bind(this, cardModel = getCardModel(arguments), eventId = getEventId(arguments))
            }

        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack a second handler.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            onBackPressed = BackPressedHandler(this)
        )

        holder.cardView.design = WhiteBackgroundStyle()
        // The error placeholder is shown until a successful load replaces it with the card image.
        holder.cardView.bigCardView.setDrawable(view.getDrawable(R.drawable.ic_digital_big_card_error_placeholder))

        holder.addToGooglePayButton.title = source.digitalCardOrderAddToGoogleWalletButtonTitle

        // Clears any loading state on the button before its click handler is attached.
        holder.addToGooglePayButton.resetLoading()
        holder.addToGooglePayButton.setOnClickListener(OnAddToGooglePayClickHandler(this, view))
        holder.finishButton.setOnClickListener(OnFinishClickHandler(this, view))

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // holder is never touched without views.
        sharedViewModel.screenState.observe(viewLifecycleOwner, ScreenStateObserver(this))
        digitalCardViewModel.loadState.observe(viewLifecycleOwner, ViewStateObserver(this))
    }

    override fun onPause() {
        super.onPause()
        activity?.hideKeyboard()
    }

    companion object {

        /**
         * These keys must match between createArguments and the two getters below.
         */
        private const val EVENT_ID_BUNDLE_KEY = "EVENT_ID_BUNDLE_KEY"
        private const val CARD_MODEL_BUNDLE_KEY = "CARD_MODEL_BUNDLE_KEY"

        fun createArguments(model: DigitalCardModel, eventId: String) = bundleOf(
            CARD_MODEL_BUNDLE_KEY to model,
            EVENT_ID_BUNDLE_KEY to eventId
        )

        fun getEventId(args: Bundle?): String {
            // A null bundle and a missing key both end in the exception.
            return args?.getString(EVENT_ID_BUNDLE_KEY)
                ?: throw IllegalStateException("Can not unpack required parameter 'eventId'")
        }

        fun getCardModel(args: Bundle?): DigitalCardModel {
            // The model must be Parcelable, because it is read back with getParcelable under the
            // same key it was stored with.
            return args?.getParcelable<DigitalCardModel>(CARD_MODEL_BUNDLE_KEY)
                ?: throw IllegalStateException("Can not unpack card model by key $CARD_MODEL_BUNDLE_KEY")
        }
    }
}
