package ru.teltarel.mbdg.android.userstories.common.presentation.view.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import app.template.data.TemplateOperationType
import ru.teltarel.android.beta.R

/** The icon of an operation's kind, as templates show it. */
@DrawableRes
fun iconResourceFor(type: TemplateOperationType): Int = when (type) {
    TemplateOperationType.INTERNAL_CURRENCY_EXCHANGE -> R.drawable.ic_action_exchange
    else -> R.drawable.ic_action_pay
}

/** A filled circle [size] pixels across. */
fun backgroundCircle(size: Int, @ColorInt color: Int): Drawable = GradientDrawable().apply {
    shape = GradientDrawable.OVAL
    setColor(color)
    setSize(size, size)
}

/** A copy of the icon tinted with [color]. */
fun Drawable.tintedIcon(@ColorInt color: Int): Drawable = DrawableCompat.wrap(mutate()).also { DrawableCompat.setTint(it, color) }

fun Drawable.insetDrawable(left: Int, top: Int, right: Int, bottom: Int): Drawable = InsetDrawable(this, left, top, right, bottom)
