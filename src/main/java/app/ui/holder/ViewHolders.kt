/*
 * Builds Android screen and list-item views in code with the Anko DSL and wraps the resulting
 * views in holder objects that other code fills with data. Each builder declares lateinit
 * references, assigns them inside the DSL lambdas while the tree is built, and then passes the
 * root and those children to the holder's constructor. Colors come from theme attributes through
 * context.color, so the same builders follow the active theme. failedHolder chooses between two
 * failed-screen layouts by display height. Two showFatal extensions hand an optional message on to
 * checkout or subscription code.
 */
package app.ui.holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import viewutil.addCallback
import viewutil.appendWithSpan
import viewutil.color
import viewutil.roundedDrawable
import core.navigation.executeAction as toRoot
import viewutil.displayHeight
import viewutil.drawable
import viewutil.tint
import viewutil.inflateView
import app.details.holder.TitleDescriptionHolder
import app.payments.switchmap.CheckoutContract
import app.payments.switchmap.CheckoutPresenter
import app.selector.list.ItemSelectorHolder
import ui.cards.adapter.CardSelectorDecoration
import ui.cards.adapter.VendorListDecoration
import app.payments.switchmap.FailedScreenNavigation
import app.subscriptions.navigation.NavigationCommands
import app.subscriptions.navigation.SubscriptionsNavigator
import app.transfers.accounts.screen.AttachmentDialogView
import app.transfers.accounts.screen.FailedScreenHolder
import app.vendor.contacts.ContactSelectHolder
import app.vendor.contacts.ContactSelectLayoutCallback
import app.vendor.holder.ServiceCatalogHolder
import inputview.internal.colors.ConfigurableColorScheme
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.constraint.layout.matchConstraint
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.find
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.servicecatalog.ServiceCatalogView
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import uikit.bank.mobile.core.components.button.design.ButtonDesignCancel
import uikit.bank.mobile.core.components.button.design.ButtonDesignError
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import ui.servicecatalog.style.SecondaryStyle
import lib.ui.kit.widget.binding.setDesign

/**
 * Wraps an already inflated view in a holder. The view must contain both titleViewId and
 * descriptionViewId; Anko's find casts the lookup result to a non-null view, so a missing id fails
 * here rather than later.
 */
internal fun createTitleDescriptionHolder(view: View): TitleDescriptionHolder {
    val titleView = view.find<TextView>(R.id.titleViewId)
    val descriptionView = view.find<TextView>(R.id.descriptionViewId)
    return TitleDescriptionHolder(view, titleView, descriptionView)
}

/**
 * The color travels as a ForegroundColorSpan on the returned text, not as a property of any view.
 * This lets the caller mix it into other text or set it on a TextView whose own textColor differs.
 * The primary flag picks textColorPrimary when true and textColorSecondary when false.
 */
internal fun Context.settingText(title: CharSequence, primary: Boolean): CharSequence {
    val color = if (primary) {
        color(R.attr.textColorPrimary)
    } else {
        color(R.attr.textColorSecondary)
    }
    val builder = SpannableStringBuilder()
    builder.appendWithSpan(title, ForegroundColorSpan(color))
    return builder
}

/**
 * Builds a bottom sheet card with a title above a list filling the rest of the height. The frame
 * adds an 8dp outer inset around the card.
 */
internal fun Context.bottomSelectScreenHolder(): AttachmentDialogView {
    lateinit var title: AppCompatTextView
    lateinit var recyclerVIew: RecyclerView
    val root = frameLayout {
        padding = dip(8)

        verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            // Later padding setters override parts of this one: the net result is top 8dp, bottom
            // 12dp and left and right 18dp, so the 16dp value is never visible.
            padding = dip(16)
            topPadding = dip(8)
            bottomPadding = dip(12)
            horizontalPadding = dip(18)
            // Only the top corners are rounded, so the bottom of the card meets the screen edge
            // flush.
            backgroundDrawable = roundedDrawable(
                topLeftRadius = dip(6).toFloat(),
                topRightRadius = dip(6).toFloat(),
                color = context.color(R.attr.backgroundColorWhite)
            )
            // The title gets 6dp of space below it through the LinearLayout params that ankoView
            // attached when it added the view.
            title = ankoView({ AppCompatTextView(it) }, theme = R.style.Rbmk_Title3) {
                textColor = context.color(R.attr.textColorPrimary)
            }
            (title.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin = dip(6)

            // A theme of 0 makes ankoView use the surrounding context as it is, with no extra
            // theme wrapper.
            recyclerVIew = ankoView({ RecyclerView(it) }, theme = 0) {
                layoutManager = LinearLayoutManager(context)
            }
            recyclerVIew.overScrollMode = View.OVER_SCROLL_NEVER
            // Height 0 with weight 1 gives the list all vertical space left after the title and
            // padding. Because the parent is matchParent, a long list scrolls inside that space
            // instead of growing the card.
            recyclerVIew.lparams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT) {
                width = matchParent
                height = 0
                weight = 1f
            }
        }
    }
    return AttachmentDialogView(
        root = root,
        titleView = title,
        list = recyclerVIew
    )
}

