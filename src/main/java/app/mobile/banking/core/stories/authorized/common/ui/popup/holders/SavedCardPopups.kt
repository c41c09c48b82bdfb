package app.mobile.banking.core.stories.authorized.common.ui.popup.holders

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import org.jetbrains.anko.colorAttr
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary

/** A popup asking to confirm a deletion. */
class DeletePopupHolder(val view: View, val title: TextView, val message: TextView, val confirmButton: ButtonView, val cancelButton: ButtonView)

/** A popup telling how an operation on a saved card ended. */
class SavedCardConfirmHolder(val view: View, val icon: ImageView, val title: TextView, val message: TextView, val button: ButtonView)

fun Context.createDeletePopupHolder(): DeletePopupHolder {
    val root = popupRoot()
    val title = popupText(R.style.Rbmk_Title5)
    val message = popupText(R.style.Rbmk_TextRegular)
    val confirm = ButtonView(this).apply { design = ButtonDesignPrimary() }
    val cancel = ButtonView(this).apply { design = ButtonDesign2() }
    listOf(title, message, confirm, cancel).forEach { root.addView(it, popupParams()) }
    return DeletePopupHolder(root, title, message, confirm, cancel)
}

fun Context.createSavedCardConfirmHolder(): SavedCardConfirmHolder {
    val root = popupRoot()
    val icon = ImageView(this)
    val title = popupText(R.style.Rbmk_Title5)
    val message = popupText(R.style.Rbmk_TextRegular).apply { visibility = View.GONE }
    val button = ButtonView(this).apply { design = ButtonDesignPrimary() }
    root.addView(icon, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    listOf(title, message, button).forEach { root.addView(it, popupParams()) }
    return SavedCardConfirmHolder(root, icon, title, message, button)
}

private fun Context.popupRoot() = LinearLayout(this).apply {
    orientation = LinearLayout.VERTICAL
    gravity = Gravity.CENTER
    setBackgroundColor(colorAttr(R.attr.backgroundColorWhite))
    val padding = dip(16)
    setPadding(padding, padding, padding, padding)
}

private fun Context.popupText(style: Int) = TextView(this).apply {
    TextViewCompat.setTextAppearance(this, style)
    gravity = Gravity.CENTER
}

private fun Context.popupParams() = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
    topMargin = dip(16)
}
