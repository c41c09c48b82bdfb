/*
 * Builds the money transfers screen in code and keeps it in step with three models: templates,
 * transfer actions and vendor search. onCreateView lays out the views with the Anko DSL and
 * collects them into one MoneyTransfersViews holder. It then calls MoneyTransfersInjector.inject,
 * wires clicks to model calls and observes the models' LiveData with the view lifecycle. Each
 * emitted state is drawn by a render method (renderTemplates, updateVendorState, handleAction,
 * onConfirmAction), which switches view visibility and opens or closes dialogs. Two dialog slots
 * are shared by all of these paths: one for the progress overlay and one for error sheets.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.moneytransfers

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.TemplateSettings as PreferenceTemplateSettings
import app.config.StringResources as ResourceScreenSource
import app.config.ScreenSource
import app.config.TemplateSettings
import app.common.binder.ListBinderAdapter as BinderAdapter
import app.ui.actionbutton.ActionButtonBinder
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.bank.client.core.dialogs.InfoPopup
import ru.teltarel.mbdg.android.dialogs.ProgressView
import app.bank.client.core.progress.ProgressViews
import ru.teltarel.mbdg.android.base.BaseFragment
import app.ui.sheet.MessageSheetView
import app.bank.client.core.stories.authorized.payments.failure.screen.layout.FailedScreenHolder
import app.bank.client.core.stories.authorized.payments.transfers.MoneyTransfersInjector
import moneytransfers.ui.MoneyTransfersViews
import app.bank.client.core.stories.authorized.payments.transfers.model.ConfirmAction
import app.enums.switchmap.LoadButtonsState
import app.enums.switchmap.MoneyTransferActionsViewModel
import app.bank.client.core.stories.authorized.payments.transfers.model.MoneyTransferVendorCategoriesState
import app.bank.client.core.stories.authorized.payments.transfers.model.MoneyTransferVendorPrepareViewState
import app.bank.client.core.stories.authorized.payments.transfers.model.MoneyTransferVendorSearchState
import app.bank.client.core.stories.authorized.payments.transfers.model.SearchHintState
import app.bank.client.core.stories.authorized.payments.transfers.model.TemplatesListBinder
import app.bank.client.core.stories.authorized.payments.transfers.model.TemplatesModel
import app.bank.client.core.stories.authorized.payments.transfers.model.TemplatesMoreBinder
import app.bank.client.core.stories.authorized.payments.transfers.model.TemplatesShimmerBinder
import app.bank.client.core.stories.authorized.payments.transfers.model.TemplatesState
import app.bank.client.core.stories.authorized.payments.transfers.model.VendorCategoriesAdapter
import app.bank.client.core.stories.authorized.payments.transfers.model.VendorModel
import app.bank.client.core.stories.authorized.payments.transfers.model.VendorViewState
import app.bank.client.core.stories.authorized.payments.vendors.search.adapter.VendorsAdapter
import app.ui.util.ViewUtils
import app.bottomsheet.BottomSheetFactory
import app.cards.mapping.DrawableUtils
import app.cards.mapping.TextViewExtensions
import app.bank.client.core.utils.shimmer.Shimmer
import app.bank.client.kit.ComponentLayouts
import app.bank.client.kit.components.button.design.DefaultButtonDesign
import app.bank.client.kit.components.infobox.design.DefaultAlvaTiaDesign
import app.bank.client.kit.components.scrolldown.ScrollDownButton
import app.bank.client.kit.components.scrolldown.design.DefaultScrollDownButtonDesign
import app.bank.client.kit.components.search.design.DefaultSearchFieldDesign
import app.bank.client.kit.components.slider.design.DefaultActionSliderDesign
import app.bank.client.kit.components.toolbar.design.DefaultNavigationToolBarDesign
import androidx.core.view.ViewCompat as w
import com.bumptech.glide.Glide
import common.formatting.compat.spans.appendSpanned
import org.jetbrains.anko.ankoView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.colorAttr
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.sp
import org.jetbrains.anko.support.v4.nestedScrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import com.facebook.shimmer.ShimmerFrameLayout
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton
import ru.teltarel.mbdg.rbmk.components.actionslider.ActionSliderView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.paymentbanner.PaymentBanner
import ru.teltarel.mbdg.rbmk.components.searchfieldview.SearchFieldView
import ru.teltarel.mbdg.rbmk.components.alvatia.AlvaTiaView
import lib.ui.kit.widget.binding.setDesign

/**
 * Fragment whose views exist only between onCreateView and onDestroyView. The private helpers read
 * the holder field, so they must only run while the view exists.
 */
class MoneyTransfersScreen : BaseFragment() {

    /**
     * The five public lateinit fields throw if read before they are assigned. onCreateView reads
     * them only after calling MoneyTransfersInjector.inject(this).
     */
    lateinit var templatesModel: TemplatesModel
    lateinit var actionsModel: MoneyTransferActionsViewModel
    lateinit var vendorModel: VendorModel
    lateinit var settings: TemplateSettings
    lateinit var source: ScreenSource

    /**
     * Assigned in onCreateView just before injection. showProgress, hideTemplatesShimmer,
     * renderTemplates and showCriticalError read this field rather than a parameter.
     */
    private lateinit var holder: MoneyTransfersViews
    /**
     * One progress view for the screen's lifetime, moved into each new progress dialog that
     * showProgress creates.
     */
    private lateinit var progressView: ProgressView

    /**
     * The progress overlay. It is non-null only while showProgress has a dialog open and
     * dismissFullscreen has not yet cleared it.
     */
    private var fullscreenDialog: Dialog? = null
    /**
     * A single slot shared by the simple error sheet and the critical error popup, so opening
     * either one first dismisses whatever the slot held.
     */
    private var bottomSheetDialog: Dialog? = null

    /**
     * All three binders are built over the same templates adapter in onCreateView. renderTemplates
     * switches between shimmer, list and "more" by toggling their visibility.
     */
    private lateinit var templatesShimmerBinder: TemplatesShimmerBinder
    private lateinit var templatesListBinder: TemplatesListBinder
    private lateinit var templatesMoreBinder: TemplatesMoreBinder

    /**
     * These start empty and are replaced by a fresh binder each time the matching actionsModel
     * LiveData emits a list.
     */
    private var headerBinder = ActionButtonBinder(emptyList())
    private var savedCardsBinder = ActionButtonBinder(emptyList())
    private var vendorBinder = ActionButtonBinder(emptyList())