/**
 * A checked state gives the check icon tinted with uiColorFill. An unchecked state gives the cross
 * icon with no tint applied here.
 */
internal fun Context.settingDrawable(check: Boolean): Drawable {
    return if (check) {
        drawable(R.drawable.ic_check).apply {
            tint(color(R.attr.uiColorFill))
        }
    } else {
        drawable(R.drawable.ic_cross)
    }
}

// Card with a title and a list, shared by the selector holders
private fun createListHolder(ctx: Context): ItemSelectorHolder {
    // Assigned inside the builder lambdas below, which run before the holder is constructed at the
    // end of this function.
    lateinit var title: AppCompatTextView
    lateinit var list: RecyclerView
    val card = ctx.frameLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
        verticalLayout {
            val radius = dip(6).toFloat()
            // With stroke and ripple both null, the card is a plain rounded fill that draws no
            // border and gives no touch feedback.
            backgroundDrawable = roundedDrawable(
                topLeftRadius = radius,
                topRightRadius = radius,
                color = context.color(R.attr.backgroundColorWhite),
                stroke = null,
                ripple = null
            )
            // The 16dp top, left and right margins line the title up with the list's 16dp side
            // inset.
            title = ankoView({ AppCompatTextView(it) }, theme = R.style.Rbmk_Title3) {
                textColor = context.color(R.attr.textColorPrimary)
            }.lparams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT) {
                topMargin = dip(16)
                leftMargin = dip(16)
                rightMargin = dip(16)
            }

            list = ankoView({ RecyclerView(it) }, theme = 0) {
                layoutManager = LinearLayoutManager(context)
            }
            list.overScrollMode = View.OVER_SCROLL_NEVER
            // Same fill-remaining-height setup as the bottom sheet list: 0 height plus weight 1
            // under the title.
            list.lparams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT) {
                width = matchParent
                height = 0
                weight = 1f
                horizontalPadding = dip(16)
            }
        }.lparams {
            // The card sits 8dp inside the frame on the left, right and top. No bottom margin is
            // set, so stacked cards are separated only by these top margins.
            width = matchParent
            height = wrapContent
            leftMargin = dip(8)
            rightMargin = dip(8)
            topMargin = dip(8)
        }
    }
    return ItemSelectorHolder(
        card, title = title,
        recyclerView = list
    )
}

/**
 * Builds one row of a vendor catalog from an inflated layout. The height is fixed at 53dp, the
 * avatar is scaled to fit inside its bounds, and the title is kept to one line so every row stays
 * the same height.
 */
internal fun Context.createVendorListViewHolder(): ServiceCatalogHolder {
    val view = ankoView({ it.inflateView(R.layout.servicecatalogview) as ServiceCatalogView }, theme = 0) {
        layoutParams = ViewGroup.LayoutParams(matchParent, dip(53))
        avatarImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        setSingleLineTitle(true)
        setDesign(SecondaryStyle())
        rightIcon = drawable(R.drawable.ic_right_vendor)
    }
    // The 16dp padding is set first and then the top alone is reduced, which leaves 4dp on top and
    // 16dp on the other three sides.
    view.padding = view.dip(16)
    view.topPadding = view.dip(4)
    return ServiceCatalogHolder(view)
}

/**
 * Each call builds a new card, so this decoration is added exactly once to a fresh RecyclerView.
 * The layout matches anyItemSelectorHolder except for the decoration used.
 */
internal fun Context.cardSelectorHolder(): ItemSelectorHolder {
    val holder = createListHolder(this)
    holder.recyclerView.addItemDecoration(CardSelectorDecoration())
    return holder
}

/**
 * Same card as cardSelectorHolder, but its list is decorated with VendorListDecoration.
 */
internal fun Context.anyItemSelectorHolder(): ItemSelectorHolder {
    val holder = createListHolder(this)
    holder.recyclerView.addItemDecoration(VendorListDecoration())
    return holder
}


