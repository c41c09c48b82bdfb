/*
 * Shows a card action screen (block, unblock, or close for any other or missing status) and then
 * shows its result, with all views built in code through the Anko DSL. onCreateView builds the
 * layout, wraps the views in CardStatusViews, calls CardStatusBinder.bindScreen(this), fills the
 * texts for the status taken from the arguments, and starts observing model.state. Each state is
 * passed to render: Loading opens a fullscreen dialog that cannot be cancelled, Failure closes it
 * and shows an error, and Success switches the screen to its result texts and gives the button a
 * new action. The dialog field is shared by render and onDestroyView.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.cardstatus.view

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import app.components.design.infobox.style.ErrorInfoboxDesign
import app.config.StringResources
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.base.BaseFragment
import app.bottomsheet.BottomSheetFactory
import app.config.progress.ProgressView2
import app.config.stories.main.card.status.CardStatusBinder
import app.cardstatus.viewmodel.CardStatusViewModel
import app.card.state.action.CardStatusDismissListener
import app.card.state.action.CardStatusReloadAction
import app.card.state.action.CardStatusRetryAction
import app.card.state.action.CardStatusSaveAction
import app.card.state.action.CardStatusState
import app.card.state.action.CardStatusStateObserver
import app.card.state.action.CardStatusViewState
import app.card.state.action.CardStatusViews
import app.card.state.action.FunctionClickListener
import app.card.state.action.StatusDependencyLazy
import app.config.stories.shared.ui.views.extensions.createDialogAnimator
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import viewutil.inflateLayout
import viewutil.drawable as drawableFor
import app.config.util.showTextIfNotEmpty
import viewutil.tintIcon
import viewutil.resolveColor as resolveColorAttr
import app.ui.util.ViewUtils

import org.jetbrains.anko.UI
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.card.StatusCard
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class CardStatusScreen : BaseFragment() {

    /**
     * Lateinit and first read at the observe call in onCreateView, after bindScreen, so it must be
     * set by then or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var model: CardStatusViewModel

    /**
     * Holds every text on this screen, both the initial texts and the result texts. It is first
     * read after bindScreen in onCreateView.
     */
    lateinit var source: StringResources


    /**
     * Created again on each Loading state and set as the content of the dialog.
     */
    lateinit var modal: ProgressView2
    /**
     * Assigned only in the Loading branch of render. The Failure and Success branches call dismiss
     * on it with no isInitialized check, so they expect a Loading state to have come first.
     */
    private lateinit var dialog: Dialog
    private lateinit var holder: CardStatusViews
    private lateinit var buttonView: ButtonView
    private lateinit var imageView: ImageView
    private lateinit var navigationBar: NavigationToolBar
    private lateinit var topHint: TextView
    private lateinit var middleHint1: TextView
    /**
     * Starts GONE and gets text only from render.
     */
    private lateinit var error: ErrorInfobox

    init {
        lazy(StatusDependencyLazy(this, null, null))
    }

    /**
     * Gives null when there are no arguments or the key is missing, and onCreateView and render
     * then fall into their close branch. StatusCard.valueOf throws IllegalArgumentException for a
     * string that matches no constant name. For example, "BLOCK" maps to StatusCard.BLOCK.
     */
    fun readCardStatus(): StatusCard? {
        return arguments?.getString(CARD_STATUS)?.let { StatusCard.valueOf(it) }
    }

    /**
     * Gives null when arguments were never set or have no CARD_ID entry.
     */
    fun getCardId(): String? {
        return arguments?.getString(CARD_ID)
    }

    /**
     * The isInitialized check covers views that never reached Loading. Dismissing a dialog that is
     * still showing keeps its window from outliving the view it was opened for.
     */
    override fun onDestroyView() {
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null, so no view is made, when container is null. The local lateinit views are
        // assigned inside the DSL blocks and read only after UI finishes.
        return container?.context?.let { cntxt ->
            lateinit var bar: NavigationToolBar
            lateinit var image: ImageView
            lateinit var title: TextView
            lateinit var hint1: TextView
            lateinit var hint2: TextView
            lateinit var infobox: ErrorInfobox
            lateinit var button: ButtonView

            // The root FrameLayout stacks three children: the toolbar, a column of centred
            // content, and a full-size column whose button sits at the bottom.
            val root = cntxt.UI {
                frameLayout {
                    layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                    backgroundColor = resolveColorAttr(context, R.attr.backgroundColorWhite)

                    // A theme of 0 makes ankoView use the parent context as it is, with no theme
                    // wrapper.
                    bar = ankoView({ inflateLayout(it, R.layout.navigationtoolbar) as NavigationToolBar }, 0) {
                        backButtonDrawable = drawableFor(R.drawable.ic_navigation_primary_left)
                    }

                    verticalLayout {
                        image = imageView().lparams {
                            // The 176dp top margin places the image well below the toolbar, since
                            // the layers of the FrameLayout overlap.
                            topMargin = dip(176)
                            gravity = Gravity.CENTER
                        }
                        // The style is passed as the theme of ankoView, so Rbmk_Title5 is applied
                        // through a themed context and not as a default style attribute.
                        title = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_Title5) {
                            textColor = Color.DKGRAY
                        }.lparams {
                            topMargin = dip(45)
                            gravity = Gravity.CENTER_HORIZONTAL
                        }
                        hint1 = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_TextRegular) {
                            // Adds 20 extra pixels between lines and keeps the multiplier at 1.0.
                            setLineSpacing(20f, 1.0f)
                        }.lparams {
                            gravity = Gravity.CENTER_HORIZONTAL
                            topMargin = dip(20)
                            horizontalMargin = dip(16)
                        }
                        hint2 = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_TextRegular) {
                            setLineSpacing(20f, 1.0f)
                        }.lparams {
                            gravity = Gravity.CENTER_HORIZONTAL
                            topMargin = dip(15)
                            horizontalMargin = dip(16)
                        }
                        // Hidden until a Failure state. Its info icon is tinted with the
                        // uiColorWarning theme colour before it is set.
                        infobox = ankoView({ ErrorInfobox(it) }, 0) {
                            this.design = ErrorInfoboxDesign()
                            visibility = View.GONE
                            val drawable =
                                drawableFor(R.drawable.ic_product_info_white)
                            val color = resolveColorAttr(context, R.attr.uiColorWarning)
                            drawable.tintIcon(color)
                            iconDrawable = drawable
                        }.lparams(
                            width = matchParent,
                            height = wrapContent
                        ) {
                            topMargin = dip(22)
                            leftMargin = dip(16)
                            rightMargin = dip(16)
                        }
                    }.setGravity(Gravity.CENTER_HORIZONTAL)

                    // Button pinned to the bottom of the screen
                    verticalLayout {
                        button = ankoView({ ButtonView(it) }, 0) {
                            design = ButtonDesignPrimary()
                        }
                        (button.layoutParams as? LinearLayout.LayoutParams)?.apply {
                            horizontalMargin = dip(16)
                            bottomMargin = dip(32)
                        }
                    }.lparams(width = matchParent, height = matchParent).setGravity(Gravity.BOTTOM)
                }
            }.view as FrameLayout

            holder = CardStatusViews(
                view = root,
                navigationBar = bar,
                buttonView = button,
                topHint = title,
                middleHint1 = hint1,
                middleHint2 = hint2,
                imageView = image,
                errorInfobox = infobox
            )
            // Called before any read of source or model below, which are both lateinit.
            CardStatusBinder.bindScreen(this)
            buttonView = holder.buttonView
            navigationBar = holder.navigationBar
            topHint = holder.topHint
            middleHint1 = holder.middleHint1
            val middleHint2 = holder.middleHint2
            imageView = holder.imageView
            error = holder.errorInfobox

            // The same three-way split as the Success branch of render. A null status and any
            // constant other than BLOCK or UNBLOCK both get the close texts.
            when (readCardStatus()) {
                StatusCard.BLOCK -> {
                    navigationBar.title = source.blockTitle
                    buttonView.title = source.blockButtonTitle
                    topHint.text = source.blockTopHint
                    middleHint1.text = source.blockMiddleHint
                }
                StatusCard.UNBLOCK -> {
                    navigationBar.title = source.unblockTitle
                    buttonView.title = source.unblockButtonTitle
                    topHint.text = source.unblockTopHint
                    middleHint1.text = source.unblockMiddleHint
                }
                else -> {
                    navigationBar.title = source.closeTitle
                    buttonView.title = source.closeButtonTitle
                    topHint.text = source.closeTopHint
                    middleHint1.text = source.closeMiddleHint
                }
            }

            ViewUtils.setupToolbar(navigationBar)
            // The toolbar back button runs CardStatusRetryAction with this screen.
            navigationBar.setOnBackButtonClickListener(CardStatusRetryAction(this))

            // This first click handler runs the save action. On Success, render replaces it with
            // the reload action.
            buttonView.setOnClickListener(FunctionClickListener(CardStatusSaveAction(this)))

            // Tied to viewLifecycleOwner, so render is only called while this view exists, and a
            // new view observes again.
            model.state.observe(viewLifecycleOwner, CardStatusStateObserver(this))
            holder.view
        }
    }

    /**
     * Called by CardStatusStateObserver with each state. Idle changes nothing.
     */
    fun render(viewState: CardStatusViewState) {
        when (viewState.state) {
            CardStatusState.Idle -> Unit
            CardStatusState.Loading -> {
                // Each Loading makes a new modal and dialog and overwrites both fields, so only
                // the newest dialog can be dismissed later.
                modal = BottomSheetFactory.create(holder.view.context, source.loadingText)
                dialog = FullscreenDialog(holder.view.context, R.style.Teltarel_Fullscreen)
                dialog.apply {
                    setContentView(modal)
                    // Not cancellable, so the back key cannot close it while loading. It is closed
                    // by Failure, Success or onDestroyView.
                    setCancelable(false)
                    setOnDismissListener(
                        CardStatusDismissListener(
                            this@CardStatusScreen
                        )
                    )
                    show()
                    // createDialogAnimator may return null, and then no animation runs.
                    createDialogAnimator(this)?.start()
                }
                modal.show()
            }
            CardStatusState.Failure -> {
                // Closes the loading dialog first so the error can be seen under it.
                dialog.dismiss()
                error.showTextIfNotEmpty(source.errorText)
            }
            CardStatusState.Success -> {
                // From here on, pressing the button runs CardStatusReloadAction and no longer
                // saves.
                buttonView.setOnClickListener(FunctionClickListener(CardStatusReloadAction(this)))
                dialog.dismiss()
                error.showTextIfNotEmpty(null)
                // The status is read again from the arguments, so the result matches the texts set
                // in onCreateView.
                when (readCardStatus()) {
                    StatusCard.BLOCK -> {
                        imageView.setImageResource(R.drawable.ic_blocked_card)
                        topHint.text = source.blockedTopHint
                        middleHint1.gravity = Gravity.CENTER
                        middleHint1.text = source.blockedMiddleHint
                    }
                    StatusCard.UNBLOCK -> {
                        imageView.setImageResource(R.drawable.ic_open_on_dark)
                        topHint.text = source.unblockedTopHint
                        // An unblocked card shows no middle text at all.
                        middleHint1.text = null
                    }
                    else -> {
                        imageView.setImageResource(R.drawable.ic_close_on_white)
                        topHint.text = source.closedTopHint
                        middleHint1.gravity = Gravity.CENTER
                        middleHint1.text = source.closedMiddleHint
                    }
                }
                // Every branch ends with the same done title, and then the button is shown.
                buttonView.title = source.doneButtonTitle
                ViewUtils.showView(buttonView)
            }
        }
    }

    /**
     * Hides the keyboard on pause, but only while the fragment is attached to an activity.
     */
    override fun onPause() {
        super.onPause()
        activity?.let {
            hideKeyboard(it)
        }
    }

    companion object {
        /**
         * Argument keys: CARD_STATUS must hold a StatusCard constant name, and CARD_ID holds the
         * card id string.
         */
        const val CARD_STATUS = "card_status"
        const val CARD_ID = "card_id_key"
    }

}
