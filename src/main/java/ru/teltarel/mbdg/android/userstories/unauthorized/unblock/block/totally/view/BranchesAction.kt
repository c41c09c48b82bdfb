/*
 * Custom FrameLayout for the branches action: its title and icon both read and write one TextView
 * from the layout that every constructor passes to inflateAttached. That TextView is found lazily
 * through BranchesTextLookup on the first use of title or icon.
 */
package ru.teltarel.mbdg.android.userstories.unauthorized.unblock.block.totally.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.modules.mobile.android.userstories.unauthorized.unblock.block.totally.view.BranchesTextLookup
import app.modules.mobile.android.utils.leftDrawable
import app.modules.mobile.android.utils.setLeftDrawableIntrinsic
import core.foundation.common.lang.lazyInit
import core.ui.view.ext.inflateAttached
import ru.teltarel.android.beta.R

class BranchesAction : FrameLayout {

    /**
     * Property initializers run before the secondary constructor bodies, so an eager lookup here
     * would run before inflateAttached.
     */
    private val textLazy: Lazy<TextView> = lazyInit(BranchesTextLookup(this))
    private val text: TextView get() = textLazy.value

    var title: CharSequence
        get() = text.text
        set(value) {
            text.text = value
        }

    var icon: Drawable?
        get() = text.leftDrawable
        set(value) = text.setLeftDrawableIntrinsic(value)

    /**
     * The four constructors mirror View's own constructors, so the view can be built from code or
     * from XML, as it is in the screen layout's branches entry.
     */
    constructor(context: Context) : super(context) {
        inflateAttached(R.layout.totally_blocked_branches_action)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateAttached(R.layout.totally_blocked_branches_action)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateAttached(R.layout.totally_blocked_branches_action)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflateAttached(R.layout.totally_blocked_branches_action)
    }
}
