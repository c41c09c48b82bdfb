/*
 * Row layout that pairs a title text with an image. Its two properties forward their values into
 * lazily looked-up children, so they should be set only after those children are inflated.
 */
package ru.teltarel.mbdg.android.userstories.unauthorized.auth.presentation.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.teltarel.android.beta.R

class AuthItemView : ConstraintLayout {

    val editView: ImageView by lazy { findViewById<ImageView>(R.id.editView) }

    val titleView: TextView by lazy { findViewById<TextView>(R.id.titleView) }

    /**
     * Stores the value and passes it to the title view; null clears the text.
     */
    var title: CharSequence? = null
        set(value) {
            field = value
            titleView.setText(value)
        }

    /**
     * Stores the value and shows it in the image view; null removes the image.
     */
    var drawable: Drawable? = null
        set(value) {
            field = value
            editView.setImageDrawable(value)
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
