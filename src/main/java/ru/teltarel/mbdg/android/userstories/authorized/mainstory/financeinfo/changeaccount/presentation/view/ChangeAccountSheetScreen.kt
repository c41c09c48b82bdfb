/*
 * Shows the user's accounts in a bottom sheet, lets them pick one, and reports the outcome in
 * fullscreen dialogs driven by the view model's state. onCreateView builds the layout in code and
 * keeps the title and list in a holder. onViewCreated then injects dependencies, attaches the
 * adapter and binder, observes model.state, routes list selections to model.change and finally
 * calls model.load. Two dialog slots share state across observer calls: the loading pair
 * (bottomSheet with fullscreenDialog) and resultDialog. dismissDialogs closes only the loading
 * pair, and onDestroyView closes everything.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import app.config.StringResources
import ru.teltarel.mbdg.android.bottomsheet.BaseBottomSheet
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.common.binder.ListBinderAdapter
import app.bottomsheet.BottomSheetFactory
import app.config.extensions.applyLightBars
import viewutil.drawable as drawableCompat
import app.config.progress.ProgressView2 as ProgressView
import app.bank.mobile.android.userstories.authorized.deposits.opening.presentation.view.holder.createDepositHolder
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.ChangeAccountInjector
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.view.AccountsBinder
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.view.AccountsState
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.view.ChangeAccountHolder
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.view.ChangeAccountState
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.viewmodel.ChangeAccountViewModel
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.viewmodel.ChangedAccountModel
import app.config.stories.shared.ui.views.extensions.fadeAnimator
import org.jetbrains.anko.UI
import org.jetbrains.anko.appcompat.v7.themedAppCompatTextView
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import ru.teltarel.android.beta.R
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.colorAttr
import org.jetbrains.anko.dip
import ui.kit.dsl.views.leftPadding
import ui.kit.dsl.views.rightPadding
import ui.kit.dsl.views.roundedBackground
import org.jetbrains.anko.topPadding

class ChangeAccountSheetScreen : BaseBottomSheet() {

    /**
     * The injected fields are filled by ChangeAccountInjector.inject in onViewCreated; reading any
     * of them earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var source: StringResources

    @Inject
    lateinit var model: ChangeAccountViewModel

    @Inject
    lateinit var changedModel: ChangedAccountModel

    /**
     * holder is set in onCreateView and accountsBinder in onViewCreated, so both exist only while
     * the view exists.
     */
    private lateinit var holder: ChangeAccountHolder
    private lateinit var accountsBinder: AccountsBinder

    override fun getTheme() = R.style.Teltarel_Design_BottomSheetDialog

    /**
     * bottomSheet and fullscreenDialog exist only during the Loading state; resultDialog holds the
     * Changed or Cancelled outcome screen.
     */
    private var bottomSheet: ProgressView? = null
    private var fullscreenDialog: Dialog? = null
    private var resultDialog: Dialog? = null

    /**
     * Closes and forgets the loading pair only; resultDialog is left for callers to dismiss
     * themselves. The null-safe calls make it harmless when nothing is showing.
     */
    private fun dismissDialogs() {
        bottomSheet?.hide()
        fullscreenDialog?.dismiss()
        bottomSheet = null
        fullscreenDialog = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // These are lateinit because the Anko DSL lambdas assign them, and all three must be set
        // before the holder is built below.
        lateinit var root: FrameLayout
        lateinit var title: AppCompatTextView
        lateinit var list: RecyclerView
        requireContext().UI {
            root = frameLayout {
                // The 8dp outer padding insets the rounded card from the sheet's edges.
                val framePadding = context.dip(8)
                setPadding(framePadding, framePadding, framePadding, framePadding)
                verticalLayout {
                    layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                    leftPadding = context.dip(16)
                    topPadding = context.dip(8)
                    rightPadding = context.dip(12)
                    bottomPadding = context.dip(18)
                    // Rounds the top and bottom corners by 6dp and fills the card with the theme's
                    // white background attribute.
                    backgroundDrawable = roundedBackground(
                        top = context.dip(6),
                        bottom = context.dip(6),
                        color = context.colorAttr(R.attr.backgroundColorWhite)
                    )
                    title = themedAppCompatTextView(R.style.Rbmk_Title3) {
                        textColor = context.colorAttr(R.attr.textColorPrimary)
                    }
                    (title.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin = context.dip(6)
                    list = recyclerView {
                        layoutManager = LinearLayoutManager(context)
                    }
                    list.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                    // Height 0 with weight 1 makes the list take all the vertical space left under
                    // the title, so long lists scroll inside the card.
                    list.lparams {
                        width = matchParent
                        height = 0
                        weight = 1.0f
                    }
                }
            }
        }
        holder = ChangeAccountHolder(root, title, list)
        return holder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection runs here, before the adapter, observer and selection callback touch model or
        // source.
        ChangeAccountInjector.inject(this)

        val adapter = ListBinderAdapter()
        accountsBinder = AccountsBinder(adapter)
        adapter.addBinders(accountsBinder)
        holder.list.adapter = adapter
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // handlers below never run against a dead holder.
        model.state.observe(viewLifecycleOwner, Observer<AccountsState> { state ->
            when {
                state.state == ChangeAccountState.Loading -> {
                    // If the fragment is detached, context is null and no loading dialog is shown
                    // for this emission.
                    context?.let { ctx ->
                        bottomSheet = BottomSheetFactory.create(
                            ctx,
                            source.changeAccountLoading
                        ).apply {
                            setStyle(0)
                        }
                        val dialog = FullscreenDialog(ctx, R.style.Teltarel_Fullscreen)
                        // bottomSheet was assigned just above, so the non-null assertion holds at
                        // this point.
                        dialog.setContentView(bottomSheet!!)
                        // The loading dialog cannot be cancelled, so the user waits until a later
                        // state closes it through dismissDialogs.
                        dialog.setCancelable(false)
                        fullscreenDialog = dialog
                        fullscreenDialog?.show()
                        // The fade is started after show so it runs on a visible window.
                        fullscreenDialog?.fadeAnimator()?.start()
                        bottomSheet?.show()
                    }
                }
                state.state == ChangeAccountState.Success -> {
                    // On Success the loading dialogs close, the list is filled, and if a card is
                    // present its accountCode is bound as well, before the title is set.
                    dismissDialogs()
                    accountsBinder.bind(state.accounts)
                    state.card?.let {
                        accountsBinder.bind(it.accountCode)
                    }
                    holder.title.setText(source.changeAccountTitle)
                }
                // Changed carries a message, so it is matched by type, while the other states are
                // compared by equality. The cast on the next line is needed because state.state is
                // a property of another object and cannot be smart-cast.
                state.state is ChangeAccountState.Changed -> {
                    val message = (state.state as ChangeAccountState.Changed).message
                    // Any earlier result dialog is dismissed before the field is replaced, so no
                    // outcome screen is left open without a reference.
                    dismissDialogs()
                    resultDialog?.dismiss()
                    val dialogContext = requireContext()
                    resultDialog =
                        FullscreenDialog(dialogContext, R.style.Teltarel_Fullscreen)

                    val view = dialogContext.createDepositHolder()
                    // The title is the prefix string followed directly by the message; for a
                    // prefix "Done: " and a message "X" it reads "Done: X", and this code adds no
                    // separator.
                    view.title.text = "${source.changeAccountResultPrefix}$message"
                    view.icon.setImageDrawable(requireContext().drawableCompat(R.drawable.ic_success_bubble))
                    view.secondButton.visibility = View.GONE
                    view.mainButton.visibility = View.VISIBLE
                    view.mainButton.setTitle(source.changeAccountResultButton)
                    // The main button closes the result dialog and then the whole sheet.
                    view.mainButton.setOnClickListener {
                        resultDialog?.dismiss()
                        dismiss()
                    }

                    resultDialog?.setContentView(view.root)
                    resultDialog?.setCancelable(false)
                    resultDialog?.show()
                    resultDialog?.applyLightBars()
                }
                // Cancelled builds the same kind of screen but adds a repeat button. That button
                // only closes the result dialog, leaving the sheet and its list open so the user
                // can choose again.
                state.state == ChangeAccountState.Cancelled -> {
                    dismissDialogs()
                    resultDialog?.dismiss()
                    val dialogContext = requireContext()

                    val view = dialogContext.createDepositHolder()
                    view.title.text = source.changeAccountCancelledTitle
                    view.subtitle.text = source.changeAccountCancelledSubtitle

                    resultDialog =
                        FullscreenDialog(dialogContext, R.style.Teltarel_Fullscreen)
                    view.icon.setImageDrawable(requireContext().drawableCompat(R.drawable.ic_cancelled_bubble))
                    view.secondButton.visibility = View.VISIBLE
                    view.secondButton.setTitle(source.changeAccountRepeatButton)
                    // The accent colour tints the repeat button's icon.
                    val accentColor = dialogContext.colorAttr(R.attr.uiColorAccent)
                    view.secondButton.iconColor = accentColor
                    view.secondButton.setIconDrawable(
                        dialogContext.drawableCompat(R.drawable.ic_repeat_operation_24)
                    )
                    view.secondButton.setOnClickListener {
                        resultDialog?.dismiss()
                    }

                    view.mainButton.visibility = View.VISIBLE
                    view.mainButton.setTitle(source.changeAccountCancelledButton)
                    // As on success, the main button closes both the result dialog and the sheet.
                    view.mainButton.setOnClickListener {
                        resultDialog?.dismiss()
                        dismiss()
                    }
                    resultDialog?.setContentView(view.root)
                    resultDialog?.setCancelable(false)
                    resultDialog?.show()

                    resultDialog?.applyLightBars()
                }
            }
        })

        // The five values from the binder are passed to model.change unchanged. The callback is
        // set after the observer, so states produced by a selection are always observed.
        accountsBinder.onAccountSelected = { code, accountInfo, accountBalance, accountCurrencyCode, accountUserName ->
            model.change(code, accountInfo, accountBalance, accountCurrencyCode, accountUserName)
        }
        // Loading is requested last, once the observer and selection callback are in place.
        model.load()
    }

    override fun onDestroyView() {
        // All dialogs are dismissed before super.onDestroyView, so none outlives the view, and
        // resultDialog is cleared so a later view starts without one.
        dismissDialogs()
        resultDialog?.dismiss()
        resultDialog = null
        super.onDestroyView()
    }
}
