package ru.teltarel.mbdg.rbmk.components.navigationtoolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.PopupMenu
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.navigationtoolbar.BackButtonClickHandler
import app.navigationtoolbar.BackButtonClickListener
import app.navigationtoolbar.BackButtonFinder
import app.navigationtoolbar.ContextButtonClickHandler
import app.navigationtoolbar.ContextButtonClickListener
import app.navigationtoolbar.ContextMenuFlowFinder
import app.navigationtoolbar.ContextMenuGroupFinder
import app.navigationtoolbar.ContextMenuItemClickListener
import app.navigationtoolbar.ContextMenuItemHandler
import app.navigationtoolbar.ContextTextFinder
import app.navigationtoolbar.ExpandedLayoutFinder
import app.navigationtoolbar.ExpandedSubTitleFinder
import app.navigationtoolbar.ExpandedTitleFinder
import app.navigationtoolbar.PopupMenuDismissListener
import app.navigationtoolbar.TitleTextFinder
import app.navigationtoolbar.ToolBarClickHandler
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import ru.teltarel.mbdg.rbmk.theme.colors.ColorScheme
import ru.teltarel.mbdg.rbmk.theme.colors.DarkColorScheme
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import kotlin.reflect.KClass

/**
 * The screens' top bar (layout `navigationtoolbar`): a back button, the collapsed title, an
 * expanded title with subtitle under it, and a context part on the right that shows the
 * [toolBarButtons] as icons, as a text button, as a counter or, past [MAX_ICONS] icons, as a popup
 * menu.
 */
class NavigationToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Binding<ColorScheme>, Marker {

    /** How a context item is shown in the right part of the bar. */
    enum class ActionType { UNSPECIFIED, MENU, BUTTON, COUNTER, COMPOUND_COUNTER }

    /**
     * An item of the context part: an icon ([ActionType.MENU]), a text button ([ActionType.BUTTON])
     * or a counter text, with an icon beside it for [ActionType.COMPOUND_COUNTER].
     */
    class ContextMenuItem @JvmOverloads constructor(
        private val id: Int,
        val icon: Drawable? = null,
        val title: CharSequence? = null,
        val type: ActionType = if (icon != null) ActionType.MENU else ActionType.BUTTON
    ) {
        fun itemId(): Int = id
    }

    private val backButton by lazy(BackButtonFinder(this))
    private val titleView by lazy(TitleTextFinder(this))
    private val expandedLayout by lazy(ExpandedLayoutFinder(this))
    private val expandedTitleView by lazy(ExpandedTitleFinder(this))
    private val expandedSubTitleView by lazy(ExpandedSubTitleFinder(this))
    private val contextTextView by lazy(ContextTextFinder(this))
    private val contextMenuGroup by lazy(ContextMenuGroupFinder(this))
    private val contextMenuFlow by lazy(ContextMenuFlowFinder(this))
    private val contextButtons = mutableListOf<View>()

    var onBackButtonClickListener: (() -> Unit)? = null
        @JvmName("assignOnBackButtonClickListener") set

    var onContextButtonClickListener: (() -> Unit)? = null

    /** Receives the id of the clicked context item or popup menu item. */
    var onContextMenuItemClickListener: ((Int) -> Unit)? = null
        @JvmName("assignOnContextMenuItemClickListener") set

    var title: CharSequence? = null
        @JvmName("assignTitle") set(value) {
            field = value
            titleView.text = value
        }

    var expandedTitle: CharSequence? = null
        @JvmName("assignExpandedTitle") set(value) {
            field = value
            expandedTitleView.text = value
            expandedLayout.isVisible = !value.isNullOrEmpty()
        }

    var backButtonDrawable: Drawable? = null
        @JvmName("assignBackButtonDrawable") set(value) {
            field = value
            backButton.setImageDrawable(value)
            backButton.isVisible = value != null
        }

    var toolBarButtons: List<ContextMenuItem>? = null
        @JvmName("assignToolBarButtons") set(value) {
            field = value
            showContextItems(value.orEmpty())
        }

    override val styles: List<KClass<*>>
        get() = listOf(LightColorScheme::class, DarkColorScheme::class)

