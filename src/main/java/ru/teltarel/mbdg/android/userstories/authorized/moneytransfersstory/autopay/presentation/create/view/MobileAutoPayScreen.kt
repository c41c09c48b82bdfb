/*
 * Fragment screen for setting up a mobile autopayment: it builds a form with a name, source card,
 * phone, vendor, minimum sum, sum limit and amount, and sends every edit and click to the injected
 * view model. onCreateView inflates the layout, styles each widget, gathers them into a
 * MobileAutoPayHolder and then runs injection. onViewCreated fills in texts and listeners and only
 * then observes the model, so every state arrives at views that are already set up. renderState
 * draws each SelectCardState in three independent passes for the payment, vendor and min-sum
 * parts. The min-sum picker sheet and the full-screen error dialog are the only windows the screen
 * opens itself.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.create.view

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

import javax.inject.Inject

import org.jetbrains.anko.AnkoContextImpl

import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.ui.sheet.MessageSheetView as ErrorScreenView
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import app.common.binder.ListBinderAdapter
import app.banking.client.core.stories.authorized.transfers.autopay.domain.model.contacts.ContactSelectionViewModel
import app.autopay.model.AutoPayMinSumPresentationModel
import app.autopay.model.MobileAutoPayProviderDetail
import app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.ComponentsFactory
import app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view.AutoPayMinSumBinder
import app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view.AutoPaySumAdapter
import app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view.GetPaymentStateOwner
import app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view.MinSum
import app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view.MobileAutoPayHolder
import app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view.SelectCardState
import app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view.VendorState
import autopay.create.viewmodel.MobileAutoPayViewModel as SelectCardViewModel
import app.banking.client.core.stories.authorized.transfers.payments.presentation.sheets.createMinSumSheet
import app.banking.client.core.stories.common.android.view.extensions.adjustPan
import app.banking.client.core.stories.common.android.view.extensions.bindCardSystem
import app.banking.client.core.stories.common.android.view.extensions.cardLogo
import app.banking.client.core.stories.common.android.view.extensions.cardPayDrawable
import viewutil.color
import app.banking.client.core.stories.common.android.view.extensions.interpretContractNumber
import app.banking.client.core.stories.common.android.view.extensions.prepareItemsUpdate
import app.banking.client.core.stories.common.android.view.extensions.setImage
import viewutil.setVisible
import viewutil.drawable
import app.banking.client.core.utils.setDrawableLeft
import app.banking.client.core.utils.shimmer.ShimmerStyle
import viewutil.tint
import viewutil.drawable as vectorDrawable
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import app.ui.credit.colors.DefaultColorScheme as CounterColorScheme
import app.ui.typography.SmallHintCaptionStyle as CaptionStyleDesign
import app.ui.typography.PrimaryCaptionStyle as HeaderTitleDescriptionColors
import inputview.internal.colors.LightPrimaryColorScheme as AmountColorScheme
import ui.formatters.DecimalInputFormatter as MoneyWatcher
import ui.formatters.MultilineTextFormatter
import ui.formatters.PhoneNumberFormatter as PhoneWatcher
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import rbmk.ui.colorschemes.LightSecondaryColorScheme as DisabledPaymentsInputDesign
import rbmk.ui.colorschemes.LightPrimaryColorScheme

import viewutil.colorFromAttr
import viewutil.dpToPx as convertToDimen
import shared.ui.common.extensions.createSheetDialog
import common.extensions.toCurrencySymbol as currencySign
import viewutil.createRoundedDrawable as roundedRectDrawable
import shared.ui.common.extensions.setBackgroundCompat

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.PaymentsInputView
import lib.ui.kit.widget.binding.setDesign

class MobileAutoPayScreen : BaseFragment() {

    @Inject
    lateinit var model: SelectCardViewModel
    @Inject
    lateinit var contactModel: ContactSelectionViewModel
    @Inject
    lateinit var source: StringResources
    /**
     * Holds only the full-screen error dialog from the ErrorDialog vendor state; it is replaced
     * each time that state is drawn and dismissed in onDestroyView.
     */
    private var dialog: Dialog? = null
    /**
     * Stays unfilled until the vendor row is clicked, because that click handler calls getMetrics
     * just before onVendorClick; showMinSumPicker reads heightPixels from here.
     */
    private val displayMetrics = DisplayMetrics()

    /**
     * Set in onCreateView and read by every other method, so nothing may touch it before the view
     * is created.
     */
    private lateinit var holder: MobileAutoPayHolder
    private lateinit var autoPayMinSumListBinder: AutoPayMinSumBinder
    private lateinit var glide: RequestManager

    /**
     * Builds and shows a fresh bottom sheet with its own AutoPaySumAdapter on each picker event.
     * Tapping a row saves that sum through the model and closes the sheet. A null data list leaves
     * the adapter with no items, but the selected detail is still passed on.
     */
    private fun showMinSumPicker(
        data: List<AutoPayMinSumPresentationModel>?,
        selected: MobileAutoPayProviderDetail?
    ) {
        val sheet = holder.view.context.createMinSumSheet()
        sheet.title.text = source.minSumPickerTitle
        val adapter = AutoPaySumAdapter(glide)
        sheet.list.adapter = adapter
        val heightPixels = displayMetrics.heightPixels
        // The sheet height is the screen height minus the toolbar height minus the pixel value for
        // 8. For example, 2000 px of screen, a 150 px toolbar and 24 px for 8 give a sheet of 1826
        // px.
        val height = heightPixels - holder.navigationBar.height - requireActivity().convertToDimen(8)
        val dialog = holder.view.context.createSheetDialog(sheet.root, height)
        // The click lambda captures the local dialog, not the dialog field, so picking a sum
        // closes only this sheet and leaves any error dialog alone.
        adapter.onItemClick = { item ->
            model.savePickedMinSum(item)
            dialog.dismiss()
        }
        if (data != null) {
            prepareItemsUpdate()
            adapter.items = data
            adapter.notifyDataSetChanged()
        }
        // Selection is set after the items, so it always applies to the list that is shown.
        adapter.selected = selected
        dialog.show()
    }

    /**
     * Hides the vendor shimmer and stops its animation; the Loading min-sum state is the only
     * place that starts it.
     */
    private fun stopVendorShimmer() {
        holder.autoPayVendorShimmer.visibility = View.GONE
        holder.autoPayVendorShimmer.stopShimmer()
    }

    private fun hideVendorViews() {
        holder.mobileVendorLayout.visibility = View.GONE
        holder.mobileVendorDivider.visibility = View.GONE
    }

    /**
     * Hides both ways of entering the minimum sum, the free-form input header and the list header,
     * together with their divider.
     */
    private fun hideMinSumViews() {
        holder.minSumHeader.visibility = View.GONE
        holder.minSumDivider.visibility = View.GONE
        holder.minSumRecyclerHeader.visibility = View.GONE
    }

    /**
     * Hides the vendor error layout, meaning the infobox and the repeat button.
     */
    private fun hideDivider() {
        holder.mobileVendorErrorLayout.visibility = View.GONE
    }

    private fun hideProgress() {
        holder.progress.hide()
    }

    /**
     * Applies three separate when blocks, one each for payment, vendor and minSum. In each block
     * only the first matching branch runs, so one state can change the button, the source card and
     * the vendor row all in one call. Branches only set what they need, and views they don't touch
     * keep their last values.
     */
    private fun renderState(state: SelectCardState) {
        when {
            // Hidden and Loading only toggle the progress dialog. Enabled and Disabled only toggle
            // the confirm button, which starts disabled in onCreateView.
            state.payment == GetPaymentStateOwner.Hidden -> {
                hideProgress()
            }
            state.payment == GetPaymentStateOwner.Loading -> {
                holder.progress.show()
            }
            state.payment == GetPaymentStateOwner.ReadOnly -> {
                // Show field locked
                holder.mobilePhone.setHint(source.phoneReadOnlyHint)
                // The read-only state swaps the phone input to the secondary colour scheme and
                // disables the button. Nothing here switches the design back.
                holder.mobilePhone.setDesign(DisabledPaymentsInputDesign())
                holder.confirmButton.isEnabled = false
            }
            state.payment == GetPaymentStateOwner.Enabled -> {
                holder.confirmButton.isEnabled = true
            }
            state.payment == GetPaymentStateOwner.Disabled -> {
                holder.confirmButton.isEnabled = false
            }
            // Copies the autoPay's name, recipient, payCard and vendor values into the name,
            // phone, sum limit and amount inputs, which puts their watchers and afterTextChanged
            // callbacks to work.
            state.payment is GetPaymentStateOwner.Fields -> {
                // Fill fields with autoPay data
                holder.nameInput.setText(state.payment.autoPay.name)
                holder.mobilePhone.setText(state.payment.autoPay.recipient)
                holder.sumLimitInput.setText(state.payment.autoPay.payCard)
                holder.amountInput.setText(state.payment.autoPay.vendor)
            }
            // Fills in only the amount and the phone from the message; the other inputs keep what
            // they had.
            state.payment is GetPaymentStateOwner.Message -> {
                holder.amountInput.setText(state.payment.sum)
                holder.mobilePhone.setText(state.payment.recipient)
            }
        }
        when {
            // With no vendor, the card header is shown without card data and the loading shimmer
            // is removed.
            state.vendor == VendorState.NoVendor -> {
                holder.sourceCardShimmer.visibility = View.GONE
                holder.sourceCardHeader.setVisible(true)
            }
            state.vendor is VendorState.Selected -> {
                holder.sourceCardHeader.setVisible(true)
                holder.sourceCardShimmer.visibility = View.GONE
                val selected = state.vendor.selectedCardDetail
                val single = state.vendor.single
                // A null selected card detail still shows the header and sets the click behaviour
                // below. The currency sign is applied as a suffix to all three money inputs so
                // they match the card's currency.
                if (selected != null) {
                    holder.sourceCard.setTopText(selected.descriptionCard)
                    holder.minSumInput.setSuffix(selected.currency.currencySign())
                    holder.sumLimitInput.setSuffix(selected.currency.currencySign())
                    holder.amountInput.setSuffix(selected.currency.currencySign())
                    // A null selectedAmount passes null as the middle text.
                    holder.sourceCard.setMiddleText(selected.selectedAmount?.toString())
                    holder.sourceCard.number = selected.number.interpretContractNumber()
                    holder.sourceCard.paymentsDrawable = (
                        holder.view.context.cardLogo(
                            selected.cardPaymentSystemType,
                            selected.cardType,
                            true
                        )
                    )
                    holder.sourceCard.payDrawable = holder.view.context.cardPayDrawable()
                    holder.sourceCard.bindCardSystem(selected.cardPaymentSystemType, true)
                }
                // The right arrow and the onCardClick listener are set only when single is
                // false. Otherwise both the icon and the listener are cleared.
                holder.sourceCard.setOnClickListener(
                    if (!single) {
                        holder.sourceCard.rightIcon =
                            holder.view.context.drawable(R.drawable.ic_right_vendor)
                        View.OnClickListener { model.onCardClick() }
                    } else {
                        holder.sourceCard.rightIcon = null
                        null
                    }
                )
                holder.sourceCardHeader.visibility = View.VISIBLE
                hideProgress()
            }
            // Dismisses any earlier error dialog before making a new one, so at most one is held
            // in the dialog field.
            state.vendor == VendorState.ErrorDialog -> {
                hideProgress()
                dialog?.dismiss()
                val activity = requireActivity()
                val screen = ErrorScreenView(activity)
                // The error view is created and attached through an Anko context on the activity
                // before it becomes the content of the fullscreen dialog.
                val manager: ViewManager = AnkoContextImpl(activity, activity, false)
                if (manager is ViewGroup) manager.addView(screen) else manager.addView(screen, null)
                // The button's lambda reads the dialog field when it is clicked, so it closes the
                // dialog assigned a few lines below.
                screen.setOnButtonClick { dialog?.dismiss() }
                screen.style = 2
                screen.head = source.errorTitle
                screen.subHead = source.errorSubtitle
                screen.innerTopButtonTitle = source.errorButtonTitle
                // Because the dialog is not cancelable, back presses and outside touches don't
                // close it, and only the button does.
                dialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen).apply {
                    setContentView(screen)
                    setCancelable(false)
                    show()
                }
            }
            // While the card loads, the shimmer takes the place of the card header.
            state.vendor == VendorState.Loading -> {
                holder.sourceCardShimmer.visibility = View.VISIBLE
                holder.sourceCardHeader.setVisible(false)
            }
        }
        when {
            // Hide draws nothing and leaves the vendor and min-sum views as they were.
            state.minSum == MinSum.Hide -> {
            }
            // With a default image, a generic provider icon and name are shown in place of
            // provider data. The min-sum views are not touched here.
            state.minSum == MinSum.DefaultImage -> {
                holder.mobileVendorAvatar.setImageDrawable(context?.drawable(R.drawable.ic_provider))
                holder.mobileVendorName.text = source.defaultVendorName
                holder.mobileVendorLayout.visibility = View.VISIBLE
                stopVendorShimmer()
                // Each state that finishes vendor loading (DefaultImage, Success, Empty) ends by
                // asking the model to refresh the number infobox.
                model.updateNumberInfobox()
            }
            // Loading clears the vendor row, its error layout and the min-sum views before
            // starting the shimmer, so no old provider data shows during a reload.
            state.minSum == MinSum.Loading -> {
                hideVendorViews()
                hideDivider()
                hideMinSumViews()
                holder.autoPayVendorShimmer.visibility = View.VISIBLE
                holder.autoPayVendorShimmer.startShimmer()
            }
            state.minSum is MinSum.Success -> {
                stopVendorShimmer()
                val detail = state.minSum.detail
                val sumList = state.minSum.sumList
                val errorText = state.minSum.errorText
                val selected = state.minSum.selected
                holder.mobileVendorLayout.visibility = View.VISIBLE
                holder.mobileVendorDivider.visibility = View.VISIBLE
                // Loads the provider image through the fragment's Glide manager, which is set at
                // the start of onViewCreated, with a placeholder drawable and the numeric size
                // arguments 32 and 4.
                holder.mobileVendorAvatar.setImage(
                    detail.imageUrl,
                    glide,
                    null,
                    R.drawable.ic_mobile_vendor_placeholder,
                    32,
                    4
                )
                holder.mobileVendorName.text = detail.providerName
                hideDivider()
                stopVendorShimmer()
                // A null or empty list switches to free-form entry: errorText becomes the input
                // placeholder, and any selected value is prefilled. The list binder is emptied so
                // old rows can't linger.
                if (sumList.isNullOrEmpty()) {
                    holder.minSumInput.setPlaceholder(errorText)
                    if (selected != null) {
                        holder.minSumInput.setText(selected)
                    }
                    holder.minSumHeader.visibility = View.VISIBLE
                    holder.minSumDivider.visibility = View.VISIBLE
                    holder.minSumRecyclerHeader.visibility = View.GONE
                    autoPayMinSumListBinder.update(emptyList())
                } else {
                    holder.minSumRecyclerHeader.visibility = View.VISIBLE
                    holder.minSumHeader.visibility = View.GONE
                    if (selected != null) {
                        // Items are changed in place: each one is marked selected only when its
                        // sum equals the selected value. For example, sums 100 and 300 with 300
                        // selected give false then true, and a selected value that matches none
                        // leaves all of them false.
                        autoPayMinSumListBinder.update(
                            sumList.map { item ->
                                item.selected = item.sum == selected
                                item
                            }
                        )
                    } else autoPayMinSumListBinder.update(sumList)
                    holder.minSumDivider.visibility = View.GONE
                }
                // When isEmpty is true the vendor row can't be clicked and its arrow is hidden, so
                // the picker can't be opened from it.
                holder.mobileVendorLayout.isClickable = !state.minSum.isEmpty
                holder.mobileVendorArrow.visibility = if (state.minSum.isEmpty) View.GONE else View.VISIBLE
                model.updateNumberInfobox()
            }
            // Empty removes the vendor and min-sum sections completely and shows the amount
            // divider to close off the form above the amount field.
            state.minSum == MinSum.Empty -> {
                stopVendorShimmer()
                hideMinSumViews()
                stopVendorShimmer()
                hideVendorViews()
                holder.amountDivider.visibility = View.VISIBLE
                model.updateNumberInfobox()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each form field below is a ComponentWithHeaderView wrapping an input. The input is found
        // inside its header and then assigned to that header's component property, and the holder
        // later reads it back from there.
        val view = inflater.inflate(R.layout.mobile_auto_pay_screen, container, false)

        val navigation = view.findViewById<NavigationToolBar>(R.id.navigationBarViewId).apply {
            setDesign(LightColorScheme())
            setBackButtonDrawable(vectorDrawable(R.drawable.ic_navigation_primary_left))
        }
        val nameHeader: ComponentWithHeaderView<CounterInputView> = view.findViewById(R.id.nameAutoPayId)
        nameHeader.setDesign(HeaderTitleDescriptionColors())
        val nameInput = nameHeader.findViewById<CounterInputView>(R.id.nameAutoPayInputId).apply {
            setDesign(CounterColorScheme())
            // The name input's maxTextLength is 50.
            maxTextLength = 50
            setHintVisible(false)
        }
        nameHeader.component = nameInput
        val sourceCardHeader: ComponentWithHeaderView<CardSelectorView> = view.findViewById(R.id.sourceCardId)
        sourceCardHeader.setDesign(CaptionStyleDesign())
        val sourceCard = sourceCardHeader.findViewById<CardSelectorView>(R.id.sourceCardInputId)
        sourceCardHeader.component = sourceCard
        val mobilePhoneHeader: ComponentWithHeaderView<PaymentsInputView> = view.findViewById(R.id.mobilePhoneId)
        mobilePhoneHeader.setDesign(HeaderTitleDescriptionColors())
        val mobilePhone = mobilePhoneHeader.findViewById<PaymentsInputView>(R.id.mobilePhoneInputId).apply {
            setDesign(LightPrimaryColorScheme())
            setWatcher(PhoneWatcher())
            setRightButtonVisible(false)
            setEditable(true)
            imeOptions = EditorInfo.IME_ACTION_NEXT
        }
        mobilePhoneHeader.component = mobilePhone
        val vendorErrorInfobox = view.findViewById<ErrorInfobox>(R.id.mobileVendorErrorId)
        // The warning icon is tinted with the theme's warning colour attribute before it is set on
        // the infobox.
        val icon = vendorErrorInfobox.vectorDrawable(R.drawable.ic_product_info)
        icon.tint(vendorErrorInfobox.context.colorFromAttr(R.attr.uiColorWarning))
        vendorErrorInfobox.setIconDrawable(icon)
        val vendorRepeat = view.findViewById<TextView>(R.id.mobileVendorRepeatId).apply {
            isAllCaps = true
            setTextColor(context.colorFromAttr(R.attr.textColorPrimary))
            val img = vectorDrawable(R.drawable.ic_operation_repeat_small)
            val color = color(R.color.uiOnWhiteNavigation)
            img.tint(color)
            setDrawableLeft(img)
            compoundDrawablePadding = context.convertToDimen(14)
        }
        val minSumHeader: ComponentWithHeaderView<InputView> = view.findViewById(R.id.minSumId)
        minSumHeader.setDesign(HeaderTitleDescriptionColors())
        val minSum = minSumHeader.findViewById<InputView>(R.id.minSumInputId).apply {
            setDesign(AmountColorScheme())
            setRightButtonVisible(false)
            setWatcher(MoneyWatcher())
            setHintVisible(true)
        }
        minSumHeader.component = minSum
        val rv: ComponentWithHeaderView<LinearLayout> = view.findViewById(R.id.minSumRecyclerId)
        rv.setDesign(HeaderTitleDescriptionColors())
        val minSumRecyclerView = rv.findViewById<LinearLayout>(R.id.minSumRecyclerLayoutId)
        rv.component = minSumRecyclerView
        val recyclerView: RecyclerView =
            rv.component.findViewById(R.id.minSumRecyclerViewId)
        // With no item animator, in-place selection updates from the binder are redrawn without
        // change animations.
        recyclerView.itemAnimator = null
        val recyclerViewHint: TextView =
            rv.component.findViewById(R.id.minSumRecyclerViewHintId)
        val limitInputHeader: ComponentWithHeaderView<InputView> = view.findViewById(R.id.sumLimitId)
        limitInputHeader.setDesign(HeaderTitleDescriptionColors())

        val sumLimit = limitInputHeader.findViewById<InputView>(R.id.sumLimitInputId).apply {
            setDesign(AmountColorScheme())
            setHintVisible(true)
            setRightButtonVisible(false)
            setWatcher(MoneyWatcher())
        }
        limitInputHeader.component = sumLimit
        val amountHeader: ComponentWithHeaderView<InputView> = view.findViewById(R.id.amountId)
        amountHeader.setDesign(HeaderTitleDescriptionColors())
        val amount = amountHeader.findViewById<InputView>(R.id.amountInputId).apply {
            setDesign(AmountColorScheme())
            setHintVisible(true)
            setRightButtonVisible(false)
            setWatcher(MoneyWatcher())
        }
        amountHeader.component = amount

        val buttonView = view.findViewById<ButtonView>(R.id.confirmButtonId).apply {
            setIconDrawable(vectorDrawable(R.drawable.ic_chevron_right_24))
            setDesign(ButtonDesign2())
            // The confirm button starts disabled and only an Enabled payment state turns it on.
            isEnabled = false
        }

        // The holder's argument order must match MobileAutoPayHolder's constructor. Views that
        // need no setup here are looked up directly by id.
        holder = MobileAutoPayHolder(
            view,
            navigation,
            nameHeader,
            nameHeader.component,
            sourceCardHeader,
            sourceCardHeader.component,
            view.findViewById(R.id.sourceCardShimmerId),
            view.findViewById(R.id.sourceCardDividerId),
            mobilePhoneHeader,
            mobilePhoneHeader.component,
            view.findViewById(R.id.autoPayVendorShimmerId),
            view.findViewById(R.id.mobileVendorLayoutId),
            view.findViewById(R.id.mobileVendorAvatarId),
            view.findViewById(R.id.mobileVendorNameId),
            view.findViewById(R.id.mobileVendorArrowId),
            view.findViewById(R.id.mobileVendorDividerId),
            view.findViewById(R.id.mobileVendorErrorLayoutId),
            vendorErrorInfobox,
            vendorRepeat,
            minSumHeader,
            minSumHeader.component,
            view.findViewById(R.id.minSumDividerId),
            rv,
            recyclerView,
            recyclerViewHint,
            limitInputHeader,
            limitInputHeader.component,
            view.findViewById(R.id.amountDividerId),
            amountHeader,
            amountHeader.component,
            buttonView,
            ProgressDialogHolder(view.context)
        )

        // adjustPan runs only when the fragment has an activity; with a null activity the safe
        // call skips it.
        activity?.adjustPan()

        // Injection runs after the views are built but before returning. The @Inject fields are
        // first read in onViewCreated, which runs after this returns.
        ComponentsFactory.inject(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Glide must be ready before the observers are registered, because both the Success
        // min-sum state and the picker use it.
        glide = Glide.with(this)

        // The model is initialised before any listener or observer is attached, so it is ready
        // before the first callback reaches it.
        model.init()

        holder.progress.setMessage(source.progressTitle)
        holder.navigationBar.setTitle(source.autoPayTitle)
        holder.navigationBar.setOnBackButtonClickListener {
            requireActivity().onBackPressed()
        }
        holder.nameHeader.setHeaderText(source.autoPayNameHeader)
        holder.nameInput.setWatcher(MultilineTextFormatter())
        holder.nameInput.setPlaceholder(source.autoPayNamePlaceholder)
        holder.nameInput.setAfterTextChanged {
            model.onNameChanged(it)
        }

        // Gives the card shimmer a rounded background in the theme's bright grey attribute colour,
        // with a corner radius of 4 converted by convertToDimen.
        holder.sourceCardShimmer.setBackgroundCompat(
            roundedRectDrawable(
                requireActivity().convertToDimen(4),
                holder.view.context.colorFromAttr(R.attr.backgroundColorВrightGrey)
            )
        )

        holder.sourceCardHeader.setHeaderText(source.sourceCardHeader)
        holder.mobilePhoneHeader.setHeaderText(source.mobilePhoneHeader)
        holder.mobilePhone.setHint(source.mobilePhoneHint)
        holder.mobilePhone.setPlaceholder("Номер телефона или имя")
        holder.mobilePhone.setFocusListener {
            model.onPhoneFocusChanged(it)
        }
        holder.vendorErrorInfobox.setMessage(source.vendorErrorMessage)
        holder.vendorRepeat.text = source.repeatText
        holder.vendorRepeat.setOnClickListener {
            model.onRepeatVendorClick()
        }
        // The display metrics are refreshed on each vendor click, just before the model is told,
        // so a picker opened from that click measures the current screen.
        holder.mobileVendorLayout.setOnClickListener {
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            model.onVendorClick()
        }
        // With auto-start off, the shimmer only runs when the Loading min-sum state starts it.
        holder.autoPayVendorShimmer.setShimmer(
            ShimmerStyle.AlphaBuilder()
                .setAutoStart(false)
                .build()
        )
        holder.minSumHeader.setHeaderText(source.minSumHeader)
        holder.minSumRecyclerHeader.setHeaderText(source.minSumHeader)
        holder.minSumRecyclerHeader.leftMarginHeader = requireActivity().convertToDimen(16)
        holder.minSumRecyclerViewHint.text = source.minSumHint
        holder.minSumInput.setPlaceholder(source.amountPlaceholder)
        holder.minSumInput.setHint(source.minSumHint)
        holder.minSumInput.setAfterTextChanged {
            model.onMinSumChanged(it)
        }
        // Taps on minimum-sum rows reach the model through the binder's onSelect; the picker sheet
        // saves its choice through savePickedMinSum.
        val adapter = ListBinderAdapter()
        autoPayMinSumListBinder = AutoPayMinSumBinder(
            adapter
        )
        autoPayMinSumListBinder.onSelect = { model.onMinSumSelected(it) }
        adapter.addBinder(autoPayMinSumListBinder)
        holder.minSumRecyclerView.setAdapter(adapter)

        holder.sumLimitHeader.setHeaderText(source.sumLimitHeader)
        holder.sumLimitInput.setPlaceholder(source.amountPlaceholder)
        holder.sumLimitInput.setHint(source.sumLimitHint)
        holder.sumLimitInput.setAfterTextChanged {
            model.onSumLimitChanged(it)
        }
        holder.amountHeader.setHeaderText(source.amountHeader)
        holder.amountInput.setPlaceholder(source.amountPlaceholder)
        holder.amountInput.setHint(source.amountHint)
        holder.amountInput.setAfterTextChanged {
            model.onAmountChanged(it)
        }
        holder.confirmButton.setTitle(source.confirmButtonTitle)
        holder.confirmButton.setOnClickListener { model.onConfirmClick() }

        // Observers come last and are tied to the view lifecycle, so rendering only starts on a
        // fully set-up holder and stops when the view is destroyed.
        model.getData().observe(viewLifecycleOwner, Observer { renderState(it) })
        // Each picker event is split into its data list and selected detail, and each one opens a
        // new sheet.
        model.pickerEvent.observe(viewLifecycleOwner, Observer { (data, selected) ->
            showMinSumPicker(data, selected)
        })
        // Contact results from the shared contact model are passed to the autopay model and are
        // not shown directly.
        contactModel.contactResultEvent.observe(viewLifecycleOwner, Observer {
            model.onContactSelected(it)
        })
    }

    override fun onDestroyView() {
        // Dismisses the error dialog so it does not outlive the view it was shown over, then
        // clears the field so the next view starts without one.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }
}