    /**
     * Returns null and builds nothing when the fragment has no context. Otherwise it builds the
     * layout, injects dependencies, then wires listeners and observers. The observers are tied to
     * viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val screenContext = context ?: return null

        // Local lateinit views are assigned inside the DSL blocks below and passed to
        // MoneyTransfersViews. Reading one before its block has run would throw.
        lateinit var toolbar: NavigationToolBar
        lateinit var scroll: NestedScrollView
        lateinit var rootParent: LinearLayout
        lateinit var templatesInfobox: AlvaTiaView
        lateinit var templatesHeader: LinearLayout
        lateinit var templatesTitle: TextView
        lateinit var allTemplates: TextView
        lateinit var templates: RecyclerView
        lateinit var templatesError: ErrorInfobox
        lateinit var templatesRetry: ButtonView
        lateinit var selfTitle: TextView
        lateinit var selfSlider: ActionSliderView
        lateinit var peopleTitle: TextView
        lateinit var peopleSlider: ActionSliderView
        lateinit var otherTitle: TextView
        lateinit var otherSlider: ActionSliderView
        lateinit var paymentsHeader: TextView
        lateinit var subscriptions: TextView
        lateinit var vendorsPreloader: BankPreloaderView
        lateinit var paymentError: ErrorInfobox
        lateinit var paymentRepeat: TextView
        lateinit var paymentErrorBlock: LinearLayout
        lateinit var paymentsShimmer: ShimmerFrameLayout
        lateinit var categories: ActionSliderView
        lateinit var vendors: RecyclerView
        lateinit var paymentService: ScrollDownButton
        lateinit var searchInfo: TextView
        lateinit var searchField: SearchFieldView
        lateinit var allVendors: TextView
        lateinit var chargesBanner: PaymentBanner

        // The root frame holds a vertical layout (toolbar over a scroll view) and the scroll-down
        // button, which has bottom gravity and so floats over the scroll content.
        val layout = screenContext.frameLayout {
            verticalLayout {
                backgroundColor = context.colorAttr(R.attr.backgroundColorWhite)
                toolbar = ankoView({ ViewUtils.inflateLayout(it, ComponentLayouts.navigationtoolbar) as NavigationToolBar }, 0) {
                    setDesign(DefaultNavigationToolBarDesign())
                }
                scroll = nestedScrollView {
                    layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                    overScrollMode = View.OVER_SCROLL_NEVER
                    // Every section of the screen lives in this vertical layout, so child top
                    // values such as searchField.top are scroll offsets inside the scroll view.
                    rootParent = verticalLayout {
                        layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
                        backgroundColor = context.colorAttr(R.attr.backgroundColorWhite)
                        // The templates infobox is shown only by renderTemplates for the Empty
                        // state, and only until the user closes it.
                        templatesInfobox = ankoView({ ViewUtils.inflateLayout(it, ComponentLayouts.alvatia) as AlvaTiaView }, 0) {
                            setDesign(DefaultAlvaTiaDesign())
                        }.lparams {
                            width = matchParent
                            height = wrapContent
                            margin = dip(16)
                        }
                        templatesHeader = linearLayout {
                            orientation = LinearLayout.HORIZONTAL
                            isBaselineAligned = true
                            templatesTitle = ankoView({ AppCompatTextView(it) }, R.style.Rbmk_Headline) {
                                layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent)
                                textColor = context.colorAttr(R.attr.textColorPrimary)
                            }.lparams {
                                weight = 1.0f
                            }
                            allTemplates = ankoView({ AppCompatTextView(it) }, R.style.Rbmk_CaptionCaps1) {
                                textColor = context.colorAttr(R.attr.colorTextPrimary)
                                TextViewExtensions.setDrawableRight(this, DrawableUtils.getDrawable(this, R.drawable.ic_chevron_right_small))
                                compoundDrawablePadding = dip(12)
                                gravity = Gravity.CENTER_VERTICAL
                                setAllCaps(true)
                            }
                        }.lparams {
                            width = matchParent
                            height = wrapContent
                            horizontalMargin = dip(16)
                        }
                        // A vertical manager is set here, but onCreateView later replaces it with
                        // a horizontal one.
                        templates = ankoView({ RecyclerView(it) }, 0) {
                            layoutManager = LinearLayoutManager(context)
                        }
                        templates.overScrollMode = View.OVER_SCROLL_NEVER
                        templates.lparams {
                            width = matchParent
                            height = wrapContent
                            topMargin = dip(6)
                        }
                        // Templates error box with a warning-tinted info icon. renderTemplates
                        // fills its message from the Error and RetryableError states.
                        templatesError = ankoView({ ErrorInfobox(it) }, 0) {
                            val icon = DrawableUtils.getVectorDrawable(this, R.drawable.ic_product_info_white)
                            DrawableUtils.setTint(icon, context.colorAttr(R.attr.uiColorWarning))
                            setIconDrawable(icon)
                        }.lparams {
                            width = matchParent
                            height = wrapContent
                            margin = dip(16)
                        }
                        // The retry button is visible only for TemplatesState.RetryableError; its
                        // click calls templatesModel.reload.
                        templatesRetry = ankoView({ ButtonView(it) }, 0) {
                            setDesign(DefaultButtonDesign())
                        }.lparams {
                            width = wrapContent
                            height = wrapContent
                            gravity = Gravity.CENTER_HORIZONTAL
                            horizontalMargin = dip(16)
                            bottomMargin = dip(16)
                        }
                        selfTitle = ankoView({ AppCompatTextView(it) }, R.style.Rbmk_Headline) {
                            textColor = context.colorAttr(R.attr.colorTextPrimary)
                        }.lparams {
                            leftMargin = dip(16)
                            topMargin = dip(10)
                        }
                        // The three sliders (self, people, other) share the same square-mode
                        // setup. Their contents arrive from the actionsModel observers as
                        // ActionButtonBinder adapters.
                        selfSlider = ankoView({ ViewUtils.inflateLayout(it, ComponentLayouts.action_slider_view) as ActionSliderView }, 0) {
                            setDesign(DefaultActionSliderDesign())
                            setMode(ActionSliderView.SliderMode.SQUARE)
                            setLeftMargin(dip(16))
                            setRightMargin(dip(16))
                        }.lparams {
                            width = matchParent
                            height = wrapContent
                        }
                        peopleTitle = ankoView({ AppCompatTextView(it) }, R.style.Rbmk_Headline) {
                            textColor = context.colorAttr(R.attr.colorTextPrimary)
                        }.lparams {
                            leftMargin = dip(16)
                            topMargin = dip(10)
                        }
                        peopleSlider = ankoView({ ViewUtils.inflateLayout(it, ComponentLayouts.action_slider_view) as ActionSliderView }, 0) {
                            setDesign(DefaultActionSliderDesign())
                            setMode(ActionSliderView.SliderMode.SQUARE)
                            setLeftMargin(dip(16))
                            setRightMargin(dip(16))
                        }.lparams {
                            width = matchParent
                            height = wrapContent
                        }
                        otherTitle = ankoView({ AppCompatTextView(it) }, R.style.Rbmk_Headline) {
                            textColor = context.colorAttr(R.attr.colorTextPrimary)
                        }.lparams {
                            leftMargin = dip(16)
                            topMargin = dip(10)
                        }
                        otherSlider = ankoView({ ViewUtils.inflateLayout(it, ComponentLayouts.action_slider_view) as ActionSliderView }, 0) {
                            setDesign(DefaultActionSliderDesign())
                            setMode(ActionSliderView.SliderMode.SQUARE)
                            setLeftMargin(dip(16))
                            setRightMargin(dip(16))
                        }.lparams {
                            width = matchParent
                            height = wrapContent
                        }
                        // Header row for payments. onScrollCheck measures this row's top plus the
                        // header's bottom to decide whether the payments section has scrolled into
                        // view.
                        linearLayout {
                            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                                topMargin = dip(20)
                                leftMargin = dip(16)
                                rightMargin = dip(17)
                            }
                            orientation = LinearLayout.HORIZONTAL
                            isBaselineAligned = true
                            paymentsHeader = ankoView({ AppCompatTextView(it) }, R.style.Rbmk_Headline) {
                                textColor = context.colorAttr(R.attr.colorTextPrimary)
                                setLineSpacing(sp(1).toFloat(), 1.0f)
                            }.lparams {
                                weight = 1.0f
                            }
                            // Starts hidden, and nothing in this class makes it visible; it only
                            // gets its text in fillTitles.
                            subscriptions = ankoView({ AppCompatTextView(it) }, R.style.Rbmk_CaptionCaps1) {
                                textColor = context.colorAttr(R.attr.colorTextPrimary)
                                TextViewExtensions.setDrawableRight(this, DrawableUtils.getDrawable(this, R.drawable.ic_chevron_right_small))
                                compoundDrawablePadding = dip(12)
                                gravity = Gravity.CENTER_VERTICAL
                                setAllCaps(true)
                                visibility = View.GONE
                            }
                        }
                        // Search field with its hint turned off at first; updateVendorState turns
                        // the hint on only for SearchHintState.Visible.
                        searchField = ankoView({ ViewUtils.inflateLayout(it, ComponentLayouts.searchfieldview) as SearchFieldView }, 0) {
                            setRightIconSearch(DrawableUtils.getDrawable(this, R.drawable.ic_search_white))
                            setRightIconClear(DrawableUtils.getDrawable(this, R.drawable.ic_clear_white))
                            setCalendarIsVisible(false)
                            setHintIsVisible(false)
                            setDesign(DefaultSearchFieldDesign())
                        }.lparams {
                            width = matchParent
                            height = wrapContent
                            horizontalMargin = dip(16)
                        }
                        // Shimmer, categories and vendors all align to the parent top, and the
                        // preloader, error block and search info have no vertical rule, so they
                        // stack in the same spot. updateVendorState decides which one is visible.
                        relativeLayout {
                            // Placeholder shown while categories load: a row of five fake action
                            // buttons under a shimmer.
                            paymentsShimmer = ankoView({ ShimmerFrameLayout(it) }, 0) {
                                linearLayout {
                                    backgroundColor = context.colorAttr(R.attr.backgroundColorВrightGrey)
                                    orientation = LinearLayout.HORIZONTAL
                                    (ankoView({ ViewUtils.inflateLayout(it, ComponentLayouts.actionbutton) as ActionButton }, 0) {
                                        layoutParams = LinearLayout.LayoutParams(0, wrapContent, 1.0f)
                                    }.layoutParams as? LinearLayout.LayoutParams)?.rightMargin = dip(8)
                                    (ankoView({ ViewUtils.inflateLayout(it, ComponentLayouts.actionbutton) as ActionButton }, 0) {
                                        layoutParams = LinearLayout.LayoutParams(0, wrapContent, 1.0f)
                                    }.layoutParams as? LinearLayout.LayoutParams)?.rightMargin = dip(8)
                                    (ankoView({ ViewUtils.inflateLayout(it, ComponentLayouts.actionbutton) as ActionButton }, 0) {
                                        layoutParams = LinearLayout.LayoutParams(0, wrapContent, 1.0f)
                                    }.layoutParams as? LinearLayout.LayoutParams)?.rightMargin = dip(8)
                                    (ankoView({ ViewUtils.inflateLayout(it, ComponentLayouts.actionbutton) as ActionButton }, 0) {
                                        layoutParams = LinearLayout.LayoutParams(0, wrapContent, 1.0f)
                                    }.layoutParams as? LinearLayout.LayoutParams)?.rightMargin = dip(8)
                                    (ankoView({ ViewUtils.inflateLayout(it, ComponentLayouts.actionbutton) as ActionButton }, 0) {
                                        layoutParams = LinearLayout.LayoutParams(0, wrapContent, 1.0f)
                                    }.layoutParams as? LinearLayout.LayoutParams)?.rightMargin = dip(8)
                                }
                                // Auto start is off, so the shimmer animates only after
                                // showShimmer(true) in the categories Loading state, and it stops
                                // in hideTemplatesShimmer.
                                setShimmer(
                                    Shimmer.Builder()
                                        .setAutoStart(false)
                                        .setBaseAlpha(0.1f)
                                        .setHighlightAlpha(0.2f)
                                        .build()
                                )
                            }.lparams {
                                topMargin = dip(6)
                                bottomMargin = dip(12)
                                leftMargin = dip(16)
                                width = matchParent
                                height = wrapContent
                                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            }
                            // Categories slider, hidden until updateVendorState gets
                            // MoneyTransferVendorCategoriesState.Loaded.
                            categories = ankoView({ ViewUtils.inflateLayout(it, ComponentLayouts.action_slider_view) as ActionSliderView }, 0) {
                                visibility = View.GONE
                                setMode(ActionSliderView.SliderMode.SQUARE)
                                setDesign(DefaultActionSliderDesign())
                                setLeftMargin(dip(16))
                                setRightMargin(dip(16))
                            }.lparams {
                                width = matchParent
                                height = wrapContent
                                bottomMargin = dip(8)
                                clipChildren = false
                                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            }
                            // The id 1 set here is the anchor for the allVendors RULE BELOW, so
                            // changing it breaks that placement.
                            vendors = ankoView({ RecyclerView(it) }, 0) {
                                visibility = View.GONE
                                id = 1
                                layoutManager = LinearLayoutManager(context)
                            }
                            vendors.overScrollMode = View.OVER_SCROLL_NEVER
                            vendors.lparams {
                                width = matchParent
                                height = wrapContent
                                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            }
                            // Link shown under the vendor results only when a Found state has
                            // hasMore set. It is placed below the view whose id is 1, the vendors
                            // list.
                            allVendors = ankoView({ AppCompatTextView(it) }, R.style.Rbmk_CaptionCaps1) {
                                visibility = View.GONE
                                gravity = Gravity.CENTER
                                setAllCaps(true)
                                textColor = context.colorAttr(R.attr.colorTextPrimary)
                                TextViewExtensions.setDrawableRight(this, DrawableUtils.getDrawable(this, R.drawable.ic_right_vendor))
                            }.lparams {
                                width = matchParent
                                height = dip(44)
                                leftMargin = dip(12)
                                rightMargin = dip(4)
                                topMargin = dip(4)
                                addRule(RelativeLayout.BELOW, 1)
                            }
                            // Preloader for search Loading. It is started by a posted call and
                            // stopped by every other state that hides it.
                            vendorsPreloader = ankoView({ BankPreloaderView(it, "Загрузка") }, 0) {
                                visibility = View.GONE
                                style = 3
                                titleView.textColor = context.colorAttr(R.attr.textColorPrimary)
                                setGravity(Gravity.CENTER_HORIZONTAL)
                            }.lparams {
                                width = wrapContent
                                height = wrapContent
                                verticalPadding = dip(16)
                                setGravity(Gravity.CENTER)
                            }
                            // The whole block is clickable and calls vendorModel.retry. Its
                            // message comes from showPaymentError or showSearchError.
                            paymentErrorBlock = verticalLayout {
                                visibility = View.GONE
                                paymentError = ankoView({ ErrorInfobox(it) }, 0) {
                                    val icon = DrawableUtils.getVectorDrawable(this, R.drawable.ic_product_info_white)
                                    DrawableUtils.setTint(icon, context.colorAttr(R.attr.uiColorWarning))
                                    setIconDrawable(icon)
                                }
                                // paymentError is added without lparams, so its default params are
                                // adjusted in place when they are LinearLayout params.
                                val errorParams = paymentError.layoutParams
                                if (errorParams is LinearLayout.LayoutParams) {
                                    errorParams.width = matchParent
                                    errorParams.height = wrapContent
                                    errorParams.bottomMargin = dip(8)
                                }
                                paymentRepeat = ankoView({ AppCompatTextView(it) }, R.style.Rbmk_CaptionCaps1) {
                                    setAllCaps(true)
                                    gravity = Gravity.CENTER_HORIZONTAL
                                    textColor = context.colorAttr(R.attr.colorTrend)
                                    TextViewExtensions.setDrawableRight(this, DrawableUtils.getDrawable(this, R.drawable.ic_operation_repeat_small_white))
                                    compoundDrawablePadding = dip(14)
                                }.lparams {
                                    width = wrapContent
                                    height = wrapContent
                                    gravity = Gravity.CENTER_HORIZONTAL
                                    padding = dip(8)
                                    topMargin = dip(20)
                                }
                            }.lparams {
                                width = matchParent
                                height = wrapContent
                                topMargin = dip(8)
                                bottomMargin = dip(16)
                            }
                            // Shown only for a NothingFound search result; tapping it clears the
                            // search focus and calls vendorModel.onNothingFoundClick.
                            searchInfo = ankoView({ AppCompatTextView(it) }, R.style.Rbmk_TextRegular) {
                                visibility = View.GONE
                                gravity = Gravity.CENTER
                                textColor = context.colorAttr(R.attr.colorActionPrimaryVariant)
                            }.lparams {
                                width = matchParent
                                horizontalMargin = dip(16)
                                bottomMargin = dip(32)
                            }
                        }
                        // The charges banner is visible in the Initial search state and hidden for
                        // Loading, NothingFound and Found results. Its click goes to
                        // actionsModel.onChargesBannerClick.
                        chargesBanner = ankoView({ ViewUtils.inflateLayout(it, ComponentLayouts.paymentbannerview) as PaymentBanner }, 0) {
                            w.setElevation(this, dip(5).toFloat())
                            setIconDrawable(DrawableUtils.getDrawable(this, R.drawable.ic_check_charges_fines_image))
                        }.lparams {
                            width = matchParent
                            horizontalMargin = dip(16)
                            topMargin = dip(4)
                            bottomMargin = dip(32)
                        }
                    }
                }
            }.lparams {
                width = matchParent
                height = matchParent
                gravity = Gravity.TOP
            }
            // A 48dp bar pinned to the bottom of the frame over the scroll content. onScrollCheck
            // and updateVendorState control its visibility, and its click scrolls to the search
            // field.
            paymentService = ankoView({ ScrollDownButton(it) }, 0) {
                allCaps = true
                rightIcon = DrawableUtils.getDrawable(this, R.drawable.ic_scroll_down)
                setDesign(DefaultScrollDownButtonDesign())
            }.lparams {
                width = matchParent
                height = dip(48)
                gravity = Gravity.BOTTOM
            }
        }

        // Arguments are positional, so their order must match the MoneyTransfersViews constructor
        // exactly.
        val views = MoneyTransfersViews(
            layout, scroll, rootParent, toolbar, templatesInfobox, templatesHeader, templatesTitle,
            allTemplates, templates, templatesError, templatesRetry, selfTitle, selfSlider, peopleTitle,
            peopleSlider, otherTitle, otherSlider, paymentsHeader, subscriptions, vendorsPreloader,
            paymentError, paymentRepeat, paymentErrorBlock, paymentsShimmer, categories, vendors,
            paymentService, searchInfo, searchField, allVendors, chargesBanner
        )
        holder = views
        // The models, settings and source used below are read only after this call.
        MoneyTransfersInjector.inject(this)

        // Built once and reused; showProgress moves it into each new progress dialog.
        val progress = ProgressViews.create(requireContext(), "Загрузка")
        progress.setStyle(3)
        progress.setTitleStyle(R.style.Rbmk_Caption1)
        progressView = progress

        // With a back image the content may draw into the padding (clipToPadding false) and the
        // root gets window insets applied; without one, clipping stays on.
        views.rootParent.clipToPadding = !hasBackImage()
        if (hasBackImage()) {
            ViewUtils.applyInsets(views.view)
        }
        activity?.let { it.dip(10) }

        // The cast throws ClassCastException if the injected source is not the StringResources
        // type, imported here as ResourceScreenSource. The same cast is repeated in every helper
        // that needs a string.
        val strings = source as ResourceScreenSource
        views.toolbar.setExpandedTitle(strings.transfersTitle)
        views.toolbar.setBackButtonDrawable(
            if (hasBackImage()) DrawableUtils.getDrawable(views.view, R.drawable.ic_navigation_primary_left) else null
        )
        views.toolbar.setOnBackButtonClickListener { activity?.onBackPressed() }

        // Closing the infobox hides it and stores IS_TEMPLATES = false. renderTemplates reads that
        // flag in the Empty state, so the infobox stays hidden from then on.
        views.templatesInfobox.closeView.setOnClickListener {
            views.templatesInfobox.visibility = View.GONE
            (settings as PreferenceTemplateSettings).preferences.edit().putBoolean("IS_TEMPLATES", false).apply()
        }
        views.templatesInfobox.titleView.text = strings.templatesTitle
        views.templatesInfobox.messageView.text = strings.templatesInfoMessage
        views.templatesTitle.text = strings.templatesTitle
        views.allTemplates.text = strings.allTemplatesTitle
        views.allTemplates.setOnClickListener { templatesModel.onAllTemplatesClick() }
        views.templatesRetry.setTitle(strings.templatesRetryTitle)
        views.templatesRetry.iconColor = views.view.context.colorAttr(R.attr.uiColorOutline)
        views.templatesRetry.setIconDrawable(DrawableUtils.getDrawable(requireContext(), R.drawable.ic_repeat_operation_16))
        views.templatesRetry.setOnClickListener { templatesModel.reload() }

        // One adapter holds all three template binders. The list binder's clicks go to
        // onTemplateClick, and the "more" binder opens the full template list just as the header
        // link does.
        val templatesAdapter = BinderAdapter()
        templatesShimmerBinder = TemplatesShimmerBinder(templatesAdapter)
        templatesListBinder = TemplatesListBinder(templatesAdapter)
        templatesListBinder.setOnTemplateClick { templatesModel.onTemplateClick(it) }
        templatesMoreBinder = TemplatesMoreBinder(templatesAdapter)
        templatesMoreBinder.setOnMoreClick { templatesModel.onAllTemplatesClick() }
        templatesAdapter.addBinders(templatesShimmerBinder, templatesListBinder, templatesMoreBinder)
        views.templates.adapter = templatesAdapter
        // Replaces the vertical manager set during layout so templates scroll sideways.
        views.templates.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        views.templates.clipToPadding = false
        // The 4dp side padding, with clipToPadding off, lets items scroll through the padding area
        // instead of being cut at it.
        views.templates.horizontalPadding = requireActivity().dip(4)

        // Template list state drives renderTemplates, and the confirm action state drives the
        // progress and error dialogs through onConfirmAction.
        templatesModel.templatesState.observe(viewLifecycleOwner, Observer { renderTemplates(it) })
        templatesModel.actionState.observe(viewLifecycleOwner, Observer { onConfirmAction(it) })

        // Each emission swaps in a new binder as the slider's adapter. Slider clicks pass only a
        // position, which actionsModel resolves.
        actionsModel.selfActions.observe(viewLifecycleOwner, Observer {
            headerBinder = ActionButtonBinder(it)
            views.selfSlider.innerAdapter = headerBinder
        })
        views.selfTitle.text = "Себе"
        views.selfSlider.setOnClick { position -> actionsModel.onSelfActionClick(position) }
        views.peopleTitle.text = "Людям"
        actionsModel.peopleActions.observe(viewLifecycleOwner, Observer {
            savedCardsBinder = ActionButtonBinder(it)
            views.peopleSlider.innerAdapter = savedCardsBinder
        })
        views.peopleSlider.setOnClick { position -> actionsModel.onPeopleActionClick(position) }
        views.otherTitle.text = strings.otherTransfersTitle
        actionsModel.otherActions.observe(viewLifecycleOwner, Observer {
            vendorBinder = ActionButtonBinder(it)
            views.otherSlider.innerAdapter = vendorBinder
        })
        // Load state from the action buttons only opens or closes the progress overlay; see
        // handleAction.
        actionsModel.loadState.observe(viewLifecycleOwner, Observer { handleAction(it) })
        views.otherSlider.setOnClick { position -> actionsModel.onOtherActionClick(position) }

        views.paymentErrorBlock.setOnClickListener { vendorModel.retry() }
        views.chargesBanner.text = strings.chargesBannerText
        views.chargesBanner.setOnClickListener { actionsModel.onChargesBannerClick() }

        // Runs once before any scrolling so the scroll-down button matches the starting position,
        // then again on each scroll change. updateVendorState may remove this listener.
        onScrollCheck(views)
        views.scroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            onScrollCheck(views)
        })
        fillTitles(views)

        views.searchField.setHint(strings.searchHint)
        views.searchField.setOnClearClick { vendorModel.clearSearch() }
        // Every text change is sent to vendorModel.search. Clear sends clearSearch.
        views.searchField.setAfterTextChanged { vendorModel.search(it) }
        // Focus is cleared before the model call so the keyboard state does not fight the content
        // change that follows.
        views.allVendors.setOnClickListener {
            views.searchField.clearFocus()
            vendorModel.showAllVendors()
        }
        views.searchInfo.setOnClickListener {
            views.searchField.clearFocus()
            vendorModel.onNothingFoundClick()
        }
        // Gaining focus on the search field scrolls the page so the field reaches the top.
        views.searchField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showPaymentsContent(views)
            }
        }
        views.paymentService.setOnClickListener { showPaymentsContent(views) }

        // One vendors adapter is reused for every vendor state. It is attached to the RecyclerView
        // only when a Found result arrives.
        val vendorsAdapter = VendorsAdapter(source, Glide.with(this))
        vendorsAdapter.setOnItemClick { vendorModel.onVendorClick(it) }
        vendorModel.viewState.observe(viewLifecycleOwner, Observer { updateVendorState(it, vendorsAdapter, views) })
        // Each hideKeyboard emission clears the search field's focus.
        vendorModel.hideKeyboard.observe(viewLifecycleOwner, Observer { views.searchField.clearFocus() })

        return views.view
    }

    /**
     * Returns true only when the SHOW_BACK_IMAGE argument is false or missing.
     */
    override fun canGoBack(): Boolean {
        return !hasBackImage()
    }

