/*
 * Shows a read-only confirmation screen for a mobile auto-payment. onCreateView inflates the
 * layout, sets each headed field's inner input view as its component and gathers them all into a
 * holder. onViewCreated then fills headers and titles from the string source, and fills values
 * from the parcelable in the fragment arguments. Back and confirm clicks go to listeners built
 * from this fragment. View-model state reaches handleState through an observer tied to the view
 * lifecycle, which shows or hides the holder's progress dialog. The source and model fields are
 * lateinit, so both must be set before the view is created.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.confirm.view

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.banking.client.main.extensions.getDrawableCompat
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import app.banking.client.main.stories.cards.common.ui.utils.ViewUtils
import app.autopay.model.MobileAutoPayPresentationModel
import autopay.confirm.binding.bind
import autopay.confirm.ui.ConfirmButtonAction
import autopay.confirm.ui.ConfirmClickListener
import autopay.confirm.ui.ConfirmDataObserver
import autopay.confirm.ui.ConfirmEvent
import autopay.confirm.ui.MobileAutoPayConfirmScreenHolder as ConfirmScreenHolder
import autopay.confirm.ui.SecondaryClickAction
import autopay.confirm.presentation.ConfirmViewModel
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary as PrimaryButtonDesign
import app.ui.typography.PrimaryCaptionStyle
import formatting.formatByPatternPhone
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import lib.ui.kit.widget.binding.setDesign

class MobileAutoPayConfirmScreen : BaseFragment() {

    /**
     * Used only through a cast to StringResources in onViewCreated, so any value that does not
     * implement it throws ClassCastException there.
     */
    lateinit var source: ModuleMarker

    /**
     * Must be assigned before onViewCreated, which observes its stateLiveData; otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var model: ConfirmViewModel

    /**
     * Rebuilt in every onCreateView and read by onViewCreated, handleState and onDestroyView, so
     * none of these may run before the first onCreateView.
     */
    lateinit var holder: ConfirmScreenHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val view = inflater.inflate(R.layout.mobile_auto_pay_confirm_screen, parent, false)
        val navigationBar = view.findViewById<NavigationToolBar>(R.id.navigationBarViewId).apply {
            setDesign(LightColorScheme())
            setBackButtonDrawable(this.getDrawableCompat(R.drawable.ic_navigation_primary_left))
        }
        // Each headed field gets its inner view as component here, so the holder below can take
        // that component as the matching input entry.
        val autoPayNameWithHeader =
            view.findViewById<ComponentWithHeaderView<TextView>>(R.id.nameAutoPayId).apply {
                component = findViewById(R.id.nameAutoPayInputId)
            }
        // This is the only headed field that gets a caption design of its own.
        val sourceCardWithHeader =
            view.findViewById<ComponentWithHeaderView<CardSelectorView>>(R.id.sourceCardId)
                .apply {
                    setDesign(PrimaryCaptionStyle())
                    component = findViewById(R.id.sourceCardInputId)
                }
        val mobilePhoneWithHeader =
            view.findViewById<ComponentWithHeaderView<TextView>>(R.id.mobilePhoneId).apply {
                component = findViewById(R.id.mobilePhoneInputId)
            }
        val vendorWithHeader =
            view.findViewById<ComponentWithHeaderView<TextView>>(R.id.vendorId).apply {
                component = findViewById(R.id.vendorInputId)
            }
        val minSumWithHeader =
            view.findViewById<ComponentWithHeaderView<TextView>>(R.id.minSumId).apply {
                component = findViewById(R.id.minSumInputId)
            }
        val sumLimitWithHeader =
            view.findViewById<ComponentWithHeaderView<TextView>>(R.id.sumLimitId).apply {
                component = findViewById(R.id.sumLimitInputId)
            }
        val amountWithHeader =
            view.findViewById<ComponentWithHeaderView<TextView>>(R.id.amountId).apply {
                component = findViewById(R.id.amountInputId)
            }
        val confirmButton = view.findViewById<ButtonView>(R.id.confirmButtonId)
            .apply {
                setIconDrawable(this.getDrawableCompat(R.drawable.ic_chevron_right_24))
                setDesign(PrimaryButtonDesign())
            }
        // The progress dialog is created with this view's context, so each new view gets its own
        // dialog.
        holder = ConfirmScreenHolder(
            view = view,
            navigationBar = navigationBar,
            autoPayNameWithHeader = autoPayNameWithHeader,
            autoPayNameInput = autoPayNameWithHeader.component,
            sourceCardWithHeader = sourceCardWithHeader,
            sourceCard = sourceCardWithHeader.component,
            mobilePhoneWithHeader = mobilePhoneWithHeader,
            mobilePhoneInput = mobilePhoneWithHeader.component,
            vendorWithHeader = vendorWithHeader,
            vendorInput = vendorWithHeader.component,
            minSumWithHeader = minSumWithHeader,
            minSumInput = minSumWithHeader.component,
            sumLimitWithHeader = sumLimitWithHeader,
            sumLimitInput = sumLimitWithHeader.component,
            amountWithHeader = amountWithHeader,
            amountInput = amountWithHeader.component,
            confirmButton = confirmButton,
            progress = ProgressDialogHolder(view.context)
        )
        // activity is null while the fragment is detached, and then hiding the keyboard is
        // skipped.
        activity?.let { ViewUtils.hideKeyboard(it) }
        bind(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Headers, titles and click listeners are set whether or not the arguments carry data.
        with(holder) {
            progress.setMessage("\u041e\u0442\u043f\u0440\u0430\u0432\u043b\u044f\u0435\u043c \u0434\u0430\u043d\u043d\u044b\u0435, \u043f\u043e\u0434\u043e\u0436\u0434\u0438\u0442\u0435 \u043d\u0435\u043c\u043d\u043e\u0433\u043e")
            progress.setMessageGravity(3)
            progress.setMessageAppearance(R.style.Rbmk_Caption1)
            // Each cast below assumes source implements StringResources, and a failing cast stops
            // the rest of this setup.
            navigationBar.setTitle((source as StringResources).autoPayConfirmTitle)
            navigationBar.setOnBackButtonClickListener(ConfirmButtonAction(this@MobileAutoPayConfirmScreen))
            autoPayNameWithHeader.setHeaderText((source as StringResources).autoPayNameHeader)
            sourceCardWithHeader.setHeaderText((source as StringResources).sourceCardHeader)
            mobilePhoneWithHeader.setHeaderText((source as StringResources).mobilePhoneHeader)
            vendorWithHeader.setHeaderText((source as StringResources).vendorHeader)
            minSumWithHeader.setHeaderText((source as StringResources).minSumHeader)
            sumLimitWithHeader.setHeaderText((source as StringResources).sumLimitHeader)
            amountWithHeader.setHeaderText((source as StringResources).amountHeader)
            confirmButton.setTitle((source as StringResources).confirmButtonTitle)
            confirmButton.setOnClickListener(ConfirmClickListener(SecondaryClickAction(this@MobileAutoPayConfirmScreen)))
        }
        // When there are no arguments or nothing is stored under KEY_DATA, the inputs keep their
        // layout content and only the observer below is registered.
        data?.let { data ->
            with(holder) {
                autoPayNameInput.text = data.name
                // the formatter works on the builder in place
                mobilePhoneInput.text = SpannableStringBuilder(data.phone).also { it.formatByPatternPhone(null) }.toString()
                vendorInput.text = data.vendorName
                // With no card, the currency passed is null for all three amounts.
                minSumInput.text = ViewUtils.formatAmount(data.minSum, data.card?.currency)
                sumLimitInput.text = ViewUtils.formatAmount(data.limit, data.card?.currency)
                amountInput.text = ViewUtils.formatAmount(data.amount, data.card?.currency)
                // The card selector is filled only when a card is present. Otherwise it keeps its
                // layout state.
                data.card?.let { card ->
                    with(sourceCard) {
                        setTopText(card.balanceWithCurrency.toString())
                        setMiddleText(card.name?.toString())
                        // The raw card number goes through the formatter, while top and middle
                        // texts take the balance and name as strings.
                        number = ViewUtils.formatCardNumber(card.cardNumber)
                        paymentsDrawable = ViewUtils.getPaymentSystemDrawable(holder.view.context, card.style, card.paymentSystem, true)
                        payDrawable = ViewUtils.getPayDrawable(holder.view.context)
                        ViewUtils.applyCardStyle(this, card.style, true)
                    }
                }
            }
        }
        // Observing with viewLifecycleOwner stops updates after onDestroyView, and a recreated
        // view registers a fresh observer.
        model.stateLiveData.observe(viewLifecycleOwner, ConfirmDataObserver<ConfirmEvent>(this))
    }

    override fun onDestroyView() {
        // Hidden before super so that a dialog shown by a LoadingEvent does not stay up after the
        // view is gone.
        holder.progress.hide()
        super.onDestroyView()
    }

    /**
     * Only two events act on the screen. A LoadingEvent followed by a ReadyEvent shows and then
     * hides the dialog, and any other ConfirmEvent leaves the screen unchanged.
     */
    internal fun handleState(state: ConfirmEvent) {
        when (state) {
            ConfirmEvent.LoadingEvent -> {
                holder.progress.show()
            }
            ConfirmEvent.ReadyEvent -> {
                holder.progress.hide()
            }
            else -> {
                //nothing
            }
        }
    }

    /**
     * Read from the arguments on every access, with no caching. It is null when there are no
     * arguments or no value under KEY_DATA.
     */
    internal val data: MobileAutoPayPresentationModel?
        get() = arguments?.getParcelable<MobileAutoPayPresentationModel>(KEY_DATA)

    private companion object {

        // Bundle key under which the caller must store the presentation model in the arguments.
        private const val KEY_DATA: String = "KEY_DATA"
    }
}
