package com.common.ui.helpers

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.animation.AccelerateDecelerateInterpolator
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** Gives the animator of the part [name] its length and easing. */
fun setUpAnimator(animator: ObjectAnimator, name: String, duration: Long) {
    animator.duration = duration
    animator.interpolator = AccelerateDecelerateInterpolator()
}

/** Tints the button's icon with the theme's colour [attr]. */
fun tintIcon(context: Context, attr: Int, button: ButtonView) {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    button.iconTint = ColorStateList.valueOf(value.data)
}
