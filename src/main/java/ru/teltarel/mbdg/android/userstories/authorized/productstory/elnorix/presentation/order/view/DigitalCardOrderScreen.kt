/*
 * Shows a screen for ordering a digital card. The screen is built from a card id and an event id
 * passed in its arguments. onCreateView inflates the layout, binds the view holder and hands the
 * fragment and both ids to DigitalCardOrderInjector. onViewCreated then sets up the toolbar,
 * branch dialog, account selector, card field, info and error boxes and buttons, and last of all
 * subscribes to the view model's state. renderState turns each OrderScreenState into widget
 * content and visibility, so holder, strings and model must all be set before it runs.
 */
package ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.order.view

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.VisibleForTesting
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import common.foundation.core.extensions.appendLink
import common.foundation.core.extensions.changeVisibility
import common.foundation.core.extensions.getColorAttr
import java.util.Locale
import app.config.ModuleMarker
import ru.teltarel.mbdg.android.base.BaseFragment
import app.config.userstories.authorized.productstory.digitalcards.presentation.order.AccountSelection
import app.config.userstories.authorized.productstory.digitalcards.presentation.order.AccountState
import app.config.userstories.authorized.productstory.digitalcards.presentation.order.OrderScreenState
import mobile.banking.client.app.features.authorized.products.cards.presentation.order.ui.AccountLinkAction
import mobile.banking.client.app.features.authorized.products.cards.presentation.order.ui.AccountSelectorClickAction
import mobile.banking.client.app.features.authorized.products.cards.presentation.order.ui.ActionClickListener
import mobile.banking.client.app.features.authorized.products.cards.presentation.order.ui.AfterTextChangedListener
import mobile.banking.client.app.features.authorized.products.cards.presentation.order.ui.BackButtonListener
import mobile.banking.client.app.features.authorized.products.cards.presentation.order.ui.BackPressedCallback
import mobile.banking.client.app.features.authorized.products.cards.presentation.order.ui.BranchActionListener
import mobile.banking.client.app.features.authorized.products.cards.presentation.order.ui.DigitalCardOrderHolder
import mobile.banking.client.app.features.authorized.products.cards.presentation.order.ui.DigitalCardOrderInjector
import mobile.banking.client.app.features.authorized.products.cards.presentation.order.ui.InfoClickAction
import mobile.banking.client.app.features.authorized.products.cards.presentation.order.ui.InputFocusListener
import mobile.banking.client.app.features.authorized.products.cards.presentation.order.ui.InputWatcher
import mobile.banking.client.app.features.authorized.products.cards.presentation.order.ui.OpenAccountAction
import mobile.banking.client.app.features.authorized.products.cards.presentation.order.ui.SelectAccountListener
import mobile.banking.client.app.features.authorized.products.cards.presentation.order.ui.SubmitOrderAction
import mobile.banking.client.app.features.authorized.products.cards.presentation.order.ui.ViewStateObserver
import elnorix.order.viewmodel.DigitalCardOrderViewModel
import app.ui.util.formatAmount
import mobile.banking.client.app.features.common.presentation.view.extensions.loadImage
import viewutil.setVisible
import app.cards.mapping.ColoredClickableSpan
import app.cards.mapping.ImageLoaderImpl
import app.cards.mapping.SystemBarStyles
import app.cards.mapping.DrawableUtils.getDrawable
import mobile.banking.client.app.utils.getDrawableFor
import viewutil.tint
import app.accountselector.styles.PrimaryStyleHolder
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import mobile.banking.client.design.components.button.designs.SubmitButtonDesign
import app.ui.typography.SingleLineCaptionStyle
import palette.LightPalette
import inputview.internal.colors.ConfigurableColorScheme
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

/**
 * Both lateinit properties, strings and model, are first read in onViewCreated, which runs after
 * onCreateView has called the injector with this fragment.
 */
class DigitalCardOrderScreen : BaseFragment() {

    /**
     * createArguments writes under the same two keys that getCardId and getEventId read, so a
     * bundle built here always unpacks without error.
     */
    companion object {

        /**
         * If a bundle lacks a string under this key, getCardId fails through checkNotNull with an
         * IllegalStateException.
         */
        private const val CARD_ID_BUNDLE_KEY = "CARD_ID_BUNDLE_KEY"

        private const val EVENT_ID_BUNDLE_KEY = "EVENT_ID_BUNDLE_KEY"

        /**
         * Создание аргументов для старта фрагмента
         *
         * @param cardId идентификатор карты
         * @return аргументы
         */
        fun createArguments(cardId: String, eventId: String): Bundle {
            // Both ids are stored as strings, which matches getString in the readers. For example,
            // createArguments("42", "7") gives a bundle where getCardId returns "42" and
            // getEventId returns "7".
            return bundleOf(
                CARD_ID_BUNDLE_KEY to cardId,
                EVENT_ID_BUNDLE_KEY to eventId
            )
        }

        /**
         * Получение идентификатора карты из аргументов запуска фрагмента
         *
         * @param arguments аргументы фрагмента
         * @return идентификатор карты
         */
        @VisibleForTesting
        internal fun getCardId(arguments: Bundle?) =
            checkNotNull(arguments?.getString(CARD_ID_BUNDLE_KEY)) {
                "Can not unpack 'cardId' by key '${CARD_ID_BUNDLE_KEY}'"
            }

        /**
         * Получение идентификатора события из аргументов запуска фрагмента
         *
         * @param arguments аргументы фрагмента
         * @return идентификатор события
         */
        @VisibleForTesting
        internal fun getEventId(arguments: Bundle?) =
            checkNotNull(arguments?.getString(EVENT_ID_BUNDLE_KEY)) {
                "Can not unpack required parameter 'eventId'"
            }
    }

