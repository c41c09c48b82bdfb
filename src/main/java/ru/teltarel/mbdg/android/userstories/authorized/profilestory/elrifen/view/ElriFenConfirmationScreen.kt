/*
 * Builds a confirmation screen in code with Anko. The screen has a toolbar, a centred icon, a
 * title and a description, a continue button and a terms line with a clickable link. onCreateView
 * lays out the views and packs them into a ScreenViews holder. onViewCreated then fills them from
 * source, which must also be a StringResources, and routes the back, continue and terms taps to
 * lambda objects that get this fragment. The view model's state is observed for the view's
 * lifetime and passed to applyState, which shows a blocking progress dialog on Loading and asks
 * the model to navigate on Success.
 */
package ru.teltarel.mbdg.android.userstories.authorized.profilestory.elrifen.view

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.base.BaseFragment
import app.config.loading.createProgressView
import app.cards.mapping.ColoredClickableSpan
import app.config.mapping.loadDrawable
import app.config.progress.ProgressView2
import app.elrifen.confirmation.bindViewModel
import app.elrifen.confirmation2.ClickListenerAdapter
import app.elrifen.confirmation2.ElriFenState
import app.elrifen.confirmation2.ElriFenTermsLambda
import app.elrifen.confirmation2.GoBackLambda
import app.elrifen.confirmation2.ScreenViews
import app.elrifen.confirmation2.StartSessionLambda
import app.elrifen.confirmation2.StateObserver
import app.elrifen.viewmodel.ElriFenConfirmationViewModel
import mobile.client.core.app.unblock.flow.ui.common.extensions.animateDialog
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import viewutil.inflateView
import app.resources.LayoutIds
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import common.android.ui.extensions.appendClickableSpan
import common.android.ui.extensions.dp
import common.android.ui.extensions.getThemeColor
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class ElriFenConfirmationScreen : BaseFragment() {

    /**
     * Must be set before onViewCreated runs; it is cast to StringResources there on each use, so
     * any other type throws ClassCastException.
     */
    lateinit var source: ModuleMarker
    /**
     * Must be set before onViewCreated, which observes its state and, on Success, calls
     * navigateToSession on it.
     */
    lateinit var model: ElriFenConfirmationViewModel
    /**
     * Non-null only while the loading dialog exists; it is set and cleared together with
     * fullscreenDialog.
     */
    private var progress: ProgressView2? = null
    /**
     * Also serves as the marker that applyState checks before it builds a new loading dialog.
     */
    private var fullscreenDialog: Dialog? = null
    /**
     * Set in onCreateView and read in onViewCreated and by the bound helpers; reading it before
     * onCreateView returns a view throws UninitializedPropertyAccessException.
     */
    private lateinit var holder: ScreenViews
    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so the soft keyboard is closed each time the
        // screen comes back to the foreground.
        activity?.hideKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no parent container, no view is built and null is returned, so the framework skips
        // onViewCreated for this fragment.
        val parentContext = container?.context ?: return null
        // These locals are assigned inside the builder lambdas, which run at once while the layout
        // is built, so all of them are set before the holder is created below.
        var navBar: NavigationToolBar? = null
        var icon: ImageView? = null
        var screenTitle: AppCompatTextView? = null
        var description: AppCompatTextView? = null
        var continueButton: ButtonView? = null
        var terms: AppCompatTextView? = null
        val root = parentContext.verticalLayout {
            backgroundColor = context.getThemeColor(R.attr.backgroundColorWhite)
            navBar = ankoView({ ctx -> ctx.inflateView(LayoutIds.navigationtoolbar) as NavigationToolBar }, theme = 0) {
                setBackButtonIcon(R.drawable.ic_navigation_primary_left)
            }.lparams(matchParent, wrapContent)

            verticalLayout {
                // Weight 1 makes this middle block take all the height left by the toolbar, button
                // and terms, which pushes those two to the bottom; CENTER_VERTICAL then centres
                // the icon and texts inside it.
                lparams(matchParent, matchParent, 1f) {
                    topMargin = dip(16)
                }
                gravity = Gravity.CENTER_VERTICAL
                icon = imageView {
                    imageResource = R.drawable.ic_sbp_with_background
                }.lparams {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                screenTitle = ankoView({ ctx -> AppCompatTextView(ctx, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_Title5) {
                    textColor = context.getThemeColor(R.attr.colorTextPrimary)
                    gravity = Gravity.CENTER
                }.lparams {
                    width = matchParent
                    topMargin = dip(45)
                    horizontalMargin = dip(16)
                }

                description = ankoView({ ctx -> AppCompatTextView(ctx, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_TextRegular) {
                    textColor = context.getThemeColor(R.attr.colorTrend)
                    gravity = Gravity.CENTER
                    setLineSpacing(context.dp(5), 1f)
                }.lparams {
                    width = matchParent
                    topMargin = dip(15)
                    horizontalMargin = dip(16)
                }
            }

            continueButton = ankoView({ ctx -> ButtonView(ctx) }, theme = 0) {
                iconDrawable = loadDrawable(R.drawable.ic_chevron_right_24)
                design = ButtonDesign2()
            }.lparams {
                width = matchParent
                horizontalMargin = dip(16)
            }

            terms = ankoView({ ctx -> AppCompatTextView(ctx, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_Caption1) {
                textColor = context.getThemeColor(R.attr.colorNavigationPrimary)
                gravity = Gravity.CENTER
            }.lparams {
                width = matchParent
                horizontalMargin = dip(16)
                topMargin = dip(12)
                bottomMargin = dip(27)
            }
        }
        // The !! assertions hold because every builder block above has already run by this line.
        holder = ScreenViews(root, navBar!!, icon!!, screenTitle!!, description!!, continueButton!!, terms!!)
        bindViewModel()
        return holder.view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        holder.navBar.setTitle((source as StringResources).toolbarTitle)
        holder.navBar.setOnBackButtonClickListener(GoBackLambda(this))
        holder.screenTitle.setText((source as StringResources).screenTitle)
        // isNullOrEmpty covers a missing arguments bundle as well as a missing or empty key, and
        // in each case the plain description is used.
        if (arguments?.getString(KEY_DEFAULT_BANK).isNullOrEmpty()){
            holder.description.setText((source as StringResources).description)
        }else{
            // With descriptionPrefix "P ", bank "X" and description "D", the text becomes "P X.
            // D".
            holder.description.setText("${(source as StringResources).descriptionPrefix}${arguments?.getString(KEY_DEFAULT_BANK)}. ${(source as StringResources).description}")
        }
        holder.continueButton.setTitle((source as StringResources).continueButtonTitle)
        holder.continueButton.setOnClickListener(ClickListenerAdapter(StartSessionLambda(this)))
        // Without LinkMovementMethod the clickable span would not get taps; the transparent
        // highlight stops the link from flashing a colour when pressed.
        holder.terms.movementMethod = LinkMovementMethod.getInstance()
        holder.terms.highlightColor = Color.TRANSPARENT
        // Builds the fixed lead-in text, then a span in the theme's link colour that calls
        // ElriFenTermsLambda with this fragment when tapped.
        val text = SpannableStringBuilder()
        text.append("Нажимая кнопку «Подключить», вы принимаете ")
        text.appendClickableSpan("условия использования", ColoredClickableSpan(requireContext().getThemeColor(R.attr.textColorLink), ElriFenTermsLambda(this)))
        holder.terms.text = text
        // Tied to viewLifecycleOwner, so the observer ends with this view and a recreated view
        // registers a fresh one.
        model.state.observe(viewLifecycleOwner, StateObserver(this))
    }

    override fun onDestroyView() {
        // Closes any open loading dialog so it does not outlive the view; clearing the fields lets
        // a later Loading state build a new dialog.
        progress?.hide()
        fullscreenDialog?.dismiss()
        progress = null
        fullscreenDialog = null
        super.onDestroyView()
    }

    // Shows a fullscreen progress dialog while loading and closes it on any other state.
    fun applyState(state: ElriFenState) {
        when (state) {
            ElriFenState.Loading -> {
                // Repeated Loading states do nothing while a dialog exists, so no second dialog is
                // stacked on top.
                if (fullscreenDialog == null) {
                    progress = createProgressView(requireContext())
                    val dialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
                    dialog.setContentView(progress!!)
                    // Not cancelable, so a back press cannot close it; only a later non-loading
                    // state or onDestroyView does.
                    dialog.setCancelable(false)
                    fullscreenDialog = dialog
                    fullscreenDialog?.show()
                    fullscreenDialog?.animateDialog()?.start()
                    progress?.show()
                }
            }
            is ElriFenState.Success -> {
                progress?.hide()
                fullscreenDialog?.dismiss()
                progress = null
                fullscreenDialog = null
                // The dialog is closed first, then the model is asked to navigate using the
                // session id and phone mask carried by the state.
                model.navigateToSession(state.sessionId, state.phoneMask)
            }
            else -> {
                // Every other state only closes the dialog and clears both references; the screen
                // itself is left as it is.
                progress?.hide()
                fullscreenDialog?.dismiss()
                progress = null
                fullscreenDialog = null
            }
        }
    }

    companion object {

        /**
         * Argument key read in onViewCreated to choose between the plain and the prefixed
         * description.
         */
        private const val KEY_DEFAULT_BANK = "KEY_DEFAULT_BANK"
    }
}
