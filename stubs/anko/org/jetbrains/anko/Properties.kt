// Stand-in for Anko (org.jetbrains.anko), which no registry serves: the view properties the app's code sets
// (colours, backgrounds, image, text appearance, paddings, margins), the relative-layout rules and find.
// Setters set the real view property; getters that have no single view property to read are unsupported.
package org.jetbrains.anko

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

@PublishedApi
internal fun unsupported(): Nothing = throw AnkoException("Property does not have a getter")

var TextView.textColor: Int
    get() = currentTextColor
    set(v) = setTextColor(v)

var TextView.textAppearance: Int
    get() = unsupported()
    set(v) = setTextAppearance(v)

var View.backgroundColor: Int
    get() = unsupported()
    set(v) = setBackgroundColor(v)

var View.backgroundResource: Int
    get() = unsupported()
    set(v) = setBackgroundResource(v)

var View.backgroundDrawable: Drawable?
    get() = background
    set(v) { background = v }

var ImageView.imageResource: Int
    get() = unsupported()
    set(v) = setImageResource(v)

var View.padding: Int
    get() = unsupported()
    set(v) = setPadding(v, v, v, v)

var View.horizontalPadding: Int
    get() = unsupported()
    set(v) = setPadding(v, paddingTop, v, paddingBottom)

var View.verticalPadding: Int
    get() = unsupported()
    set(v) = setPadding(paddingLeft, v, paddingRight, v)

var View.topPadding: Int
    get() = paddingTop
    set(v) = setPadding(paddingLeft, v, paddingRight, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(v) = setPadding(paddingLeft, paddingTop, paddingRight, v)

var ViewGroup.MarginLayoutParams.margin: Int
    get() = unsupported()
    set(v) = setMargins(v, v, v, v)

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = unsupported()
    set(v) {
        leftMargin = v
        rightMargin = v
    }

var ViewGroup.MarginLayoutParams.verticalMargin: Int
    get() = unsupported()
    set(v) {
        topMargin = v
        bottomMargin = v
    }

fun RelativeLayout.LayoutParams.centerInParent() = addRule(RelativeLayout.CENTER_IN_PARENT)
fun RelativeLayout.LayoutParams.centerHorizontally() = addRule(RelativeLayout.CENTER_HORIZONTAL)
fun RelativeLayout.LayoutParams.leftOf(id: Int) = addRule(RelativeLayout.LEFT_OF, id)

/** The child view with this id; fails rather than returning null. */
inline fun <reified T : View> View.find(id: Int): T = findViewById<View>(id) as T