    override var design: ColorScheme? = null
        set(value) {
            field = value
            // A null design keeps the colours already applied.
            value?.let {
                setBackgroundColor(color(it.backgroundColor()))
                TextViewCompat.setTextAppearance(titleView, it.titleStyle())
                titleView.setTextColor(color(it.primaryTextColor()))
                TextViewCompat.setTextAppearance(expandedTitleView, it.subtitleStyle())
                expandedTitleView.setTextColor(color(it.mainTextColor()))
                TextViewCompat.setTextAppearance(expandedSubTitleView, it.bodyStyle())
                expandedSubTitleView.setTextColor(color(it.secondaryTextColor()))
                TextViewCompat.setTextAppearance(contextTextView, it.bodyStyle2())
                contextTextView.setTextColor(color(it.mainTextColor()))
            }
        }

    fun setTitle(title: CharSequence?) {
        this.title = title
    }

    fun setExpandedTitle(title: CharSequence?, subTitle: CharSequence? = null) {
        expandedTitle = title
        expandedSubTitleView.text = subTitle
        expandedSubTitleView.isVisible = !subTitle.isNullOrEmpty()
    }

    fun setBackButtonDrawable(drawable: Drawable?) {
        backButtonDrawable = drawable
    }

    fun setBackButtonVisible(visible: Boolean) {
        backButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBackButtonIcon(@DrawableRes icon: Int) {
        backButtonDrawable = ContextCompat.getDrawable(context, icon)
    }

    fun setOnBackButtonClickListener(listener: (() -> Unit)?) {
        onBackButtonClickListener = listener
    }

    fun setOnContextMenuItemClickListener(listener: ((Int) -> Unit)?) {
        onContextMenuItemClickListener = listener
    }

    fun setToolBarButtons(buttons: List<ContextMenuItem>?) {
        toolBarButtons = buttons
    }

    /** A click on the bar itself opens or closes the expanded title, when there is one. */
    fun onToolBarClick() {
        if (!expandedTitle.isNullOrEmpty()) expandedLayout.isVisible = !expandedLayout.isVisible
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        backButton.setOnClickListener(BackButtonClickListener(BackButtonClickHandler(this)))
        setOnClickListener(ToolBarClickHandler(this))
        backButtonDrawable = null
        setExpandedTitle(null)
        showContextItems(emptyList())
    }

    private fun showContextItems(items: List<ContextMenuItem>) {
        contextButtons.forEach { removeView(it) }
        contextButtons.clear()
        contextTextView.text = null
        contextTextView.setOnClickListener(null)
        contextTextView.isClickable = false
        var textShown = false
        val icons = items.filter { it.type == ActionType.MENU || it.type == ActionType.COMPOUND_COUNTER }
        items.forEach { item ->
            when (item.type) {
                ActionType.BUTTON -> {
                    contextTextView.text = item.title
                    contextTextView.setOnClickListener(
                        ContextButtonClickListener(ContextButtonClickHandler(this, item.title ?: ""))
                    )
                    textShown = true
                }
                ActionType.COUNTER, ActionType.COMPOUND_COUNTER -> {
                    contextTextView.text = item.title
                    textShown = true
                }
                ActionType.MENU, ActionType.UNSPECIFIED -> Unit
            }
        }
        if (icons.size > MAX_ICONS) {
            addContextButton(icons.first().icon) { anchor -> showPopupMenu(anchor, icons) }
        } else {
            icons.forEach { item -> addContextButton(item.icon, ContextMenuItemHandler(item, this)) }
        }
        contextTextView.isVisible = textShown
        contextMenuFlow.referencedIds = contextButtons.map { it.id }.toIntArray()
        // The group holds the flow of icons: it is hidden while there are none. Invisible, not
        // gone, so the flow is still measured and drops the icons it laid out before.
        contextMenuGroup.visibility = if (contextButtons.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }

    private fun addContextButton(icon: Drawable?, onClick: (View) -> Unit) {
        val size = (resources.displayMetrics.density * ICON_SIZE_DP).toInt()
        val button = ImageButton(context).apply {
            id = View.generateViewId()
            setImageDrawable(icon)
            background = null
            setOnClickListener(ContextButtonClickListener(onClick))
        }
        addView(button, LayoutParams(size, size))
        contextButtons.add(button)
    }

    private fun showPopupMenu(anchor: View, items: List<ContextMenuItem>) {
        val popup = PopupMenu(context, anchor)
        items.forEach { popup.menu.add(0, it.itemId(), 0, it.title ?: "") }
        popup.setOnMenuItemClickListener(ContextMenuItemClickListener(this))
        popup.setOnDismissListener(PopupMenuDismissListener)
        popup.show()
    }

    private fun color(colorRes: Int) = ContextCompat.getColor(context, colorRes)

    private companion object {
        const val MAX_ICONS = 2
        const val ICON_SIZE_DP = 48
    }
}