/**
 * Builds a contact-picker screen in one ConstraintLayout: toolbar, search input, two overlapping
 * lists, a centered info text, and a hint text above a bottom button. The ids assigned here are
 * what the sibling constraints refer to, so changing an id means updating every constraint that
 * names it.
 */
internal fun Context.createVendorPaymentSelectContactHolder(): ContactSelectHolder {
    lateinit var toolBar: NavigationToolBar
    lateinit var inputView: InputView
    lateinit var info: TextView
    lateinit var button: ButtonView
    lateinit var text: TextView
    lateinit var list: RecyclerView
    lateinit var searchList: RecyclerView
    val root = constraintLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        backgroundColor = context.color(R.attr.backgroundColorWhite)

        // The id R.id.title is what the input's topToBottom constraint points at, so the input
        // always sits directly below this toolbar.
        toolBar = ankoView({ it.inflateView(R.layout.navigationtoolbar) as NavigationToolBar }, theme = 0) {
            id = R.id.title
            backButtonDrawable = drawable(R.drawable.ic_left_vector)
            setDesign(LightColorScheme())
        }
        (toolBar.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // matchConstraint with both side constraints stretches the toolbar across the full
            // width. The safe cast relies on ConstraintLayout giving children its own params type;
            // if it did not, no constraint would be set.
            width = matchConstraint
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            topToTop = PARENT_ID
        }

        // The input hides its right button and hint and shows a navigation icon instead. It is
        // placed 14dp below the toolbar with 16dp side margins.
        inputView = ankoView({ it.inflateView(R.layout.input_view) as InputView }, theme = 0) {
            id = R.id.input
            setDesign(ConfigurableColorScheme())
            setRightButtonVisible(false)
            setHintVisible(false)
            rightIcon = drawable(R.drawable.ic_navigation_primary)
        }.lparams(wrapContent, wrapContent) {
            width = matchConstraint
            height = wrapContent
            rightToRight = PARENT_ID
            leftToLeft = PARENT_ID
            topToBottom = R.id.title
            topMargin = dip(14)
            horizontalMargin = dip(16)
        }

        // Being tied to both the input's bottom and the parent's bottom centers this text
        // vertically in the space under the input.
        info = ankoView({ AppCompatTextView(it) }, theme = R.style.Rbmk_TextRegular) {
            id = R.id.info
            gravity = Gravity.CENTER_HORIZONTAL
            textColor = context.color(R.attr.colorActionPrimaryVariant)
        }.lparams(matchConstraint, wrapContent) {
            width = matchConstraint
            height = wrapContent
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            topToBottom = R.id.input
            bottomToBottom = PARENT_ID
        }

        // The size passed as matchParent is replaced inside the block by matchConstraint between
        // the parent sides, less 16dp margins. The button is 48dp tall and pinned to the bottom.
        button = ankoView({ ButtonView(it) }, theme = 0) {
            id = R.id.button
            setIconDrawable(drawable(R.drawable.ic_chevron_right_24))
            setDesign(ButtonDesignPrimary())
        }.lparams(matchParent, dip(48)) {
            width = matchConstraint
            horizontalMargin = dip(16)
            rightToRight = PARENT_ID
            leftToLeft = PARENT_ID
            bottomToBottom = PARENT_ID
        }

        // Anchored 18dp above the button, so the hint moves with the button rather than with the
        // lists.
        text = ankoView({ AppCompatTextView(it) }, theme = R.style.Rbmk_TextRegular) {
            id = R.id.text
            gravity = Gravity.CENTER_HORIZONTAL
            textColor = context.color(R.attr.textColorSecondary)
        }.lparams(matchConstraint, wrapContent) {
            width = matchConstraint
            height = wrapContent
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            bottomToTop = R.id.button
            horizontalMargin = dip(16)
            bottomMargin = dip(18)
        }

        // Width and height 0 make the list fill the region from 16dp below the input down to the
        // parent's bottom, overlapping the info text and the button.
        list = ankoView({ RecyclerView(it) }, theme = 0) {
            id = R.id.list
            layoutManager = LinearLayoutManager(context)
        }
        list.overScrollMode = View.OVER_SCROLL_NEVER
        list.lparams(wrapContent, wrapContent) {
            topMargin = dip(16)
            width = 0
            height = 0
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            topToBottom = R.id.input
            bottomToBottom = PARENT_ID
        }

        // Uses exactly the same constraints as list, so both lists occupy the same area and lie on
        // top of each other. Which one shows depends on the code that uses the holder.
        searchList = ankoView({ RecyclerView(it) }, theme = 0) {
            id = R.id.searchList
            layoutManager = LinearLayoutManager(context)
        }
        searchList.overScrollMode = View.OVER_SCROLL_NEVER
        searchList.lparams(wrapContent, wrapContent) {
            topMargin = dip(16)
            width = 0
            height = 0
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            topToBottom = R.id.input
            bottomToBottom = PARENT_ID
        }

        // The callback receives this ConstraintLayout itself and is registered only after every
        // child has been added.
        addCallback(ContactSelectLayoutCallback(this))
    }
    // Arguments are positional, so their order must match the ContactSelectHolder constructor.
    return ContactSelectHolder(
        root,
        toolBar,
        inputView,
        info,
        button,
        text,
        list,
        searchList
    )
}