    /**
     * Maps template confirm states to dialogs. Failed replaces the progress overlay with the error
     * sheet, and CriticalError offers a retry that calls templatesModel.retry.
     */
    private fun onConfirmAction(loadState: ConfirmAction) {
        when (loadState) {
            ConfirmAction.Success -> dismissFullscreen()
            ConfirmAction.Processing -> showProgress()
            ConfirmAction.Failed -> {
                dismissFullscreen()
                showErrorSheet()
            }
            ConfirmAction.CriticalError -> showCriticalError { templatesModel.retry() }
        }
    }

    private fun hasBackImage(): Boolean {
        // Missing arguments or a missing key both give false.
        return arguments?.getBoolean("SHOW_BACK_IMAGE") ?: false
    }

    /**
     * Opens a new progress dialog only when none is showing, so repeated Processing states do not
     * stack dialogs.
     */
    private fun showProgress() {
        if (fullscreenDialog?.isShowing != true) {
            val context = holder.view.context
            fullscreenDialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
            fullscreenDialog?.setCancelable(false)
            // the progress view is reused by every new dialog, so it has to leave the old one
            fullscreenDialog?.setOnDismissListener {
                (progressView.parent as? ViewGroup)?.removeView(progressView)
            }
            // progressView must have no parent here; the dismiss listener above ensures that for
            // dialogs this method created.
            fullscreenDialog?.setContentView(progressView)
            fullscreenDialog?.show()
            fullscreenDialog?.let { ViewUtils.fadeIn(it)?.start() }
            // Posted so the progress animation starts after the view has been attached and laid
            // out in the new dialog.
            progressView.post { progressView.show() }
        }
    }

