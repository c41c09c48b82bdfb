package com.foundation.core.layout

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import core.ui.view.utils.attrColor
import org.jetbrains.anko.dip

/** Shows [content] in a bottom sheet [height] pixels high, opened in full. */
fun Context.createBottomSheet(content: View, height: Int): BottomSheetDialog =
    BottomSheetDialog(this).apply {
        setContentView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.coerceAtLeast(ViewGroup.LayoutParams.WRAP_CONTENT)))
        behavior.peekHeight = height
        show()
    }

fun Activity.dpToPx(dp: Int): Int = dip(dp)

/** The colour the theme gives [attr]. */
fun Context.getAttrColor(@AttrRes attr: Int): Int = attrColor(attr)

fun TextView.setTextAppearanceCompat(@StyleRes style: Int) = TextViewCompat.setTextAppearance(this, style)