// Short screens get a compact layout
internal fun Context.failedHolder(): FailedScreenHolder {
    // The threshold is 620dp turned into pixels by dip. At density 2 it is 1240, so a
    // displayHeight() of 1200 picks the compact layout, while 1300 picks failedHolderUfo.
    return if (displayHeight() < dip(620)) {
        failedHolderForSmallScreen()
    } else {
        failedHolderUfo()
    }
}

/**
 * Compact failed screen. A tinted 64dp logo, the title and the description sit in a top block, and
 * the two buttons with a caption sit in a block pinned to the bottom.
 */
internal fun Context.failedHolderForSmallScreen(): FailedScreenHolder {
    lateinit var title: AppCompatTextView
    lateinit var description: AppCompatTextView
    lateinit var primaryButton: ButtonView
    lateinit var cancelButton: ButtonView
    lateinit var cancelDescriptionTextView: AppCompatTextView
    val root = constraintLayout {
        backgroundColor = context.color(R.attr.backgroundColorBlack)
        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        // The illustration, title and description stack in this block, which is centered between
        // the top of the screen and the button block.
        verticalLayout {
            imageView {
                val icon = drawable(R.drawable.ic_error_logo)
                icon.tint(context.color(R.attr.uiColorFill))
                setImageDrawable(icon)
            }.lparams(wrapContent, wrapContent) {
                width = matchParent
                height = dip(64)
                gravity = Gravity.CENTER
                topMargin = dip(16)
                horizontalMargin = dip(8)
            }

            title = ankoView({ AppCompatTextView(it) }, theme = R.style.Rbmk_Title5) {
                textColor = context.color(R.attr.textColorWhite)
                gravity = Gravity.CENTER
            }.lparams {
                gravity = Gravity.CENTER_HORIZONTAL
                horizontalMargin = dip(16)
                topMargin = dip(32)
            }

            description = ankoView({ AppCompatTextView(it) }, theme = R.style.Rbmk_TextRegular) {
                textColor = context.color(R.attr.textColorWhiteSecondary)
                gravity = Gravity.CENTER
                setLineSpacing(dip(5).toFloat(), 1f)
            }.lparams(wrapContent, wrapContent) {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = dip(10)
                horizontalMargin = dip(16)
            }

        }.lparams(wrapContent, wrapContent) {
            width = matchParent
            height = wrapContent
            // bottomToTop can name R.id.bottomButton before that view is added, because
            // ConstraintLayout resolves ids only at layout time.
            topToTop = PARENT_ID
            bottomToTop = R.id.bottomButton
        }

        // This id is the anchor the upper block uses for its bottom constraint, so the two blocks
        // together split the screen height.
        verticalLayout {
            id = R.id.bottomButton
            primaryButton = ankoView({ ButtonView(it) }, theme = 0) {
                setTitle("\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c")
                setDesign(ButtonDesignError())
            }
            (primaryButton.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin = dip(16)
            cancelButton = ankoView({ ButtonView(it) }, theme = 0) {
                setTitle("\u0412\u0435\u0440\u043d\u0443\u0442\u044c\u0441\u044f")
                setDesign(ButtonDesignCancel())
            }
            cancelDescriptionTextView = ankoView({ AppCompatTextView(it) }, theme = R.style.Rbmk_Caption1) {
                textColor = context.color(R.attr.textColorWhiteSecondary)
                gravity = Gravity.CENTER
            }.lparams {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = dip(12)
                bottomMargin = dip(24)
            }
        }.lparams(wrapContent, wrapContent) {
            width = matchParent
            height = wrapContent
            bottomToBottom = PARENT_ID
            topMargin = dip(16)
            leftMargin = dip(16)
            rightMargin = dip(16)
        }
    }

    return FailedScreenHolder(
        root,
        title = title,
        description = description,
        cancelDescriptionTextView = cancelDescriptionTextView,
        primaryButton = primaryButton,
        cancelButton = cancelButton
    )
}

/**
 * Failed screen for taller displays. The structure and holder wiring match
 * failedHolderForSmallScreen, but it uses the untinted ic_ufo image at its own height with a 40dp
 * top margin, and the spacing is looser.
 */
internal fun Context.failedHolderUfo(): FailedScreenHolder {
    lateinit var title: TextView
    lateinit var description: AppCompatTextView
    lateinit var primaryButton: ButtonView
    lateinit var cancelButton: ButtonView
    lateinit var cancelDescriptionTextView: AppCompatTextView
    val root = constraintLayout {
        backgroundColor = context.color(R.attr.backgroundColorBlack)
        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        verticalLayout {
            // Height is wrapContent, so the image's intrinsic size sets how much vertical space
            // the illustration takes.
            imageView(R.drawable.ic_ufo).lparams(wrapContent, wrapContent) {
                width = matchParent
                height = wrapContent
                gravity = Gravity.CENTER
                topMargin = dip(40)
                horizontalMargin = dip(8)
            }

            title = ankoView({ AppCompatTextView(it) }, theme = R.style.Rbmk_Title5) {
                // The title color is fixed white here, while the compact layout reads
                // textColorWhite from the theme.
                textColor = Color.WHITE
                gravity = Gravity.CENTER
            }.lparams {
                gravity = Gravity.CENTER_HORIZONTAL
                horizontalMargin = dip(16)
                topMargin = dip(32)
            }

            description = ankoView({ AppCompatTextView(it) }, theme = R.style.Rbmk_TextRegular) {
                textColor = context.color(R.attr.textColorWhiteSecondary)
                gravity = Gravity.CENTER
                setLineSpacing(dip(5).toFloat(), 1f)
            }.lparams(wrapContent, wrapContent) {
                gravity = Gravity.CENTER_HORIZONTAL
                // Twice the compact layout's 10dp gap between title and description.
                topMargin = dip(20)
                horizontalMargin = dip(16)
            }

        }.lparams(wrapContent, wrapContent) {
            width = matchParent
            height = wrapContent
            topToTop = PARENT_ID
            bottomToTop = R.id.bottomButton
        }

        verticalLayout {
            id = R.id.bottomButton
            primaryButton = ankoView({ ButtonView(it) }, theme = 0) {
                setTitle("\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c")
                setDesign(ButtonDesignError())
            }
            (primaryButton.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin = dip(16)
            cancelButton = ankoView({ ButtonView(it) }, theme = 0) {
                setTitle("\u0412\u0435\u0440\u043d\u0443\u0442\u044c\u0441\u044f")
                setDesign(ButtonDesignCancel())
            }
            cancelDescriptionTextView = ankoView({ AppCompatTextView(it) }, theme = R.style.Rbmk_Caption1) {
                textColor = context.color(R.attr.textColorWhiteSecondary)
                gravity = Gravity.CENTER
            }.lparams {
                gravity = Gravity.CENTER_HORIZONTAL
                // Caption spacing is 16dp above and 32dp below, against 12dp and 24dp in the
                // compact layout.
                topMargin = dip(16)
                bottomMargin = dip(32)
            }
        }.lparams(wrapContent, wrapContent) {
            width = matchParent
            height = wrapContent
            bottomToBottom = PARENT_ID
            topMargin = dip(16)
            leftMargin = dip(16)
            rightMargin = dip(16)
        }
    }

    return FailedScreenHolder(
        root,
        title = title,
        description = description,
        cancelDescriptionTextView = cancelDescriptionTextView,
        primaryButton = primaryButton,
        cancelButton = cancelButton
    )
}

/**
 * Requires the receiver to be a CheckoutPresenter; the cast throws for any other implementation.
 * The message, which may be null, is passed through unchanged.
 */
internal fun CheckoutContract.Presenter.showFatal(message: String? = null) {
    (this as CheckoutPresenter).showFatal(message)
}

/**
 * Requires the receiver to be a SubscriptionsNavigator. It runs a FailedScreenNavigation carrying
 * the optional message through that navigator's navContext, using executeAction imported under the
 * name toRoot.
 */
internal fun NavigationCommands.showFatal(message: String? = null) {
    (this as SubscriptionsNavigator).navContext.toRoot(FailedScreenNavigation(message))
}
