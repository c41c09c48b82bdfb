/*
 * Shows the confirmation step of a customer money transfer. It builds its view tree in code, fills
 * it from the model and reacts to the transfer states the model emits. onCreateView builds the
 * view holder with Context.rbExecScreenHolder and then runs the injection call. onViewCreated
 * binds texts and data, wires the button to model.executeTransfer and observes model.states().
 * handleState switches the warning, the button and a fullscreen progress dialog. progress and
 * dialog are shared state that clearDialogs resets before each new dialog, on most states and when
 * the view is destroyed.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.customertransfer.presentation

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import org.jetbrains.anko.colorAttr
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.verticalLayout

import app.config.StringResources as TextSource
import app.bank.mobile.config.base.BaseScreen
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.progress.createProgressView
import ru.teltarel.mbdg.android.dialogs.ProgressView
import mobile.platform.android.app.features.main.transfers.customer.presentation.CustomerTransferInjector as CustomerTransferExecInjection
import lib.bank.mobile.app.stories.authorized.transfers.customer.screen.CustomerTransferExecModel
import lib.bank.mobile.app.stories.authorized.transfers.customer.screen.exec.TransferState
import lib.bank.mobile.app.stories.authorized.transfers.customer.screen.exec.VendorPaymentOtpViewModel
import app.client.mobile.android.userstories.common.ui.helpers.view.ViewUtils as ViewExtensions
import app.config.stories.shared.ui.views.extensions.fadeAnimator
import app.cards.mapping.DrawableUtils as ViewResources
import app.bank.client.kit.ComponentLayouts
import app.accountselector.styles.DefaultStyleHolder as AccountSelectorDesign
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary as ButtonDesign
import palette.LightPalette as InfoboxDesign
import app.ui.recipient.style.PrimaryRecipientStyle as RecipientDesign
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme as ToolbarDesign

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.recipientview.RecipientView

class CustomerTransferExecScreen : BaseScreen() {

    /**
     * Public lateinit fields with no assignment in this class; they are first read in
     * onViewCreated, and reading either one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var source: TextSource
    lateinit var model: CustomerTransferExecModel

    /**
     * Assigned in onCreateView and read by onViewCreated and handleState, so both depend on
     * onCreateView having returned a view.
     */
    private lateinit var holder: VendorPaymentOtpViewModel

    /**
     * Both are non-null only while the Progress state's dialog is up; clearDialogs returns them to
     * null.
     */
    private var progress: ProgressView? = null
    private var dialog: Dialog? = null

    /**
     * Hides and dismisses first, then drops the references, so a second call finds nulls and does
     * nothing more.
     */
    private fun clearDialogs() {
        progress?.hide()
        dialog?.dismiss()
        progress = null
        dialog = null
    }

    /**
     * Clears the dialogs before the base class tears down the view, so no progress dialog is left
     * showing without its screen.
     */
    override fun onDestroyView() {
        clearDialogs()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container there is no context to build from, so no view is returned and holder
        // stays unassigned.
        val context = container?.context ?: return null
        // The holder is built before the injection call, so holder.root exists when the view is
        // returned.
        holder = context.rbExecScreenHolder()
        CustomerTransferExecInjection.inject(this)
        return holder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.toolbar.title = source.execTitle
        // Back navigation only pops the navigation back stack; it does not cancel a transfer.
        holder.toolbar.setOnBackButtonClickListener({ findNavController().popBackStack() })

        holder.fromAccount.header = source.fromAccountHeader
        holder.fromAccount.rightIcon = null

        holder.recipientContainer.headerText = source.recipientHeader
        holder.recipient.imageDrawable = ViewResources.drawable(holder.root, R.drawable.teltarel)

        holder.noticeContainer.headerText = source.noticeHeader
        holder.toAccount.header = source.toAccountHeader
        holder.toAccount.rightIcon = null
        // The model's buttonTitle() further down overwrites this title.
        holder.button.title = source.transferButtonTitle
        holder.warning.message = source.transferWarningMessage

        holder.hint.text = source.transferHint

        holder.button.setOnClickListener { model.executeTransfer() }

        // data may be null, which leaves both source-account lines null; the other reads in this
        // block query the model directly and do not depend on data.
        model.fromAccount().let { data ->
            holder.fromAccount.top = data?.title
            holder.fromAccount.middle = data?.subtitle

            holder.recipient.nameText = model.recipient()?.name
            holder.recipient.dataText = model.recipient()?.details

            // A null or empty notice hides the whole notice section together with its header, for
            // example "" gives GONE.
            holder.noticeContainer.visibility = if (!model.notice().isNullOrEmpty()) View.VISIBLE else View.GONE
            holder.notice.message = model.notice()

            holder.toAccount.top = model.toAccountTitle()
            holder.toAccount.middle = model.toAccountSubtitle()

            holder.button.title = model.buttonTitle()
        }

        // Bound to viewLifecycleOwner, so states reach handleState only while the view exists.
        model.states().observe(viewLifecycleOwner, Observer { state -> handleState(state) })
    }

    /**
     * Failure is the only branch that leaves the warning and the button untouched, so after
     * Progress the button stays disabled until a later state enables it.
     */
    private fun handleState(state: TransferState) {
        when (state) {
            TransferState.Idle -> {
                holder.warning.visibility = View.GONE
                holder.button.isEnabled = true
                clearDialogs()
            }

            TransferState.Progress -> {
                holder.warning.visibility = View.GONE
                holder.button.isEnabled = false

                // Throws if the fragment is no longer attached to a context when this state
                // arrives.
                val context = context!!
                // Clears any earlier dialog first, so a repeated Progress state leaves only one
                // dialog on screen.
                clearDialogs()
                progress = context.createProgressView().apply { setText(context.getString(R.string.msg_transfer_progress)) }
                val fullscreenDialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
                fullscreenDialog.setContentView(progress!!)
                // A non-cancelable dialog keeps the back button and outside touches from closing
                // it during the transfer.
                fullscreenDialog.setCancelable(false)
                dialog = fullscreenDialog

                dialog?.show()
                // fadeAnimator may return null, in which case the dialog shows without the fade.
                dialog?.let { it.fadeAnimator()?.start() }

                progress?.show()
            }

            is TransferState.Success -> {
                holder.warning.visibility = View.GONE
                holder.button.isEnabled = true
                clearDialogs()
                // Dialogs are cleared before the model is told of success.
                model.onSuccess()
            }

            TransferState.Warning -> {
                holder.warning.visibility = View.VISIBLE
                holder.button.isEnabled = true
                clearDialogs()
            }

            is TransferState.Failure -> {
                clearDialogs()
                model.onFailure()
            }
        }
    }
}