    /**
     * Safe to call with no dialog open. Clearing the field lets the next showProgress build a new
     * dialog.
     */
    private fun dismissFullscreen() {
        fullscreenDialog?.dismiss()
        fullscreenDialog = null
    }

    /**
     * Any sheet already in the shared slot is dismissed first. The button dismisses whatever the
     * slot holds when it is tapped, which is this sheet unless something replaced it.
     */
    private fun showErrorSheet() {
        bottomSheetDialog?.dismiss()
        val sheet = MessageSheetView(requireContext())
        sheet.setOnButtonClick { bottomSheetDialog?.dismiss() }
        sheet.style = 2
        val strings = source as ResourceScreenSource
        sheet.head = strings.errorSheetTitle
        sheet.subHead = strings.errorSheetSubtitle
        sheet.innerTopButtonTitle = strings.errorSheetButtonTitle
        bottomSheetDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen).apply {
            setContentView(sheet)
            setCancelable(false)
            show()
        }
    }

    /**
     * Shows the payment error block with the loading error message and hides every other element
     * of the vendor area. It differs from showSearchError only in the message.
     */
    private fun showPaymentError(holder: MoneyTransfersViews) {
        hideTemplatesShimmer()
        holder.categories.visibility = View.GONE
        holder.vendors.visibility = View.GONE
        holder.vendorsPreloader.visibility = View.GONE
        holder.vendorsPreloader.stop()
        holder.paymentErrorBlock.visibility = View.VISIBLE
        holder.paymentError.setMessage((source as ResourceScreenSource).loadingErrorMessage)
    }

    /**
     * Draws a full VendorViewState. It syncs the scroll button and search text, handles the
     * prepare dialog, the search hint and then the search result, which falls back to the
     * categories state when the result is Initial.
     */
    private fun updateVendorState(state: VendorViewState?, adapter: VendorsAdapter, holder: MoneyTransfersViews) {
        // Once the model disables the scroll button while it is visible, the button is hidden and
        // the scroll listener removed, so onScrollCheck can no longer show it again.
        if (state != null && !state.isScrollButtonEnabled && holder.paymentService.visibility == View.VISIBLE) {
            holder.paymentService.visibility = View.GONE
            holder.scroll.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        }

        val query = state?.search?.query
        val currentText = holder.searchField.text?.toString()
        // The text is rewritten only when the field and the query differ and are not both empty.
        // For example, query "" with field text null leaves the field alone, while query "abc"
        // with text "ab" sets "abc".
        if (!(query.isNullOrEmpty() && currentText.isNullOrEmpty()) && currentText != query) {
            holder.searchField.setText(query)
        }

        // A null state gives a null prepare and throws here, so the state!! below is reached only
        // with a non-null state.
        when (state?.prepare) {
            MoneyTransferVendorPrepareViewState.Success -> dismissFullscreen()
            MoneyTransferVendorPrepareViewState.Processing -> showProgress()
            MoneyTransferVendorPrepareViewState.Failed -> {
                dismissFullscreen()
                showErrorSheet()
            }
            MoneyTransferVendorPrepareViewState.CriticalError -> showCriticalError { vendorModel.retry() }
            null -> throw IllegalStateException("Illegal MoneyTransferVendorPrepareViewState")
        }

        // Only Visible shows the hint; Hidden and Empty both hide it.
        when (state!!.search.hint) {
            SearchHintState.Hidden -> holder.searchField.setHintIsVisible(false)
            SearchHintState.Visible -> holder.searchField.setHintIsVisible(true)
            SearchHintState.Empty -> holder.searchField.setHintIsVisible(false)
        }

        // Search result state takes priority. Categories are drawn only while the search result is
        // Initial, meaning there is no active search.
        when (val searchState = state.searchResult) {
            is MoneyTransferVendorSearchState.Initial -> {
                holder.searchInfo.visibility = View.GONE
                holder.allVendors.visibility = View.GONE
                holder.chargesBanner.visibility = View.VISIBLE
                // Any categories state other than the five handled ones throws.
                when (val categoriesState = state.categories) {
                    is MoneyTransferVendorCategoriesState.Initial -> {
                        holder.categories.visibility = View.GONE
                        holder.paymentErrorBlock.visibility = View.GONE
                        holder.vendorsPreloader.visibility = View.GONE
                        holder.vendorsPreloader.stop()
                    }
                    is MoneyTransferVendorCategoriesState.Loaded -> {
                        hideTemplatesShimmer()
                        holder.categories.visibility = View.VISIBLE
                        holder.vendors.visibility = View.GONE
                        holder.chargesBanner.visibility = View.VISIBLE
                        holder.paymentErrorBlock.visibility = View.GONE
                        holder.vendorsPreloader.visibility = View.GONE
                        holder.vendorsPreloader.stop()
                        // A new categories adapter is built for each Loaded state. The click
                        // listener reads positions from that state's items, so both must come from
                        // the same state.
                        val categoriesAdapter = VendorCategoriesAdapter(categoriesState.items, requireContext())
                        holder.categories.innerAdapter = categoriesAdapter
                        holder.categories.setOnClick { position ->
                            vendorModel.onCategoryClick(categoriesState.items[position])
                        }
                    }
                    is MoneyTransferVendorCategoriesState.NetworkError -> showSearchError(holder)
                    is MoneyTransferVendorCategoriesState.Error -> showPaymentError(holder)
                    is MoneyTransferVendorCategoriesState.Loading -> {
                        // The preloader is not touched here; the shimmer row stands in while
                        // categories load.
                        holder.vendors.visibility = View.GONE
                        holder.categories.visibility = View.GONE
                        holder.paymentErrorBlock.visibility = View.GONE
                        holder.paymentsShimmer.showShimmer(true)
                        holder.paymentsShimmer.visibility = View.VISIBLE
                    }
                    else -> throw IllegalStateException(
                        IllegalArgumentException("Illegal MoneyTransferVendorCategoriesState").toString()
                    )
                }
            }
            is MoneyTransferVendorSearchState.NetworkError -> {
                holder.searchInfo.visibility = View.GONE
                holder.allVendors.visibility = View.GONE
                showSearchError(holder)
            }
            is MoneyTransferVendorSearchState.Loading -> {
                holder.searchInfo.visibility = View.GONE
                holder.allVendors.visibility = View.GONE
                holder.vendors.visibility = View.GONE
                holder.categories.visibility = View.GONE
                holder.chargesBanner.visibility = View.GONE
                hideTemplatesShimmer()
                holder.paymentErrorBlock.visibility = View.GONE
                holder.vendorsPreloader.visibility = View.VISIBLE
                holder.vendorsPreloader.post { holder.vendorsPreloader.start() }
            }
            is MoneyTransferVendorSearchState.Error -> {
                holder.searchInfo.visibility = View.GONE
                holder.allVendors.visibility = View.GONE
                showPaymentError(holder)
            }
            is MoneyTransferVendorSearchState.NothingFound -> {
                holder.categories.visibility = View.GONE
                holder.vendors.visibility = View.GONE
                holder.vendorsPreloader.visibility = View.GONE
                holder.vendorsPreloader.stop()
                holder.paymentErrorBlock.visibility = View.GONE
                holder.allVendors.visibility = View.GONE
                holder.searchInfo.visibility = View.VISIBLE
                holder.chargesBanner.visibility = View.GONE
            }
            is MoneyTransferVendorSearchState.Found -> {
                hideTemplatesShimmer()
                holder.vendorsPreloader.visibility = View.GONE
                holder.vendorsPreloader.stop()
                holder.paymentErrorBlock.visibility = View.GONE
                holder.searchInfo.visibility = View.GONE
                holder.categories.visibility = View.GONE
                holder.vendors.visibility = View.VISIBLE
                // The shared vendors adapter is attached on every Found state, then given the new
                // items.
                holder.vendors.adapter = adapter
                adapter.setItems(searchState.items)
                // Each "%" in the template becomes the total count; with count 42 every "%" turns
                // into "42".
                holder.allVendors.text = (source as ResourceScreenSource).allVendorsTemplate
                    .replace("%", searchState.count.toString())
                // The "all vendors" link appears only when the result says more vendors exist than
                // are listed.
                holder.allVendors.visibility = if (!searchState.hasMore) View.GONE else View.VISIBLE
                holder.chargesBanner.visibility = View.GONE
            }
            else -> throw IllegalStateException(
                IllegalArgumentException("Illegal MoneyTransferVendorSearchState").toString()
            )
        }
    }

    /**
     * Shows the payment error block with the network error message and hides the vendors, shimmer,
     * categories and preloader.
     */
    private fun showSearchError(holder: MoneyTransfersViews) {
        holder.vendors.visibility = View.GONE
        hideTemplatesShimmer()
        holder.categories.visibility = View.GONE
        holder.vendorsPreloader.visibility = View.GONE
        holder.vendorsPreloader.stop()
        holder.paymentErrorBlock.visibility = View.VISIBLE
        holder.paymentError.setMessage((source as ResourceScreenSource).networkErrorMessage)
    }

    /**
     * Clears both dialog slots, then puts an InfoPopup in the shared bottom sheet slot. Its
     * content is a failure screen whose retry closes the popup and runs onRetry, and whose close
     * button closes it and goes back.
     */
    private fun showCriticalError(onRetry: () -> Unit) {
        dismissFullscreen()
        bottomSheetDialog?.dismiss()
        val context = holder.view.context
        val failedScreen = if (context != null) FailedScreenHolder.create(context) else null
        failedScreen?.title?.text = (source as ResourceScreenSource).errorDialogTitle
        failedScreen?.message?.text = "При загрузке данных произошла ошибка. Пожалуйста, попробуйте нажать на кнопку ниже."
        failedScreen?.support?.let { support ->
            val builder = SpannableStringBuilder()
            builder.appendLine("Если проблема не решается, пожалуйста,")
            builder.appendSpanned("свяжитесь с нашей технической поддержкой", UnderlineSpan())
            support.text = builder
        }
        bottomSheetDialog = InfoPopup(context, R.style.Teltarel_Fullscreen)
        failedScreen?.retryButton?.iconColor = context.colorAttr(R.attr.uiColorAccent)
        failedScreen?.retryButton?.setIconDrawable(DrawableUtils.getDrawable(context, R.drawable.ic_repeat_operation_24))
        failedScreen?.retryButton?.setOnClickListener {
            bottomSheetDialog?.dismiss()
            onRetry()
        }
        failedScreen?.closeButton?.setOnClickListener {
            bottomSheetDialog?.dismiss()
            activity?.onBackPressed()
        }
        // Content is set only if the failure screen was created and has a root view; the popup is
        // shown and styled either way.
        failedScreen?.root?.let { bottomSheetDialog?.setContentView(it) }
        bottomSheetDialog?.setCancelable(false)
        bottomSheetDialog?.show()
        bottomSheetDialog?.let { BottomSheetFactory.applyStyle(it) }
    }

    /**
     * Sets the static texts for the payments section and the search field from the string source.
     */
    private fun fillTitles(holder: MoneyTransfersViews) {
        val strings = source as ResourceScreenSource
        with(holder) {
            paymentsHeader.text = strings.paymentsTitle
            subscriptions.text = strings.subscriptionsTitle
            paymentRepeat.text = strings.retryTitle
            paymentService.text = strings.scrollDownTitle
            searchInfo.text = strings.nothingFoundMessage
            searchField.setPlaceholder(strings.searchPlaceholder)
        }
    }

    /**
     * Stops and hides the payments shimmer row. Despite its name, it does not touch the templates
     * list.
     */
    private fun hideTemplatesShimmer() {
        holder.paymentsShimmer.hideShimmer()
        holder.paymentsShimmer.visibility = View.GONE
    }

    /**
     * Posted so the scroll happens after layout, when searchField.top holds its measured offset
     * inside the scroll content.
     */
    private fun showPaymentsContent(holder: MoneyTransfersViews) {
        holder.scroll.post {
            holder.scroll.smoothScrollTo(0, holder.searchField.top)
        }
    }

    /**
     * The header's bottom in scroll content coordinates is its row's top plus its own bottom
     * inside the row. For example, a row at top 900 with header bottom 40 gives 940; with a
     * visible drawing rect bottom of 1000 it counts as visible.
     */
    private fun onScrollCheck(holder: MoneyTransfersViews) {
        val r = Rect()
        holder.scroll.getDrawingRect(r)
        val serviceVisible = (holder.paymentsHeader.parent as View).top + holder.paymentsHeader.bottom <= r.bottom
        // Visibility is written only when it changes, which avoids a layout pass on every scroll
        // event.
        if ((holder.paymentService.visibility == View.VISIBLE) != serviceVisible) {
            holder.paymentService.visibility = if (serviceVisible) View.VISIBLE else View.GONE
        }
        // onPaymentsVisible is called on every check where the header counts as visible, not just
        // the first.
        if (serviceVisible) {
            vendorModel.onPaymentsVisible()
        }
    }

    /**
     * Failed only closes the progress dialog, with no error sheet. Initial, which comes back once
     * the form is opened, closes it too.
     */
    private fun handleAction(action: LoadButtonsState) {
        when (action) {
            LoadButtonsState.Initial -> dismissFullscreen()
            LoadButtonsState.Processing -> showProgress()
            LoadButtonsState.Failed -> dismissFullscreen()
        }
    }

    /**
     * Draws one of five template states. Loading keeps the list visible with only the shimmer
     * binder on, and Empty hides the whole section except the infobox.
     */
    private fun renderTemplates(state: TemplatesState) {
        when (state) {
            is TemplatesState.Loading -> {
                holder.templatesHeader.visibility = View.VISIBLE
                holder.allTemplates.visibility = View.GONE
                holder.templatesInfobox.visibility = View.GONE
                holder.templates.visibility = View.VISIBLE
                templatesShimmerBinder.setVisible(true)
                templatesListBinder.setVisible(false)
                templatesMoreBinder.setVisible(false)
                holder.templatesError.visibility = View.GONE
                holder.templatesRetry.visibility = View.GONE
            }
            is TemplatesState.Loaded -> {
                holder.templatesHeader.visibility = View.VISIBLE
                holder.allTemplates.visibility = View.VISIBLE
                holder.templatesInfobox.visibility = View.GONE
                holder.templates.visibility = View.VISIBLE
                templatesShimmerBinder.setVisible(false)
                // The new template id is read and then removed from preferences, so it is applied
                // on one Loaded state only and not on later ones.
                val newTemplateId = (settings as PreferenceTemplateSettings).preferences.getString("NEW_TEMPLATE_ID", null)
                val editor = (settings as PreferenceTemplateSettings).preferences.edit()
                editor.remove("NEW_TEMPLATE_ID")
                editor.apply()
                templatesListBinder.setVisible(true)
                templatesListBinder.newTemplateId = newTemplateId
                templatesListBinder.setItems(state.items)
                // The "more" item is shown only when the state says more templates exist.
                templatesMoreBinder.setVisible(state.hasMore)
                // With a freshly created template the list jumps back to the start, where the list
                // binder is given that id.
                if (newTemplateId != null) {
                    holder.templates.scrollToPosition(0)
                }
                holder.templatesError.visibility = View.GONE
                holder.templatesRetry.visibility = View.GONE
            }
            is TemplatesState.Empty -> {
                holder.templatesHeader.visibility = View.GONE
                // IS_TEMPLATES defaults to true, so the infobox shows until the user closes it and
                // false is stored.
                holder.templatesInfobox.visibility =
                    if (!(settings as PreferenceTemplateSettings).preferences.getBoolean("IS_TEMPLATES", true)) View.GONE else View.VISIBLE
                holder.templates.visibility = View.GONE
                holder.templatesError.visibility = View.GONE
                holder.templatesRetry.visibility = View.GONE
            }
            is TemplatesState.Error -> {
                holder.templatesHeader.visibility = View.VISIBLE
                holder.allTemplates.visibility = View.GONE
                holder.templatesInfobox.visibility = View.GONE
                holder.templates.visibility = View.GONE
                holder.templatesError.visibility = View.VISIBLE
                holder.templatesError.setMessage(state.message)
                holder.templatesRetry.visibility = View.GONE
            }
            is TemplatesState.RetryableError -> {
                holder.templatesHeader.visibility = View.VISIBLE
                holder.allTemplates.visibility = View.GONE
                holder.templatesInfobox.visibility = View.GONE
                holder.templates.visibility = View.GONE
                holder.templatesError.visibility = View.VISIBLE
                holder.templatesError.setMessage(state.message)
                holder.templatesRetry.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Window settings are reset each time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        activity?.let { ViewUtils.resetWindowSettings(it) }
    }

    /**
     * Both dialogs are dismissed before the view is destroyed, and both slots are nulled, so a
     * later showProgress or showErrorSheet starts clean.
     */
    override fun onDestroyView() {
        dismissFullscreen()
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        super.onDestroyView()
    }
}
