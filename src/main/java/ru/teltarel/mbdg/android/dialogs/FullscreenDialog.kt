package ru.teltarel.mbdg.android.dialogs

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import ru.teltarel.android.beta.R

/**
 * A dialog over the whole window (errors, results, progress): its content fills the screen, in the
 * style given (by default R.style.Teltarel_Fullscreen).
 */
open class FullscreenDialog @JvmOverloads constructor(
    context: Context,
    @StyleRes themeResId: Int = R.style.Teltarel_Fullscreen
) : AppCompatDialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