/** Builds the screen's views and returns their holder. */
private fun Context.rbExecScreenHolder(): VendorPaymentOtpViewModel {
    val root = verticalLayout()
    root.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    root.setBackgroundColor(root.context.colorAttr(R.attr.colorNavigationPrimaryVariant))

    val toolbar = ViewExtensions.inflate(root.context, ComponentLayouts.navigationtoolbar) as NavigationToolBar
    toolbar.backButtonDrawable = ViewResources.drawable(toolbar, R.drawable.ic_navigation_primary_left)
    toolbar.design = ToolbarDesign()
    root.addView(toolbar)

    val scroll = root.context.scrollView()
    // Zero height with weight 1 lets the scroll area fill all the height the toolbar leaves.
    scroll.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f)

    val content = scroll.context.verticalLayout()
    content.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    content.padding = content.context.dip(16)

    val fromAccount = ViewExtensions.inflate(content.context, ComponentLayouts.accountselectorview) as AccountSelectorView
    fromAccount.design = AccountSelectorDesign()
    content.addView(fromAccount)
    (fromAccount.layoutParams as? LinearLayout.LayoutParams)?.topMargin = content.context.dip(8)

    val recipientContainer = ComponentWithHeaderView<RecipientView>(content.context)
    val recipientView = ViewExtensions.inflate(recipientContainer.context, ComponentLayouts.recipientview) as RecipientView
    recipientView.design = RecipientDesign()
    recipientContainer.addView(recipientView)
    recipientContainer.component = recipientView
    content.addView(recipientContainer)
    (recipientContainer.layoutParams as? LinearLayout.LayoutParams)?.topMargin = content.context.dip(16)
    // Non-null because component was assigned just above.
    val recipient = recipientContainer.component!!

    val noticeContainer = ComponentWithHeaderView<ErrorInfobox>(content.context)
    val noticeBox = ErrorInfobox(noticeContainer.context)
    noticeBox.design = InfoboxDesign()
    noticeBox.iconDrawable = null
    noticeContainer.addView(noticeBox)
    noticeContainer.component = noticeBox
    content.addView(noticeContainer)
    (noticeContainer.layoutParams as? LinearLayout.LayoutParams)?.topMargin = content.context.dip(16)
    // Non-null because component was assigned just above.
    val notice = noticeContainer.component!!

    val toAccount = ViewExtensions.inflate(content.context, ComponentLayouts.accountselectorview) as AccountSelectorView
    toAccount.design = AccountSelectorDesign()
    content.addView(toAccount)
    (toAccount.layoutParams as? LinearLayout.LayoutParams)?.topMargin = content.context.dip(24)

    val warning = ErrorInfobox(content.context)
    // create may return null, in which case the tint is skipped and the warning has no icon.
    val warningIcon = VectorDrawableCompat.create(warning.resources, R.drawable.ic_product_info_white, warning.context.theme)
    warningIcon?.setTint(warning.context.colorAttr(R.attr.uiColorWarning))
    warning.iconDrawable = warningIcon
    content.addView(warning)
    (warning.layoutParams as? LinearLayout.LayoutParams)?.topMargin = content.context.dip(28)

    val button = ButtonView(content.context)
    button.design = ButtonDesign()
    button.iconDrawable = ViewResources.drawable(button, R.drawable.ic_chevron_right_24)
    content.addView(button)
    (button.layoutParams as? LinearLayout.LayoutParams)?.topMargin = content.context.dip(32)

    // The caption theme is applied only when the context does not already carry it.
    val captionBase = content.context
    val captionContext = AnkoInternals.wrapContextIfNeeded(captionBase, R.style.Rbmk_Caption1)
    // Passing textViewStyle as the default style keeps the platform text view style underneath the
    // caption theme of the wrapped context.
    val hint = AppCompatTextView(captionContext, null, android.R.attr.textViewStyle)
    hint.setTextColor(hint.context.colorAttr(R.attr.textColorHint))
    hint.gravity = Gravity.CENTER
    content.addView(hint)
    (hint.layoutParams as? LinearLayout.LayoutParams)?.topMargin = content.context.dip(12)

    // The content column is the scroll view's single child, and the scroll view then goes below
    // the toolbar.
    scroll.addView(content)
    root.addView(scroll)

    // The views are passed by position, so reordering these arguments changes which view the
    // screen binds to each field.
    return VendorPaymentOtpViewModel(
            root,
            toolbar,
            fromAccount,
            recipientContainer,
            recipient,
            noticeContainer,
            notice,
            toAccount,
            warning,
            button,
            hint
    )
}
