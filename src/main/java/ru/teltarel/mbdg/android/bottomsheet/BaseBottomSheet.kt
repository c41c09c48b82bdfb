package ru.teltarel.mbdg.android.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.teltarel.android.beta.R

/**
 * A screen shown as a bottom sheet, in the app's bottom sheet style unless it gives its own.
 */
open class BaseBottomSheet : BottomSheetDialogFragment() {

    override fun getTheme(): Int = R.style.Teltarel_Design_BottomSheetDialog
}
