/*
 * Builds a settings screen in code with Anko: a switch, an account choice, warning boxes, and
 * either an info section or an invite button with a hint. onCreateView builds the view tree and
 * gathers the views into a VelroTraViews holder. onViewCreated fills the texts from source, wires
 * clicks and the switch to the view model, and observes three of its streams. Settings states
 * drive a fullscreen progress dialog and which views are shown, finance events open a bottom-sheet
 * account picker, and info events open a description sheet. The dialog and sheet fields are shared
 * by these handlers and cleared in onDestroyView.
 */
package ru.teltarel.mbdg.android.userstories.authorized.profilestory.velrotra.view

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.foundation.core.layout.createBottomSheet
import com.foundation.core.layout.dpToPx
import com.foundation.core.layout.getAttrColor
import com.foundation.core.layout.setTextAppearanceCompat
import com.google.android.material.bottomsheet.BottomSheetDialog

import org.jetbrains.anko.appcompat.v7.switchCompat
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent

import ru.teltarel.android.beta.R
import app.config.ScreenSource
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.progress.createProgressView
import ru.teltarel.mbdg.android.utils.applyTint
import ru.teltarel.mbdg.android.utils.createRoundedDrawable
import ru.teltarel.mbdg.android.utils.getDrawableById
import ru.teltarel.mbdg.android.utils.getDrawableCompat
import ru.teltarel.mbdg.android.dialogs.ProgressView
import ru.teltarel.mbdg.android.userstories.authorized.accounts.selection.ui.holders.accountsBottomSheetHolder
import velrotra.navigation.bindViewModel as injectVelroTra
import app.velrotra.event.VelroTraFinanceEventArgs as AccountPickerEvent
import app.velrotra.model.SettingsState as SbpState
import app.velrotra.viewmodel.VelroTraViewModel
import mobile.client.core.app.unblock.flow.ui.common.extensions.animateDialog
import app.ui.util.formatAmount
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.inflate as inflateLayout

import app.resources.LayoutIds
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import app.accountselector.styles.PrimaryStyleHolder
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

internal class VelroTraScreen : BaseFragment() {
    /**
     * Built once per view in onCreateView; every handler below reads views through it, so none may
     * run before onCreateView has returned a view.
     */
    private lateinit var holder: VelroTraViews
    /**
     * Holds the fullscreen progress dialog while a Loading state is shown; it is null otherwise,
     * and handleStateChange uses that null to decide whether a new dialog is needed.
     */
    private var dialog: Dialog? = null
    private var progressDialog: ProgressView? = null
    /**
     * The account picker sheet currently open, kept so a new picker or onDestroyView can dismiss
     * it.
     */
    private var bottomSheet: BottomSheetDialog? = null
    /**
     * Filled with the display size in onViewCreated and read by both sheet builders to compute
     * sheet height; until then every field is zero.
     */
    private val metrics = DisplayMetrics()

    /**
     * Neither lateinit property is assigned in this class, yet both are first read in
     * onViewCreated, so they must be set before that call.
     */
    lateinit var source: ScreenSource
    lateinit var model: VelroTraViewModel

    override fun onResume() {
        super.onResume()
        activity?.hideKeyboard()
    }

