package app.ui.layout

import android.content.Context
import android.view.View
import androidx.annotation.AttrRes
import viewutil.resolveColor

fun Context.resolveColorFromAttr(@AttrRes attr: Int): Int = resolveColor(attr)

fun View.setPaddingStart(padding: Int) = setPaddingRelative(padding, paddingTop, paddingEnd, paddingBottom)

fun View.setPaddingEnd(padding: Int) = setPaddingRelative(paddingStart, paddingTop, padding, paddingBottom)

fun View.setPaddingBottom(padding: Int) = setPadding(paddingLeft, paddingTop, paddingRight, padding)

fun View.setPaddingVertical(padding: Int) = setPadding(paddingLeft, padding, paddingRight, padding)
