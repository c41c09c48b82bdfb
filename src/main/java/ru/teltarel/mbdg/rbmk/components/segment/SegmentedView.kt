/*
 * Lays out a list of strings as a row of equally wide SegmentTab children, highlights one of them
 * and colours them from a SegmentColors design. Assigning tabs rebuilds every child. Each rebuild
 * then reapplies the current design and reapplies selectPosition, so the colours and the highlight
 * carry over to the new children. Because of this, tabs, design and selectPosition can be set in
 * any order.
 */
package ru.teltarel.mbdg.rbmk.components.segment

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.ui.segment.ClickAdapter
import app.ui.segment.SegmentClickAction
import app.ui.segment.SegmentTab
import app.ui.segment.colors.AccentSegmentColors
import app.ui.segment.colors.GreySegmentColors
import app.ui.segment.colors.SegmentColors
import kotlin.reflect.KClass

class SegmentedView : LinearLayout, Binding<SegmentColors>, Marker {

    constructor(context: Context) : super(context) { setupLayout() }
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) { setupLayout() }
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) { setupLayout() }
    constructor(context: Context?, attributeSet: AttributeSet?, defStyle: Int, defRes: Int)
            : super(context, attributeSet, defStyle, defRes) { setupLayout() }

    /**
     * Every constructor calls this. The weightSum of 1.0 matches the tab weights of 1/n, which add
     * up to 1.
     */
    fun setupLayout() {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        weightSum = 1.0f
    }

    var onClick: ((Int, CharSequence)->Unit)? = null

    /**
     * -1 is the starting value. A value outside the tab range is kept as given, so if more tabs
     * are added later it can point at a real tab.
     */
    var selectPosition: Int = -1
        set(value) {
            field = value
            // Only the highlighted tab is clamped to the existing tabs; the stored value stays as given
            var position = value
            if(tabs.isEmpty()){
                position = -1
            }else if(position < 0){
                position = 0
            }else if(position >= tabs.size){
                position = tabs.size - 1
            }
            // With three tabs, a value of 5 highlights child 2 and a value of -4 highlights child
            // 0. With no tabs the position is -1, so nothing is highlighted.
            repeat(childCount){ i -> getChildAt(i).isSelected = (i == position)}

        }

    /**
     * Any assignment rebuilds all the child views, even when the list is equal to the current one.
     */
    var tabs: List<String> = emptyList()
        set(value) {
            field = value
            rebuildTabs()
        }
    fun rebuildTabs(){

        // The removed tabs drop their click adapters, and each of those adapters was built with a
        // reference to this view.
        repeat(childCount){ i -> getChildAt(i).setOnClickListener(null)}
        removeAllViews()
        tabs.forEachIndexed { index, s ->
            val tab = SegmentTab(context)
            // Width 0 with weight 1/size splits the row equally. For example, four tabs get 0.25
            // each.
            tab.layoutParams = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply { weight = 1.0f / tabs.size }
            tab.text = s
            addView(tab)
            tab.setOnClickListener(ClickAdapter(SegmentClickAction(index, this)))
        }
        // New tabs start unstyled. The design is applied only after every tab is added, because
        // bindTab is given the final child count.
        design?.let(::applyDesign)
        // Assigning the property to itself runs its setter again, which re-highlights a child
        // among the new tabs, clamped to the new size.
        selectPosition = selectPosition
    }

    fun refresh(){
        rebuildTabs()
    }

    /**
     * A new list is built on each read.
     */
    override val styles: List<KClass<*>>
        get() = listOf(
            GreySegmentColors::class, AccentSegmentColors::class
        )
    /**
     * Assigning null keeps the colours that are already applied.
     */
    override var design: SegmentColors? = null
        set(value) {
            field = value
            value?.let {
                applyDesign(it)
            }
        }

    /**
     * Children that are not SegmentTab are skipped, but they still count toward the index and
     * childCount passed to bindTab.
     */
    fun applyDesign(value: SegmentColors){
        repeat(childCount){ index ->
            val tab = getChildAt(index)
            if(tab is SegmentTab){
                tab.bindTab(index, childCount, value)
            }
        }
    }


}
