/*
 * Builds the SBP phone selector screen in code with Anko DSL builders and returns it wrapped in an
 * SbpPhoneSelectorScreenHolder. A single vertical LinearLayout stacks, top to bottom, a toolbar, a
 * header-wrapped search field, a preloader, two weighted lists and an empty-state box, a
 * permission button, a header-wrapped block of four bank rows, an error infobox and a repeat
 * caption. Each child is stored into a lateinit local while the builder lambdas run. Once the tree
 * is built, the root and those locals go positionally into the holder, so the argument order must
 * match its constructor.
 */
package app.screen.sbp.phoneselector

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import core.ui.theme.attributes.contextOf
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.extensions.iconOf
import app.mobile.client.core.utils.setRightDrawableIntrinsic as rightDrawableIntrinsic
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import app.ui.util.inflateView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import ru.teltarel.mbdg.rbmk.components.searchfieldview.SearchFieldView
import app.ui.input.colors.LightInputColors as SearchFieldDesign
import ru.teltarel.mbdg.rbmk.components.servicecatalogsub.ServiceCatalogSubView
import ui.servicecatalogsub.style.PrimarySubStyle
import lib.ui.kit.widget.binding.setDesign

fun Context.sbpPhoneSelectorScreenHolder(): SbpPhoneSelectorScreenHolder {
    // These locals are assigned inside the builder lambdas, which run synchronously before the
    // final let reads them. Any local passed to the holder that was never assigned would throw
    // UninitializedPropertyAccessException there.
    lateinit var navigationBar: NavigationToolBar
    lateinit var phoneInput: ComponentWithHeaderView<SearchFieldView>
    lateinit var preloader: BankPreloaderView
    lateinit var person: RecyclerView
    lateinit var phoneBook: RecyclerView
    lateinit var searchPhoneBook: RecyclerView
    lateinit var emptyBookContainer: FrameLayout
    lateinit var emptyBookText: AppCompatTextView
    lateinit var permissionButton: ButtonView
    lateinit var banksContainer: ComponentWithHeaderView<LinearLayout>
    lateinit var teltarel: ServiceCatalogSubView
    lateinit var elriFen: ServiceCatalogSubView
    lateinit var selectedBank: ServiceCatalogSubView
    lateinit var otherBank: ServiceCatalogSubView
    lateinit var errorInfobox: ErrorInfobox
    lateinit var repeat: AppCompatTextView
    // Children are added in the order their builders run, and that order is the on-screen order
    // from top to bottom.
    return verticalLayout {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        backgroundColor = contextOf(context, R.attr.backgroundColorWhite)
        // With theme 0, Anko builds the view with the parent context and does not wrap it in a
        // theme. The cast throws ClassCastException if the inflated layout root is not a
        // NavigationToolBar.
        navigationBar = ankoView({ inflateView(it, R.layout.navigationtoolbar) as NavigationToolBar }, theme = 0) {
            setDesign(LightColorScheme())
            backgroundColor = contextOf(context, R.attr.backgroundColorBlack)
            // iconOf may yield null, so the tint is applied only when a drawable exists; otherwise
            // null is passed as the back button drawable.
            setBackButtonDrawable(iconOf(R.drawable.ic_navigation_primary_left)?.apply {
                setTint(contextOf(context, R.attr.uiColorOnDark))
            })
        }
        phoneInput = ankoView({ ComponentWithHeaderView<SearchFieldView>(it) }, theme = 0) {
            initHeaderView()
            // Because the search field is built inside the wrapper's block, Anko adds it as a
            // child of the wrapper before it is also assigned as the component.
            val searchField = ankoView({ inflateView(it, R.layout.searchfieldview) as SearchFieldView }, theme = 0) {
                setRightIconClear(iconOf(R.drawable.ic_clear_white))
                setCalendarIsVisible(false)
                setHintIsVisible(false)
                setDesign(SearchFieldDesign())
            }
            component = searchField
        }.also {
            // Only the margins of the layout params assigned on addView are changed
            (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = dip(16)
                // dip converts dp to pixels using the display density, e.g. 16dp becomes 32px at
                // density 2.0 and 48px at density 3.0.
                horizontalMargin = dip(16)
            }
        }
        preloader = ankoView({ BankPreloaderView(it) }, theme = 0) {
            titleView.textColor = contextOf(context, R.attr.textColorPrimary)
        }.also {
            (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = dip(16)
                horizontalMargin = dip(16)
                // In a vertical LinearLayout, gravity on the child's params centres it
                // horizontally within the full-width row.
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        // Height 0 with weight 1 makes this list share the space left after the fixed-height
        // children. Three children carry weight 1 here (phoneBook, searchPhoneBook,
        // emptyBookContainer); if 600px remain and all three are visible, each gets 200px, while
        // GONE views take no share.
        phoneBook = recyclerView {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
        }.also {
            (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = dip(24)
            }
        }
        // Uses the same weighted slot and margin as phoneBook, so it fills the same area whenever
        // phoneBook is not visible.
        searchPhoneBook = recyclerView {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
        }.also {
            (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = dip(24)
            }
        }
        emptyBookContainer = frameLayout {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
            // A non-zero theme makes Anko wrap the context in a ContextThemeWrapper with
            // Rbmk_TextRegular, so that style's attributes apply on top of the default
            // textViewStyle.
            emptyBookText = ankoView(
                { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                theme = R.style.Rbmk_TextRegular
            ) {
                // FrameLayout params replace those Anko would set, and CENTER gravity keeps the
                // wrap-content text in the middle of the weighted box.
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                textColor = contextOf(context, R.attr.textColorSecondary)
            }
        }.also {
            (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = dip(16)
                horizontalMargin = dip(16)
            }
        }
        // Unlike the weighted views above, the button is added with the parent's default params,
        // so only its margins are adjusted afterwards.
        permissionButton = ankoView({ ButtonView(it) }, theme = 0) {
            setDesign(ButtonDesignPrimary())
            setIconDrawable(iconOf(R.drawable.ic_chevron_right_24))
        }.also {
            (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = dip(28)
                horizontalMargin = dip(16)
            }
        }
        banksContainer = ankoView({ ComponentWithHeaderView<LinearLayout>(it) }, theme = 0) {
            initHeaderView()
            // The inner vertical layout holds the four bank rows in order and becomes the
            // wrapper's component. Each row gets its own 16dp top margin inside it.
            val banks = verticalLayout {
                teltarel = ankoView(
                    { inflateView(it, R.layout.servicecatalogsubview) as ServiceCatalogSubView },
                    theme = 0
                ) {
                    setDesign(PrimarySubStyle())
                }.also {
                    (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        topMargin = dip(16)
                    }
                }
                elriFen = ankoView(
                    { inflateView(it, R.layout.servicecatalogsubview) as ServiceCatalogSubView },
                    theme = 0
                ) {
                    setDesign(PrimarySubStyle())
                    // Of the four rows, only this one sets a title drawable.
                    titleDrawable = iconOf(R.drawable.ic_heart)
                }.also {
                    (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        topMargin = dip(16)
                    }
                }
                selectedBank = ankoView(
                    { inflateView(it, R.layout.servicecatalogsubview) as ServiceCatalogSubView },
                    theme = 0
                ) {
                    setDesign(PrimarySubStyle())
                }.also {
                    (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        topMargin = dip(16)
                    }
                }
                otherBank = ankoView(
                    { inflateView(it, R.layout.servicecatalogsubview) as ServiceCatalogSubView },
                    theme = 0
                ) {
                    setDesign(PrimarySubStyle())
                }.also {
                    (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        topMargin = dip(16)
                    }
                }
            }
            component = banks
        }.also {
            (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = dip(16)
                horizontalMargin = dip(16)
            }
        }
        // The info icon is tinted with the warning colour attribute; if the icon is null, null is
        // passed instead.
        errorInfobox = ankoView({ ErrorInfobox(it) }, theme = 0) {
            setIconDrawable(iconOf(R.drawable.ic_product_info_white)?.apply {
                setTint(contextOf(context, R.attr.uiColorWarning))
            })
        }.also {
            (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = dip(16)
                horizontalMargin = dip(16)
            }
        }
        // Like the empty-state text, this caption is themed through a ContextThemeWrapper, here
        // using Rbmk_CaptionCaps1.
        repeat = ankoView(
            { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
            theme = R.style.Rbmk_CaptionCaps1
        ) {
            textColor = contextOf(context, R.attr.textColorPrimary)
            // The drawable sits on the right at its intrinsic size, and its tint is applied only
            // when iconOf returns one.
            rightDrawableIntrinsic(iconOf(R.drawable.ic_operation_repeat_small)?.apply {
                setTint(contextOf(context, R.attr.uiOnWhiteNavigation))
            })

            // Leaves 14dp between the caption text and the right-hand icon.
            compoundDrawablePadding = dip(14)
        }.lparams(
            width = LinearLayout.LayoutParams.WRAP_CONTENT,
            height = LinearLayout.LayoutParams.WRAP_CONTENT
        ) {
            // lparams creates new LinearLayout params from the given width and height, and this
            // block then sets fields on them. Width and height are set again to the same
            // WRAP_CONTENT values.
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = dip(24)
            horizontalMargin = dip(16)
            // As the last child, only this view adds a bottom margin, which keeps the caption 16dp
            // above the bottom edge of the root.
            bottomMargin = dip(16)
        }
    }.let { view ->
        SbpPhoneSelectorScreenHolder(
            view,
            navigationBar,
            phoneInput,
            preloader,
            phoneBook,
            searchPhoneBook,
            emptyBookContainer,
            emptyBookText,
            permissionButton,
            banksContainer,
            teltarel,
            elriFen,
            selectedBank,
            otherBank,
            errorInfobox,
            repeat
        )
    }
}
