/*
 * A fragment that hosts an OTP entry screen and turns view-model states into loading, error and
 * result UI. onCreateView builds the OtpHolder and calls bind(this). onViewCreated then sets up
 * the toolbar, observes the model's view state and detail events, and calls load(). Each emitted
 * state reaches handleState, which shows or closes a fullscreen loading dialog, builds an error
 * dialog, binds the holder, or hands a result to the store. The loading and error dialogs are kept
 * in fields so that later states and onDestroyView can close them.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.belbetia.presentation.view

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.cards.mapping.DrawableUtils
import app.config.extensions.applyTranslucentDarkBars
import app.bottomsheet.BottomSheetFactory
import app.config.progress.ProgressView2
import ru.teltarel.mbdg.android.base.BaseFragment
import app.config.stories.main.common.otp.OtpHolder
import app.config.stories.main.finance.details.otp.holder.createOtpHolder
import belbetia.wiring.bind
import belbetia.state.ActionClickListener
import belbetia.state.BelbeTiaDetailsObserver
import belbetia.state.BelbeTiaDismissAction
import belbetia.state.BelbeTiaStateObserver
import belbetia.state.BelbeTiaViewState
import belbetia.state.ConfirmDismissAction
import belbetia.state.DismissDialogAction
import belbetia.state.DismissPendingRunnable
import belbetia.state.ViewStateContent
import belbetia.presentation.viewmodel.BelbeTiaStore
import belbetia.presentation.viewmodel.BelbeTiaViewModel
import app.config.stories.shared.ui.views.extensions.fadeAnimator as animateAppearance
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.config.stories.shared.ui.view.utils.hideSoftKeyboard
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import viewutil.colorFromAttr
import viewutil.dp
import app.config.extensions.setPaddingAll
import lib.ui.kit.widget.binding.setDesign

class BelbeTiaScreen : BaseFragment() {

    /**
     * loader and loadingDialog form a pair: showLoading assigns both and dismissLoading hides and
     * nulls both.
     */
    private var loader: ProgressView2? = null
    private var loadingDialog: Dialog? = null
    /**
     * Holds the current error dialog, so the next Failed state or onDestroyView can dismiss it.
     */
    internal var resultDialog: Dialog? = null
    /**
     * Assigned in onCreateView; handleState and onViewCreated dereference it and throw
     * UninitializedPropertyAccessException if it was never set.
     */
    internal lateinit var holder: OtpHolder

    /**
     * source and model are lateinit and are read in onViewCreated; the only call before that point
     * in this class is bind(this).
     */
    internal lateinit var source: StringResources

    internal lateinit var model: BelbeTiaViewModel
    /**
     * Receives the payload of a Success state through postRequisites.
     */
    internal lateinit var changedModel: BelbeTiaStore

    @Suppress("DEPRECATION")
    internal fun handleState(viewState: BelbeTiaViewState) = with(viewState) {
        when (state) {
            is ViewStateContent.Loading -> {
                showLoading(state.message)
            }

            ViewStateContent.Hidden -> {
                dismissLoading()
                holder.bind(requireActivity(), source, model)
            }

            is ViewStateContent.Failed -> {
                // Read before any UI work so ConfirmDismissAction knows whether the failure came
                // from submitting the SMS code.
                val isSmsSubmit = state.isSmsSubmit

                dismissLoading()
                // Closes any earlier error dialog so that repeated failures do not stack dialogs.
                resultDialog?.dismiss()

                val screenContext = requireContext()
                // These locals are assigned inside the relativeLayout builder, which runs
                // immediately, and are read after it returns.
                lateinit var icon: ImageView
                lateinit var title: AppCompatTextView
                lateinit var subTitle: AppCompatTextView
                lateinit var topButton: ButtonView
                lateinit var bottomButton: ButtonView

                // error layout: title in the center, icon above it, subtitle below, two buttons at the bottom
                val layout = requireContext().relativeLayout {
                    layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                    backgroundColor = context.colorFromAttr(R.attr.backgroundColorWhite)
                    setPaddingAll(context.dp(16))

                    // The icon and subtitle are positioned relative to R.id.title, so this id must
                    // stay set.
                    title = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_Title5) {
                        id = R.id.title
                        textColor = context.colorFromAttr(R.attr.textColorPrimary)
                        gravity = Gravity.CENTER_HORIZONTAL
                    }.lparams(wrapContent, wrapContent) {
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                        topMargin = context.dp(42)
                    }

                    icon = imageView().lparams(wrapContent, wrapContent) {
                        addRule(RelativeLayout.CENTER_HORIZONTAL)
                        addRule(RelativeLayout.ABOVE, R.id.title)
                    }

                    subTitle = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_TextRegular) {
                        id = R.id.subTitleViewId
                        textColor = context.colorFromAttr(R.attr.textColorSecondary)
                        gravity = Gravity.CENTER_HORIZONTAL
                    }.lparams(wrapContent, wrapContent) {
                        addRule(RelativeLayout.BELOW, R.id.title)
                        addRule(RelativeLayout.CENTER_HORIZONTAL)
                        topMargin = context.dp(18)
                    }

                    // This button has no id and is placed ABOVE R.id.bottomButton. RelativeLayout
                    // resolves the rule at layout time, so bottomButton can be declared after it.
                    topButton = ankoView({ ButtonView(it) }, 0) {
                        setDesign(ButtonDesign2())
                    }
                    (topButton.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                        addRule(RelativeLayout.ABOVE, R.id.bottomButton)
                        width = matchParent
                        bottomMargin = context.dp(24)
                    }

                    bottomButton = ankoView({ ButtonView(it) }, 0) {
                        id = R.id.bottomButton
                        setDesign(ButtonDesignPrimary())
                    }
                    (bottomButton.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        width = matchParent
                        bottomMargin = context.dp(28)
                    }
                }

                // A new dialog is created for each Failed state, and the field keeps only the
                // latest one.
                resultDialog = FullscreenDialog(screenContext, R.style.Teltarel_Fullscreen)

                title.text = source.belbeTiaErrorTitle
                subTitle.text = source.belbeTiaErrorSubtitle
                icon.setImageDrawable(DrawableUtils.getDrawable(screenContext, R.drawable.ic_cancelled_bubble))

                topButton.setTitle(source.belbeTiaErrorPrimaryButton)
                topButton.setOnClickListener(
                    ActionClickListener(ConfirmDismissAction(this@BelbeTiaScreen, isSmsSubmit))
                )

                // Replaces the ButtonDesignPrimary set at creation, so both buttons end up with
                // ButtonDesign2.
                bottomButton.setDesign(ButtonDesign2())
                bottomButton.setTitle(source.belbeTiaErrorSecondaryButton)
                bottomButton.setOnClickListener(
                    ActionClickListener(DismissDialogAction(this@BelbeTiaScreen))
                )

                resultDialog?.setContentView(layout)
                // Back press and outside touches do not close the dialog; the two button actions
                // are the way out.
                resultDialog?.setCancelable(false)
                resultDialog?.show()
                resultDialog?.applyTranslucentDarkBars()
            }

            // Idle changes nothing here, but the block after the when still hides the keyboard.
            ViewStateContent.Idle -> Unit

            ViewStateContent.Empty -> dismissLoading()

            is ViewStateContent.Success -> {
                // The result goes to the store first, then the model state is reset, and only then
                // is the loading dialog closed.
                changedModel.postRequisites(state.belbeTia)
                model.resetState()
                dismissLoading()
            }
        }

        // Runs after every state. For Hidden, DismissPendingRunnable is posted 20 ms later on the
        // current thread's looper through the deprecated no-argument Handler. For every other
        // state, the OTP input's soft keyboard is hidden.
        if (state == ViewStateContent.Hidden) {
            Handler().postDelayed(
                DismissPendingRunnable(this@BelbeTiaScreen),
                20L
            )
        } else {
            holder.otpInput.hideSoftKeyboard()
        }
    }

    private fun showLoading(message: String?) {
        // Closes any loading dialog already shown so that only one exists. If the fragment has no
        // context, nothing is shown and both fields stay null.
        dismissLoading()
        context?.let {
            loader = BottomSheetFactory.create(it, message).apply {
                setStyle(0)
            }

            loadingDialog = FullscreenDialog(it, R.style.Teltarel_Fullscreen).apply {
                // loader was assigned just above, so the non-null assertion holds here.
                setContentView(loader!!)
                setCancelable(false)
            }
            loadingDialog?.show()
            loadingDialog?.animateAppearance()?.start()

            loader?.show()
        }
    }

    /**
     * Can be called repeatedly or when nothing is shown, because every step is null-guarded.
     */
    fun dismissLoading() {
        loader?.hide()
        loadingDialog?.dismiss()
        loader = null
        loadingDialog = null
    }

    override fun onDetach() {
        super.onDetach()

        // The activity can already be null at detach time, in which case the keyboard is left as
        // is.
        activity?.let {
            hideKeyboard(it)
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null container this returns null and holder stays unassigned. The framework does
        // not call onViewCreated for a null view.
        container?.context?.let {
            holder = it.createOtpHolder()

            bind(this@BelbeTiaScreen)
            return holder.containerView
        }

        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.toolBar.title = source.belbeTiaTitle
        // The back button closes the screen through BelbeTiaDismissAction rather than the default
        // behavior.
        holder.toolBar.setOnBackButtonClickListener(BelbeTiaDismissAction(this))

        with(model) {
            // Using viewLifecycleOwner stops these observers when the view is destroyed, not when
            // the fragment is.
            viewState().observe(viewLifecycleOwner, BelbeTiaStateObserver(this@BelbeTiaScreen))

            val detailsObserver = BelbeTiaDetailsObserver(this@BelbeTiaScreen)
            events().details().observe(viewLifecycleOwner, detailsObserver)
            // Called only after both observers are registered, so the states produced by loading
            // reach handleState.
            load()
        }
    }

    override fun onDestroyView() {
        // Both dialogs are closed before super so they do not outlive the view they belong to.
        // resultDialog is nulled so the next view starts clean.
        dismissLoading()
        resultDialog?.dismiss()
        resultDialog = null
        super.onDestroyView()
    }
}
