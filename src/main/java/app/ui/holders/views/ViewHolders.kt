/*
 * Builds view holders for several screens in code with the Anko layout DSL, and also provides a
 * web-screen binder, a split-corner background and locking helpers for a finance mapper. Each
 * Context builder declares lateinit locals and fills them inside nested layout lambdas that run at
 * once. Only after that does it pass them, together with the root, to the holder constructor.
 * Sizes come from dpToPx and colors from theme attributes through attr, so the result depends on
 * the Context's density and theme. The two lock helpers share the mapper instance as one monitor.
 */
package app.ui.holders.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import auth.unauthorized.viewmodel.model.BackgroundPosition
import app.config.contacts.ContactBlockHolder
import app.config.marital.MaritalSelectorHolder
import app.config.web.WebScreenHolder
import app.finance.mapping.FinanceStateMapper
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import uikit.bank.mobile.core.components.button.design.LightButtonDesign
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign
import app.splash.style.Frame
import viewutil.attr
import org.jetbrains.anko.bottomPadding
import viewutil.dpToPx
import org.jetbrains.anko.padding
import viewutil.rectangle
import viewutil.roundRect
import viewutil.solidRoundRect
import org.jetbrains.anko.verticalPadding
import kotlinx.coroutines.runBlocking
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import savedcards.ui.DeletePopupHolder
import savedcards.ui.SavedCardConfirmHolder
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.unauthorized.auth.presentation.view.AuthItemView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** Находим "свободное" место в процентах от высоты и переводим его в долю единицы. */
fun Frame.percentHeight(): Float = (100 - bottom) / 100f

/**
 * Returns a full-screen overlay with a centered card holding a title, a message and two stacked
 * buttons. No text or click handling is set here, so the user of the holder must supply them.
 */
fun Context.deletePopupHolder(): DeletePopupHolder {
    // These locals are assigned inside the layout lambdas below, which run before the return;
    // dropping an assignment makes the constructor call throw
    // UninitializedPropertyAccessException.
    lateinit var title: AppCompatTextView
    lateinit var message: AppCompatTextView
    lateinit var deleteButton: ButtonView
    lateinit var cancelButton: ButtonView

    val root = relativeLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        // Because the root matches its parent in both directions, this translucent themed color
        // covers the whole screen behind the card.
        backgroundColor = context.attr(R.attr.uiDarkTranslucent)

        verticalLayout {
            id = ViewCompat.generateViewId()
            backgroundDrawable = roundRect(
                radius = context.dpToPx(6),
                color = context.attr(R.attr.colorNavigationPrimaryVariant)
            )
            // The card is centered in the overlay with 24dp on each side, so its width is the
            // parent width minus 48dp.
            layoutParams = RelativeLayout.LayoutParams(matchParent, wrapContent).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
                horizontalMargin = context.dpToPx(24)
            }

            // заголовок
            title = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_Title5) {
                textColor = context.attr(R.attr.textColorPrimary)
            }.lparams {
                width = wrapContent
                height = wrapContent
                topMargin = context.dpToPx(18)
                horizontalMargin = context.dpToPx(24)
                bottomMargin = context.dpToPx(10)
            }

            // текст
            message = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_TextRegular) {
                textColor = context.attr(R.attr.textColorSecondary)
            }.lparams {
                width = wrapContent
                height = wrapContent
                horizontalMargin = context.dpToPx(24)
            }

            // кнопки правят параметры, которые выдал им родитель при добавлении
            deleteButton = ankoView({ ButtonView(it) }, theme = 0) {
                design = LightButtonDesign()
            }.also {
                (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    topMargin = context.dpToPx(28)
                    bottomMargin = context.dpToPx(32)
                    horizontalMargin = context.dpToPx(24)
                }
            }

            cancelButton = ankoView({ ButtonView(it) }, theme = 0) {
                design = SecondaryButtonDesign()
            }.also {
                (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    // The negative top margin pulls the cancel button up into the delete button's
                    // 32dp bottom margin, leaving 32 - 30 = 2dp between them.
                    topMargin = -context.dpToPx(30)
                    bottomMargin = context.dpToPx(14)
                    horizontalMargin = context.dpToPx(24)
                }
            }
        }
    }

    return DeletePopupHolder(root, title, message, deleteButton, cancelButton)
}

/**
 * Builds a white rounded card inset 8dp from the sides and top, with a title above a vertical
 * list. The list gets its layout manager here but no adapter.
 */
fun Context.maritalSelectorHolder(): MaritalSelectorHolder {
    lateinit var title: AppCompatTextView
    lateinit var list: RecyclerView

    val root = frameLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

        verticalLayout {
            backgroundDrawable = solidRoundRect(
                radius = context.dpToPx(6),
                color = context.attr(R.attr.backgroundColorWhite)
            )

            title = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_Title3) {
                textColor = context.attr(R.attr.textColorPrimary)
            }.lparams {
                width = wrapContent
                height = wrapContent
                horizontalMargin = context.dpToPx(16)
                topMargin = context.dpToPx(16)
            }

            list = ankoView({ RecyclerView(it) }, theme = 0) {
                layoutManager = LinearLayoutManager(context)
            }.apply {
                overScrollMode = View.OVER_SCROLL_NEVER
            }.lparams {
                // Only the width is set here; the height keeps the lparams default.
                width = matchParent
                topMargin = context.dpToPx(6)
                // отступ снизу получает сама карточка, а не список
                this@verticalLayout.bottomPadding = context.dpToPx(16)
            }
        }.lparams {
            width = matchParent
            height = wrapContent
            horizontalMargin = context.dpToPx(8)
            topMargin = context.dpToPx(8)
        }
    }

    return MaritalSelectorHolder(root, title, list)
}

