package com.app.ui.extensions

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui.common.bottomSheetDialog
import app.ui.theme.ThemeUtils
import shared.ui.common.extensions.createSheetDialog

/** A bottom sheet holding [content]; the caller shows it. */
fun createBottomSheetDialog(context: Context, content: View): Dialog = context.bottomSheetDialog(content)

/** Shows [content] in a bottom sheet [height] pixels high. */
fun setBottomSheetHeight(context: Context, content: View, height: Int) = context.createSheetDialog(content, height).show()

/** The sign put after an amount in [currency], such as " ₽". */
fun getCurrencySuffix(currency: String?): String? = ThemeUtils.currencySuffix(currency)

fun TextView.setTextColorFromDimen(color: Int) = setTextColor(color)
