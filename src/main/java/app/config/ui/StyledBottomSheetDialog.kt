package app.config.ui

import android.content.Context
import androidx.annotation.StyleRes
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A bottom sheet dialog in the given style. */
class StyledBottomSheetDialog(context: Context, @StyleRes theme: Int) : BottomSheetDialog(context, theme)
