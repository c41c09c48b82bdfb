/*
 * Runs a search form where the user enters a SNILS number to find payments, built in code rather
 * than inflated from layout XML. onCreateView creates the view holder and passes the fragment to a
 * binder. onViewCreated fills static texts from source, builds two progress views and one
 * fullscreen dialog, attaches listeners and starts observing the view model's state. Each state
 * goes to renderState, which swaps the shared dialog's content by screen event, then syncs the
 * input text, hint style and submit button. source and viewModel must be assigned before
 * onViewCreated, because lateinit access throws otherwise.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.search.snils

import android.app.Dialog
import android.content.IntentFilter
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import core.framework.common.ui.ThemeUtils.dpToPx
import core.framework.common.ui.ThemeUtils.showBottomSheet as showPopupAt
import app.config.ScreenSource
import app.config.StringResources
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.base.BaseFragment
import app.config.progress.ProgressView2
import mobile.bank.client.app.features.screens.products.info.ui.binders.createModalSearchCancelablePreloaderView
import mobile.bank.client.app.features.screens.products.info.ui.binders.createPaymentsByDefaultSearchScreen
import mobile.bank.client.app.features.screens.products.info.ui.binders.createPaymentsByDocumentExampleDialog
import app.payments.uin.search.PaymentsByStsHolder
import app.payments.uin.search.viewmodel.ButtonState
import app.payments.uin.search.viewmodel.CancelableProgressView
import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent
import payments.bysts.viewmodel.DocumentSearchScreen
import payments.passport.search.ClickHandler as ClickListenerAdapter
import payments.bysts.viewmodel.BackClickListener as PaymentsBySnilsBackListener
import payments.bysts.viewmodel.ButtonClickListener as PaymentsBySnilsButtonListener
import payments.bysts.viewmodel.FirstButtonListener as PaymentsBySnilsClickAction
import payments.bysts.viewmodel.DismissListener as PaymentsBySnilsDismissListener
import payments.bysts.viewmodel.HintClickListener as PaymentsBySnilsHintClickListener
import payments.bysts.viewmodel.CancelableProgressShowListener as PaymentsBySnilsProgressCallback
import payments.bysts.viewmodel.ProgressShowListener as PaymentsBySnilsProgressShowCallback
import payments.bysts.viewmodel.ReceiverHandler as PaymentsBySnilsReceiver
import payments.bysts.viewmodel.SecondButtonListener as PaymentsBySnilsSecondClickAction
import payments.bysts.viewmodel.PaymentsByStsSearchViewState as PaymentsBySnilsState
import payments.bysts.viewmodel.StateObserver as PaymentsBySnilsStateObserver
import payments.bysts.viewmodel.TextChangeListener as PaymentsBySnilsTextListener
import payments.bysts.viewmodel.PaymentsByStsSearchViewModel as PaymentsBySnilsViewModel
import mobile.banking.platform.app.features.common.ui.view.utils.ViewUtils.createAppearanceAnimator
import mobile.banking.platform.app.features.common.ui.view.utils.ViewUtils.fillPlaceholders
import mobile.banking.platform.app.features.common.ui.view.utils.ViewUtils.requestInputFocus
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import inputview.internal.colors.LightLinkColorScheme
import inputview.internal.colors.ToggleColorScheme
import ui.formatters.SnilsFormatter
import ru.teltarel.android.beta.R

class PaymentsBySnilsSearchScreen : BaseFragment(), DocumentSearchScreen {
    /**
     * Filled by getMetrics in onViewCreated; until then heightPixels is 0. It is read only when
     * sizing the example popup.
     */
    private val displayMetrics: DisplayMetrics = DisplayMetrics()

    /**
     * Not assigned in this class; onViewCreated observes its state, so it must be set before then.
     */
    override lateinit var viewModel: PaymentsBySnilsViewModel

    /**
     * The receiver gets only local broadcasts with this action, and only between onResume and
     * onPause.
     */
    val intentFilter: IntentFilter = IntentFilter("snils")

    /**
     * Created once per fragment instance and reused for each resume/pause registration cycle.
     */
    private val receiver = PaymentsBySnilsReceiver(this)

    /**
     * Replaced with a new instance whenever Loading opens the dialog, so the event's message is
     * shown.
     */
    override lateinit var progressView: ProgressView2
    /**
     * One dialog hosts either progress view; setContentView swaps its content, so only one
     * progress view is visible at a time.
     */
    private lateinit var progressDialog: Dialog
    override lateinit var cancelableProgressView: CancelableProgressView

    /**
     * Cast to StringResources at every use; a source of another type throws ClassCastException on
     * first access.
     */
    lateinit var source: ScreenSource

    /**
     * Created in onCreateView; every widget this fragment touches is reached through it.
     */
    private lateinit var holder: PaymentsByStsHolder

    /**
     * Handles the screen event first and then always applies the input state, so the field and
     * button update even when the event matches no branch.
     */
    override fun renderState(state: PaymentsBySnilsState) {
        val event = state.screenState
        if (event == PaymentsBySnilsEvent.Initial) {
            hideProgress()
            holder.errorBox.visibility = View.GONE
        } else if (event is PaymentsBySnilsEvent.Loading) {
            val message = event.message

            // If the dialog is already showing, Loading changes nothing, including the message.
            if (!progressDialog.isShowing) {
                progressView = ProgressView2(
                    holder.view.context,
                    message,
                )
                progressDialog.setContentView(progressView)
                progressDialog.show()
                createAppearanceAnimator(progressDialog)?.start()
                // Posting queues the callback on the view's message queue, so it runs after the
                // current pass rather than inside show().
                progressView.post(PaymentsBySnilsProgressShowCallback(this))
            }
        } else if (event == PaymentsBySnilsEvent.Searching) {
            // Dismissing first lets a Loading dialog be replaced by the cancelable view; the
            // dismiss listener set in onViewCreated fires on this dismiss.
            hideProgress()
            if (!progressDialog.isShowing) {
                // Overwrites the button text set from progressButtonText in onViewCreated.
                val progress_cancel_text = (source as StringResources).progressCancelText
                cancelableProgressView.setButtonText(progress_cancel_text)
                progressDialog.setContentView(cancelableProgressView)
                progressDialog.show()
                createAppearanceAnimator(progressDialog)?.start()
                cancelableProgressView.post(PaymentsBySnilsProgressCallback(this))
            }
        } else if (event is PaymentsBySnilsEvent.SetSubscribedText) {
            val text = event.text
            // Only updates text inside the cancelable view; the dialog's visibility is untouched.
            cancelableProgressView.setSubscribedText(text)
        } else if (event is PaymentsBySnilsEvent.ChargesFound) {
            // For a count of 3, getQuantityString picks the plural word for 3 in the current
            // locale, plural_charges formats 3 with that word, and fillPlaceholders inserts the
            // result into the title.
            val value = event.count
            val title = (source as StringResources).chargesTitle
            // getQuantityString picks the plural form for the count. If the fragment is detached,
            // context is null and fillPlaceholders receives null.
            cancelableProgressView.setTitle(
                fillPlaceholders(
                    title,
                    context?.getString(
                        R.string.plural_charges,
                        value,
                        context?.resources?.getQuantityString(R.plurals.charges, value)
                    )
                )
            )
        } else if (event == PaymentsBySnilsEvent.ShowExample) {
            hideProgress()
            val popup = createPaymentsByDocumentExampleDialog(
                holder.view.context,
                (source as StringResources).documentTitle,
                (source as StringResources).documentSubtitle(),
                R.drawable.ic_snils
            ).view
            // Размер окна для определения высоты попапа
            val popupHeight = displayMetrics.heightPixels - (holder.toolbar.height + dpToPx(requireActivity(), 8))

            // With heightPixels 2000, a toolbar 150 px high and dpToPx returning 24, the popup
            // gets 2000 − 174 = 1826 px.
            showPopupAt(holder.view.context, popup, popupHeight)
        } else if (event == PaymentsBySnilsEvent.NotFound) {
            hideProgress()
            // The error box stays visible until an Initial state or an Invalid button state hides
            // it.
            holder.errorBox.visibility = View.VISIBLE
        }

        val i = holder.input
        val inputState = state.inputState
        val text = inputState.text
        // A null text leaves whatever the user typed in place.
        if (text != null) {
            // Текст ставится, только если он отличается от введённого
            if (i.text != text) {
                i.setText(text)
            }
        }
        val button = holder.submitButton
        // Only Valid enables submit. Invalid is the only state that swaps the hint for hintText
        // with no click handler; the others restore the link style.
        when (inputState.buttonState) {
            ButtonState.Empty -> {
                applyHintStyle()
                button.isEnabled = false
            }

            ButtonState.Invalid -> {
                holder.errorBox.visibility = View.GONE
                i.design = ToggleColorScheme()
                i.hint = (source as StringResources).hintText
                i.onHintClick = null
                button.isEnabled = false
            }

            ButtonState.Incomplete -> {
                applyHintStyle()
                button.isEnabled = false
            }

            ButtonState.Valid -> {
                applyHintStyle()
                button.isEnabled = true
            }
        }
    }

    /**
     * Undoes each of the three input changes the Invalid state makes, so the field returns to its
     * normal look once input stops being invalid.
     */
    private fun applyHintStyle() {
        holder.input.design = LightLinkColorScheme()
        holder.input.hint = (source as StringResources).hintLabel
        holder.input.onHintClick = PaymentsBySnilsHintClickListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the receiver is never registered twice.
        LocalBroadcastManager.getInstance(requireActivity().applicationContext)
            .unregisterReceiver(receiver)
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is hidden before the input requests focus.
        activity?.hideKeyboard()

        LocalBroadcastManager.getInstance(requireActivity().applicationContext)
            .registerReceiver(receiver, intentFilter)

        requestInputFocus(holder.input)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no container the method returns null before holder is set; onViewCreated then does
        // not run and holder stays uninitialized.
        holder = createPaymentsByDefaultSearchScreen(container?.context ?: return null)
        // Called after holder is assigned, so the binder can reach the built views.
        PaymentsBySnilsScreenBinder.bind(this)
        return holder.view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Настраиваем статичные компоненты
        holder.toolbar.setTitle((source as StringResources).toolbarTitle)
        holder.headerView.setHeaderText((source as StringResources).headerText)
        holder.input.setPlaceholder((source as StringResources).placeholder)
        holder.input.setHint((source as StringResources).hintLabel)
        holder.submitButton.setTitle((source as StringResources).submitText)
        holder.errorBox.setMessage((source as StringResources).errorMessage)
        holder.cancelButton.setText((source as StringResources).cancelText)
        // The SnilsFormatter watcher formats the text as the user types.
        holder.input.setWatcher(SnilsFormatter())
        holder.checkBox.setText((source as StringResources).checkboxText)
        // Reset to checked every time the view is created.
        holder.checkBox.isChecked = true
        holder.captionView.text = (source as StringResources).captionText

        // Настраиваем диалоги

        // вращалка обычная
        progressView = ProgressView2(
            holder.view.context, "\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430"
        )

        // вращалка с возможностью закрыть
        cancelableProgressView = createModalSearchCancelablePreloaderView(holder.view.context)
        cancelableProgressView.setTitle((source as StringResources).progressTitle)
        cancelableProgressView.setButtonText((source as StringResources).progressButtonText)
        cancelableProgressView.setOnButtonClick(PaymentsBySnilsButtonListener(this))

        // Not cancelable, so back presses and outside touches don't close it; only the dismiss
        // calls in this class do.
        progressDialog = FullscreenDialog(holder.view.context, R.style.Teltarel_Fullscreen);
        progressDialog.setCancelable(false);
        progressDialog.setOnDismissListener(PaymentsBySnilsDismissListener(this));

        // If the activity is null, displayMetrics keeps its zero height.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // Вешаем слушатели
        holder.toolbar.setOnBackButtonClickListener(PaymentsBySnilsBackListener(this))
        holder.input.setAfterTextChanged(PaymentsBySnilsTextListener(this))
        holder.submitButton.setOnClickListener(ClickListenerAdapter(PaymentsBySnilsClickAction(this)))
        holder.cancelButton.setOnClickListener(ClickListenerAdapter(PaymentsBySnilsSecondClickAction(this)))

        // Слушаем состояние вьюмодели
        viewModel.state.observe(viewLifecycleOwner, PaymentsBySnilsStateObserver(this))
    }

    private fun hideProgress() {
        progressDialog.dismiss()
    }

    override fun onDestroyView() {
        // If onViewCreated never ran, progressDialog is uninitialized and touching it would throw.
        // Dismissing before super keeps the dialog from outliving the fragment's view.
        if (::progressDialog.isInitialized) {
            progressDialog.dismiss()
        }
        super.onDestroyView()
    }
}