    override fun onDestroyView() {
        // Dismissing here keeps the dialogs from outliving the view, and nulling dialog lets the
        // next Loading state build a fresh one.
        dialog?.dismiss()
        dialog = null
        progressDialog = null
        bottomSheet?.dismiss()
        bottomSheet = null
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no parent container, no view is built and null is returned, so Android skips
        // onViewCreated for this instance.
        val parentContext = container?.context ?: return null
        // Assigned inside the builder blocks below and read once the tree is complete, when
        // VelroTraViews is built.
        lateinit var velroTraToolbarHolder: NavigationToolBar
        lateinit var velroTraSwitchHolder: SwitchCompat
        lateinit var velroTraSwitchErrorHolder: ErrorInfobox
        lateinit var velroTraAccountHolder: AccountSelectorView
        lateinit var velroTraAccountComponentHolder: ComponentWithHeaderView<TextView>
        lateinit var velroTraAccountTextHolder: TextView
        lateinit var velroTraErrorInfoBoxHolder: ErrorInfobox
        lateinit var velroTraInviteButtonHolder: ButtonView
        lateinit var velroTraInviteErrorTextHolder: TextView
        lateinit var velroTraReqIdHolder: TextView
        lateinit var velroTraReqIdTextHolder: TextView

        val root = parentContext.verticalLayout {
            // The root fills the parent; the toolbar sits on top and the scroll view below takes
            // all the remaining height through weight 1.
            layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
            backgroundColor = context.getAttrColor(R.attr.backgroundColorWhite)
            velroTraToolbarHolder = ankoView({ it.inflateLayout(LayoutIds.navigationtoolbar) as NavigationToolBar }, theme = 0) {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                setBackButtonIcon(R.drawable.ic_navigation_primary_left)
            }

            scrollView {
                // isFillViewport stretches the inner layout to at least the visible height, even
                // when the content is short.
                isFillViewport = true
                overScrollMode = View.OVER_SCROLL_NEVER
                verticalLayout {
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                        verticalMargin = dip(16)
                    }

                    velroTraSwitchHolder = switchCompat {
                        // Starts checked only until the first Data state sets the real value in
                        // handleStateChange.
                        isChecked = true
                        setTextAppearanceCompat(R.style.Rbmk_TextRegular)
                        setCompoundDrawablesWithIntrinsicBounds(getDrawableById(R.drawable.ic_sbp), null, null, null)
                    }.lparams {
                        this.width = matchParent
                        this.height = wrapContent
                        horizontalMargin = dip(16)
                    }
                    velroTraSwitchErrorHolder = ankoView({ ErrorInfobox(it) }, theme = 0) {
                        val icon = VectorDrawableCompat.create(resources, R.drawable.ic_product_info, context.theme)!!
                        icon.applyTint(context.getAttrColor(R.attr.uiColorWarning))
                        setIconDrawable(icon)
                        // Every view after the switch starts hidden, and only handleStateChange
                        // makes any of them visible, based on the received state.
                        visibility = View.GONE
                    }.lparams {
                        this.width = matchParent
                        this.height = wrapContent
                        topMargin = dip(14)
                        bottomMargin = dip(8)
                        horizontalMargin = dip(16)
                    }
                    velroTraAccountHolder = ankoView({ it.inflateLayout(LayoutIds.accountselectorview) as AccountSelectorView }, theme = 0) {
                        design = PrimaryStyleHolder()
                        rightIcon = getDrawableById(R.drawable.ic_chevron_right_small)
                        visibility = View.GONE
                    }.lparams {
                        this.width = matchParent
                        this.height = wrapContent
                        topMargin = dip(18)
                        leftMargin = dip(16)
                        rightMargin = dip(19)
                    }
                    velroTraAccountComponentHolder = ankoView({ ComponentWithHeaderView<TextView>(it) }, theme = 0) {
                        component = ankoView({ AppCompatTextView(it) }, theme = R.style.Rbmk_TextSemibold) {
                            textColor = context.getAttrColor(R.attr.textColorPrimary)
                            setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableById(R.drawable.ic_chevron_right_small), null)
                        }
                        visibility = View.GONE
                    }.lparams {
                        this.width = matchParent
                        this.height = wrapContent
                        topMargin = dip(18)
                        horizontalMargin = dip(16)
                    }
                    velroTraAccountTextHolder = velroTraAccountComponentHolder.component
                    velroTraErrorInfoBoxHolder = ankoView({ ErrorInfobox(it) }, theme = 0) {
                        val icon = VectorDrawableCompat.create(resources, R.drawable.ic_product_info, context.theme)!!
                        icon.applyTint(context.getAttrColor(R.attr.uiColorWarning))
                        setIconDrawable(icon)
                        visibility = View.GONE
                    }.lparams {
                        this.width = matchParent
                        this.height = wrapContent
                        topMargin = dip(16)
                        horizontalMargin = dip(16)
                        bottomMargin = dip(8)
                    }
                    velroTraInviteButtonHolder = ankoView({ ButtonView(it) }, theme = 0) {
                        design = ButtonDesignPrimary()
                        visibility = View.GONE
                    }.lparams {
                        this.width = matchParent
                        this.height = wrapContent
                        topMargin = dip(22)
                        horizontalMargin = dip(16)
                    }
                    velroTraInviteErrorTextHolder = ankoView({ AppCompatTextView(it) }, theme = R.style.Rbmk_Caption1) {
                        gravity = Gravity.CENTER_HORIZONTAL
                        textColor = context.getAttrColor(R.attr.textColorSecondary)
                        setLineSpacing(dip(1).toFloat(), 1f)
                        visibility = View.GONE
                    }.lparams {
                        this.width = matchParent
                        this.height = wrapContent
                        topMargin = dip(12)
                        horizontalMargin = dip(16)
                    }
                    velroTraReqIdHolder = ankoView({ AppCompatTextView(it) }, theme = R.style.Rbmk_CaptionCaps1) {
                        id = R.id.sbpText
                        textColor = context.getAttrColor(R.attr.colorTextPrimary)
                        isAllCaps = true
                        visibility = View.GONE
                    }.lparams {
                        this.width = matchParent
                        this.height = wrapContent
                        topMargin = dip(22)
                        horizontalMargin = dip(16)
                    }
                    velroTraReqIdTextHolder = ankoView({ AppCompatTextView(it) }, theme = R.style.Rbmk_Caption1) {
                        textColor = context.getAttrColor(R.attr.colorNavigationPrimary)
                        setLineSpacing(dip(1).toFloat(), 1f)
                        visibility = View.GONE
                    }.lparams {
                        this.width = matchParent
                        this.height = wrapContent
                        topMargin = dip(8)
                        horizontalMargin = dip(16)
                    }
                }
            }.lparams {
                width = matchParent
                weight = 1f
            }
        }

        // VelroTraViews takes these views by position, so this argument order must match its
        // constructor.
        this.holder = VelroTraViews(
                root,
                velroTraToolbarHolder,
                velroTraSwitchHolder,
                velroTraSwitchErrorHolder,
                velroTraErrorInfoBoxHolder,
                velroTraAccountHolder,
                velroTraAccountComponentHolder,
                velroTraAccountTextHolder,
                velroTraInviteButtonHolder,
                velroTraInviteErrorTextHolder,
                velroTraReqIdHolder,
                velroTraReqIdTextHolder
        )
        // Runs after the holder exists and before the view is returned, so whatever it binds is
        // ready before onViewCreated reads model.
        injectVelroTra(this)
        return holder.view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Copies the current display size into metrics; if activity is null here, metrics keep
        // their zero values.
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        with(this.holder) {
            this.inviteHint.text = source.sbpInviteHint
            this.inviteButton.title = source.sbpInviteButton
            this.toolbar.setTitle(source.velroTraTitle)
            this.infoTitle.text = source.sbpInfoTitle
            this.infoText.text = source.sbpInfoText
            this.infoTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, requireContext().getDrawableCompat(R.drawable.ic_information_primary), null)

            // Both account views below open the same picker; handleStateChange shows at most one
            // of them, depending on whether the state carries an account.
            this.inviteButton.setOnClickListener { model.navigateToFavoriteConfirmation() }
            this.infoTitle.setOnClickListener { model.showInfo() }
            this.toolbar.setOnBackButtonClickListener { model.navigateBack() }
            this.accountSelector.setOnClickListener { model.selectAccount() }
            this.accountComponent.setOnClickListener { model.selectAccount() }
            // Android calls this whenever isChecked changes; handleStateChange detaches it while
            // assigning, so state updates do not reach the model.
            this.sbpSwitch.setOnCheckedChangeListener { _, isChecked -> model.onStatusChanged(isChecked) }
            this.sbpSwitch.text = source.sbpSwitchTitle
            this.accountSelector.header = source.sbpAccountHeader
            this.accountComponent.headerText = source.sbpAccountHeader
            this.accountText.text = source.selectAccountTitle
        }

        with(model) {
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
            // these handlers never reach a holder from an old view.
            this.settingsState.observe(viewLifecycleOwner, Observer { state -> this@VelroTraScreen.handleStateChange(state) })
            this.financeEvents.observe(viewLifecycleOwner, Observer { event -> this@VelroTraScreen.showAccountPicker(event) })
            this.infoEvents.observe(viewLifecycleOwner, Observer { showDescriptionDialog() })
        }
    }

    private fun handleStateChange(state: SbpState) {
        when (state) {
            SbpState.Hidden -> {
                // Hidden closes any progress dialog without touching the other views, which keep
                // their last values.
                progressDialog?.hide()
                dialog?.dismiss()

                progressDialog = null
                dialog = null
            }
            SbpState.Loading -> {
                // The null check stops repeated Loading states from stacking dialogs; a second
                // Loading while one is shown does nothing.
                if (dialog == null) {
                    val progress = requireContext().createProgressView()
                    progress.setStyle(3)
                    progressDialog = progress
                    val fullscreenDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
                    fullscreenDialog.setContentView(progressDialog!!)
                    // Not cancelable, so back press cannot close it; only a later Hidden or Data
                    // state, or onDestroyView, removes it.
                    fullscreenDialog.setCancelable(false)
                    dialog = fullscreenDialog
                    // The dialog is shown before its animator starts; animateDialog may return
                    // null, in which case no animation runs.
                    dialog?.show()
                    dialog?.apply {
                        val animator = animateDialog()
                        animator?.start()
                    }
                    progressDialog?.show()
                }
            }
            is SbpState.Data -> {
                progressDialog?.hide()
                dialog?.dismiss()

                progressDialog = null
                dialog = null

                // The progress is closed, then every view shows the settings.
                val status = state
                if (status != null) {
                    // Without this bank as the default, the invite button and hint show instead of
                    // the info text.
                    val agreementAvailable = state.agreementAvailable
                    holder.sbpSwitch.setOnCheckedChangeListener(null)
                    holder.sbpSwitch.isChecked = status.isActive
                    // Reattaches the same handler set in onViewCreated; without this step, later
                    // taps by the user would no longer reach onStatusChanged.
                    holder.sbpSwitch.setOnCheckedChangeListener { _, isChecked -> model.onStatusChanged(isChecked) }
                    // When the state is not editable, the switch still shows isActive but cannot
                    // be toggled.
                    holder.sbpSwitch.isEnabled = status.isEditable
                    holder.switchError.message = status.switchError
                    holder.accountError.message = status.accountError
                    // For example, isEditable true with isActive false gives dataVisible false,
                    // which hides the account views, the account error, the info views and the
                    // invite views alike.
                    val dataVisible = status.isEditable && status.isActive
                    val account = status.account
                    // With no account, the plain component asking to pick one is shown; with an
                    // account, the selector is shown with its details; both hide when dataVisible
                    // is false.
                    if (account == null) {
                        holder.accountComponent.visibility = if (dataVisible) View.VISIBLE else View.GONE
                        holder.accountSelector.visibility = View.GONE
                    } else {
                        holder.accountComponent.visibility = View.GONE
                        holder.accountSelector.visibility = if (dataVisible) View.VISIBLE else View.GONE
                        // The top line shows the formatted balance, the middle line shows the
                        // name, and the bottom line is cleared so no stale text from an earlier
                        // account remains.
                        holder.accountSelector.top = formatAmount(account.balance, account.currency)
                        holder.accountSelector.setMiddle(account.name)
                        holder.accountSelector.bottom = null
                    }
                    // Unlike the other views, the switch error ignores dataVisible: a switchError
                    // shows even when the switch is off or locked.
                    holder.switchError.visibility = if (status.switchError != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    holder.accountError.visibility = if (dataVisible && status.accountError != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // The info pair and the invite pair are exclusive. With dataVisible true,
                    // agreementAvailable true shows infoTitle and infoText; false shows
                    // inviteButton and inviteHint. With dataVisible false, all four are hidden.
                    holder.infoTitle.visibility = if (dataVisible && agreementAvailable) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    holder.infoText.visibility = if (dataVisible && agreementAvailable) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    holder.inviteButton.visibility = if (dataVisible && !agreementAvailable) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    holder.inviteHint.visibility = if (dataVisible && !agreementAvailable) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }
    }

    private fun showAccountPicker(event: AccountPickerEvent) {
        // Any open picker is closed first, so only one picker sheet exists at a time.
        bottomSheet?.dismiss()
        bottomSheet = null

        // Sheet height: screen height minus the toolbar and a small top gap
        val heightPixels = metrics.heightPixels
        val toolbarHeight = holder.toolbar.height
        // Example: heightPixels 1920, 8 dp as 24 px at density 3, and a toolbar of 168 px give
        // 1920 - (24 + 168) = 1728 px for the sheet.
        val sheetTopOffset = heightPixels - (requireActivity().dpToPx(8) + toolbarHeight)
        val accountsList = event.accountsInfo.accounts
        val selectedProductNumber = event.accountsInfo.selected

        // A row click maps its index back into the event's account list, passes addAfterFinance
        // along, and then dismisses the sheet.
        val adapter = AccountsAdapter().apply { onItemClick = { index -> model.onFinanceSelected(event.accountsInfo.accounts!![index], event.accountsInfo.addAfterFinance); bottomSheet?.dismiss() } }
        val dialogHolder = requireContext().accountsBottomSheetHolder()
        dialogHolder.title.text = source.selectAccountTitle
        dialogHolder.list.adapter = adapter
        adapter.selectedNumber = selectedProductNumber
        // When the event carries no account list, the adapter's items are left as they were.
        if (accountsList != null) {
            adapter.items = accountsList
        }
        adapter.notifyDataSetChanged()
        bottomSheet = requireContext().createBottomSheet(dialogHolder.root, sheetTopOffset)
        // Android calls the cancel listener only on back press or an outside touch, not on
        // dismiss(), so choosing an account does not trigger onFavoriteChanged.
        bottomSheet?.setOnCancelListener { model.onFavoriteChanged(event.accountsInfo.addAfterFinance) }
    }

    private fun showDescriptionDialog() {
        val context = holder.view.context
        val dialogContext = holder.view.context
        val header = source.sbpDescriptionTitle
        val message = source.sbpDescriptionText

        // The frame adds an 8 dp margin around a white card with 6 dp rounded corners; the card
        // holds the title and the message, with the message's line spacing widened by 5 dp.
        val dialogView = dialogContext.frameLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            verticalLayout {
                backgroundDrawable = createRoundedDrawable(context.getAttrColor(R.attr.backgroundColorWhite), dip(6))
                ankoView({ AppCompatTextView(it) }, theme = R.style.Rbmk_Title3) {
                    textColor = context.getAttrColor(R.attr.textColorPrimary)
                    text = header
                }.lparams {
                    horizontalMargin = dip(16)
                    topMargin = dip(16)
                }
                ankoView({ AppCompatTextView(it) }, theme = R.style.Rbmk_TextRegular) {
                    text = message
                    textColor = context.getAttrColor(R.attr.textColorPrimary)
                    setLineSpacing(dip(5).toFloat(), 1f)
                }.lparams {
                    horizontalMargin = dip(16)
                    topMargin = dip(16)
                    bottomMargin = dip(24)
                }
            }.lparams {
                topMargin = dip(8)
                horizontalMargin = dip(8)
            }
        }

        // Sheet height: screen height minus the toolbar and a small top gap
        val heightPixels = metrics.heightPixels
        val toolbarHeight = holder.toolbar.height
        // Uses the same height formula as the account picker, so both sheets stop 8 dp below the
        // toolbar height.
        val textContainerHeight = heightPixels - (requireActivity().dpToPx(8) + toolbarHeight)
        context.createBottomSheet(dialogView, textContainerHeight)
    }
}
