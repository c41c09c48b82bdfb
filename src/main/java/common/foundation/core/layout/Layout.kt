package common.foundation.core.layout

import android.content.Context
import android.view.View
import core.framework.common.ui.ThemeUtils

fun Context.dpToPx(dp: Int): Int = ThemeUtils.dpToPx(this, dp)

fun showBottomSheet(context: Context, view: View, maxHeight: Int) = ThemeUtils.showBottomSheet(context, view, maxHeight)