    /**
     * Source of the screen's texts and formats, read in both onViewCreated and renderState.
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var strings: ModuleMarker

    /**
     * Kept visible for tests so they can put in their own view model. Its view state is observed
     * at the end of onViewCreated.
     */
    @VisibleForTesting
    lateinit var model: DigitalCardOrderViewModel

    /**
     * Set in onCreateView and used by every other method. Calling renderState before the view
     * exists fails on this lateinit.
     */
    private lateinit var holder: DigitalCardOrderHolder

    /**
     * Content is filled once per view from a loaded selection, while visibility is worked out
     * again on every call. Tests can call this directly with any state.
     */
    @VisibleForTesting
    fun renderState(state: OrderScreenState) {
        val selection = state.selection
        if (selection is AccountSelection.LoadedSelection) {
            if (holder.contentView.visibility != View.VISIBLE) {
                val details = selection.details
                loadImage(ImageLoaderImpl(), holder.imageView, details.imageUrl)
                holder.titleText.text = details.title
                holder.cardField.component.setText(details.cardNumber)
                val hasOwner = details.hasOwner
                // With hasOwner true, ownerName is put into ownerMessageFormat using the default
                // locale; otherwise the fixed noOwnerMessage is shown.
                val message = if (hasOwner)
                    String.format(strings.ownerMessageFormat, details.ownerName)
                else
                    strings.noOwnerMessage
                // The icon colour follows the same owner check as the message, so message and icon
                // always agree.
                val iconTint = if (hasOwner) requireContext().getColorAttr(R.attr.uiColorFill)
                else requireContext().getColorAttr(R.attr.uiColorOnDark)
                val warningCard = holder.errorBox
                warningCard.setMessage(message)
                // If the error box has no icon drawable, the tint step is skipped.
                warningCard.iconDrawable?.let { DrawableCompat.setTint(it, iconTint) }

                val linkText = holder.linkText
                val builder = SpannableStringBuilder()

                val notifyText = strings.notificationText
                builder.append(notifyText)
                appendLink(
                    builder, strings.notificationLinkText, ColoredClickableSpan(
                        this.requireContext().getColorAttr(R.attr.textColorLink),
                        AccountLinkAction(this, details)
                    )
                )

                linkText.text = builder
            }
        } else if (selection is AccountSelection.Selecting) {
            // The dialog is shown each time a Selecting state arrives, and light system bars are
            // applied to it after showing. Nothing in this method hides it.
            holder.branchesDialog.show()
            SystemBarStyles.applyLightBars(holder.branchesDialog)
        }

        // Initial and Loading leave the selector as it already is, so a selector filled earlier
        // keeps its old values until a new selected account arrives.
        when (val accountState = state.accountState) {
            is AccountState.Initial, is AccountState.Loading -> {
                // ignore
            }
            is AccountState.SelectedAccountState -> {
                val selectedAccountModel = accountState.account
                // This header is a literal string, not taken from strings.
                holder.accountSelector.setHeader("Выпустить к счету")
                holder.accountSelector.setTop(
                    formatAmount(
                        selectedAccountModel.amount,
                        selectedAccountModel.currency
                    )
                )
                holder.accountSelector.setMiddle(selectedAccountModel.balance)
            }
        }
        // This visibility block runs on every call, whatever the fill guard above decided.
        val isAccountSelected = state.accountState is AccountState.SelectedAccountState
        holder.loadingView.changeVisibility(selection is AccountSelection.Loading)
        holder.contentView.setVisible(selection is AccountSelection.LoadedSelection)
        holder.accountSelector.setVisible(isAccountSelected)
        holder.cardField.setVisible(isAccountSelected)
        holder.errorBox.setVisible(isAccountSelected)
        holder.submitButton.setVisible(isAccountSelected)
        holder.linkText.setVisible(isAccountSelected)
        // The footer shows only for a loaded selection with no selected account. For example,
        // LoadedSelection with Initial shows the footer and hides the selector, card field, error
        // box, submit button and link. With SelectedAccountState it is the other way round.
        holder.footerView.setVisible(selection is AccountSelection.LoadedSelection && !isAccountSelected)
        // The open-account button is hidden on every render, even though onViewCreated fully sets
        // it up.
        holder.openAccountButton.setVisible(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching it, because the fragment returns it and the
        // framework adds it to the container.
        val rootView = inflater.inflate(R.layout.digital_card_order_screen, container, false)
        // Binding comes before injection, so the holder already exists when anything the injector
        // wires up runs.
        holder = DigitalCardOrderHolder.bind(rootView)
        // Both getters throw if arguments are missing or lack a key, so the fragment has to be
        // created with a bundle from createArguments.
        DigitalCardOrderInjector.inject(
            this,
            getCardId(arguments),
            getEventId(arguments),
        )
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let {
            // The callback is tied to viewLifecycleOwner, so it is removed when the view is
            // destroyed. If there is no activity, no back handling is registered.
            it.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                onBackPressed = BackPressedCallback(this),
            )
        }

        // All listeners get this fragment, so they act on the current screen instance.
        holder.apply {
            toolbar.apply {
                setTitle(strings.digitalCardOrderTitle)
                setBackButtonDrawable(getDrawable(view.context, R.drawable.ic_navigation_primary_left))
                setDesign(LightColorScheme())
                setOnBackButtonClickListener(
                    BackButtonListener(
                        this@DigitalCardOrderScreen,
                        view
                    )
                )
            }

            // Texts and callbacks are set once here. Item selection goes to SelectAccountListener
            // and dismissal to BranchActionListener, while renderState decides when the dialog
            // opens.
            branchesDialog.apply {
                setTitle(strings.branchesDialogTitle)
                setSubtitle(strings.branchesDialogSubtitle)
                setButtonText(strings.branchesDialogButton)
                setCancelText(strings.branchesDialogCancel)
                setNote(strings.branchesDialogNote)
                onItemSelected = SelectAccountListener(this@DigitalCardOrderScreen)
                onDismiss = BranchActionListener(this@DigitalCardOrderScreen)
            }

            // Tapping the selector runs AccountSelectorClickAction with both the selector and the
            // fragment.
            accountSelector.apply {
                setDesign(PrimaryStyleHolder())
                setRightIcon(getDrawable(context, R.drawable.ic_right))
                setOnClickListener(
                    ActionClickListener(
                        AccountSelectorClickAction(
                            this,
                            this@DigitalCardOrderScreen
                        )
                    )
                )
            }

            cardField.apply {
                // The header is uppercased using the device's default locale, so casing rules
                // follow that locale.
                setHeaderText(strings.cardFieldHeader.uppercase(Locale.getDefault()))
                setDesign(SingleLineCaptionStyle())
                component.apply {
                    setHint(strings.cardFieldHint)
                    inputView.setHint(strings.cardFieldInputHint)
                    // The floating hint and the right button are turned off. Text changes and
                    // focus are reported to the fragment through the watcher and listeners below.
                    setHintVisible(false)
                    setRightButtonVisible(false)
                    setDesign(ConfigurableColorScheme())
                    setWatcher(InputWatcher())
                    setFocusListener(InputFocusListener(this@DigitalCardOrderScreen))
                    setAfterTextChanged(AfterTextChangedListener(this@DigitalCardOrderScreen))
                }
            }

            infoBox.apply {
                setMessage(strings.cardFieldInfo)
                setDesign(LightPalette())
                val infoIcon = getDrawableFor(this, R.drawable.ic_info)
                // The info icon uses the same fill colour attribute that renderState uses for the
                // owner case.
                infoIcon.tint(view.context.getColorAttr(R.attr.uiColorFill))
                setIconDrawable(infoIcon)
            }

            openAccountButton.apply {
                setTitle("Открыть текущий счет")
                setDesign(ButtonDesignPrimary())
                setIconDrawable(getDrawableFor(this, R.drawable.ic_chevron_right_24))
                setOnClickListener(
                    ActionClickListener(
                        OpenAccountAction
                    )
                )
            }

            // Tapping the error box runs InfoClickAction for this fragment, and renderState sets
            // its message and icon tint later.
            errorBox.apply {
                setDesign(LightPalette())
                setIconDrawable(getDrawableFor(this, R.drawable.ic_info))
                setOnClickListener(
                    ActionClickListener(
                        InfoClickAction(
                            this@DigitalCardOrderScreen
                        )
                    )
                )
            }

            // Submitting the order goes through SubmitOrderAction, and the button is visible only
            // while an account is selected.
            submitButton.apply {
                setTitle(strings.orderButtonTitle)
                setDesign(SubmitButtonDesign())
                setOnClickListener(
                    ActionClickListener(
                        SubmitOrderAction(
                            this@DigitalCardOrderScreen
                        )
                    )
                )
            }

            // Without this movement method the clickable span built in renderState would show but
            // would not respond to taps.
            linkText.movementMethod = LinkMovementMethod.getInstance()
        }

        // The subscription comes last, so the first state is drawn onto widgets that are already
        // set up. It is bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        model.getViewState().observe(viewLifecycleOwner, ViewStateObserver(this))
    }
}