/**
 * Lays out a white full-screen confirmation. The title is centered in the parent, the subtitle is
 * anchored above the title and the image above the subtitle through the two view ids, and the
 * button sits at the bottom.
 */
fun Context.savedCardConfirmHolder(): SavedCardConfirmHolder {
    lateinit var title: AppCompatTextView
    lateinit var image: ImageView
    lateinit var subTitle: AppCompatTextView
    lateinit var okButton: ButtonView

    val root = relativeLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        backgroundColor = context.attr(R.attr.backgroundColorWhite)
        padding = context.dpToPx(16)

        title = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_Title5) {
            id = R.id.title
            textColor = context.attr(R.attr.textColorPrimary)
            gravity = Gravity.CENTER_HORIZONTAL
        }.lparams {
            addRule(RelativeLayout.CENTER_IN_PARENT)
            topMargin = context.dpToPx(16)
        }

        image = imageView {
        }.lparams {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            addRule(RelativeLayout.ABOVE, R.id.subTitleViewId)
            bottomMargin = context.dpToPx(28)
        }

        subTitle = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_TextRegular) {
            id = R.id.subTitleViewId
            textColor = context.attr(R.attr.textColorPrimary)
            gravity = Gravity.CENTER_HORIZONTAL
            // The subtitle starts hidden, and nothing in this builder shows it.
            visibility = View.GONE
        }.lparams {
            addRule(RelativeLayout.ABOVE, R.id.title)
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            topMargin = context.dpToPx(10)
            // The negative bottom margin moves the subtitle 4dp closer to the title it is anchored
            // above.
            bottomMargin = -context.dpToPx(4)
        }

        okButton = ankoView({ ButtonView(it) }, theme = 0) {
            design = ButtonDesignPrimary()
        }.also {
            (it.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                width = matchParent
                // This margin adds to the root's 16dp padding, so the button's lower edge sits 16
                // + 28 = 44dp above the root's bottom edge.
                bottomMargin = context.dpToPx(28)
            }
        }
    }

    // Arguments are positional, with image before title, unlike the declaration order above.
    return SavedCardConfirmHolder(root, image, title, subTitle, okButton)
}

/**
 * Binds rather than builds: view must already contain children with the navigation bar and web
 * view ids, and it becomes the holder's root.
 */
fun bindWebScreen(view: View): WebScreenHolder {
    val navigationToolBar: NavigationToolBar = view.findViewById(R.id.navigationBarId)
    val webView: WebView = view.findViewById(R.id.webViewId)
    return WebScreenHolder(view, navigationToolBar, webView)
}

/**
 * Builds a full-width column with a title and a contact list. The list's plain params, set in its
 * init block, are converted to LinearLayout params when ankoView adds it, and the conversion keeps
 * the match_parent width.
 */
fun Context.contactBlockViewHolder(): ContactBlockHolder {
    lateinit var title: AppCompatTextView
    lateinit var contactList: RecyclerView

    val root = verticalLayout {
        layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

        title = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_Title5) {
            textColor = context.attr(R.attr.textColorPrimary)
        }.lparams {
            topMargin = context.dpToPx(28)
            horizontalMargin = context.dpToPx(16)
        }

        contactList = ankoView({ RecyclerView(it) }, theme = 0) {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            layoutManager = LinearLayoutManager(context)
            verticalPadding = context.dpToPx(2)
        }.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    return ContactBlockHolder(root, title, contactList)
}

/**
 * Runs block while holding this mapper's monitor, the same one lockSuspend takes, so threads using
 * either helper on one mapper run their blocks one at a time.
 */
fun <T> FinanceStateMapper.lock(block: () -> T): T = synchronized(this) { block() }

/**
 * Rounds two diagonal corners with a 6dp radius and leaves the others square, with no stroke.
 * RIGHT rounds the top-left and bottom-right corners (NW, SE), and LEFT rounds the top-right and
 * bottom-left corners (NE, SW). The when is an expression with no else, so every
 * BackgroundPosition value must have a branch.
 */
fun AuthItemView.buildBackground(position: BackgroundPosition) {
    val radius = context.dpToPx(6).toFloat()
    val color = context.attr(R.attr.backgroundColorВrightGrey)
    val drawable: Drawable = when (position) {
        BackgroundPosition.RIGHT -> rectangle(
            topNW = radius, bottomSE = radius, color = color, strokeColor = null, strokeWidth = null
        )
        BackgroundPosition.LEFT -> rectangle(
            topNE = radius, bottomSW = radius, color = color, strokeColor = null, strokeWidth = null
        )
    }
    backgroundDrawable = drawable
}

/**
 * runBlocking drives the suspend block to completion on the calling thread while the monitor is
 * held, so the result is returned only after every suspension inside block has resumed and
 * finished.
 */
fun <T> FinanceStateMapper.lockSuspend(block: suspend () -> T): T =
    synchronized(this) {
        runBlocking { block() }
    }
