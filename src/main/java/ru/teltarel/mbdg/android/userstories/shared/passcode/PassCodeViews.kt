package ru.teltarel.mbdg.android.userstories.shared.passcode

import app.core.common.base.features.auth.passcode.model.PassCodeModel
import ru.teltarel.mbdg.android.newcomponents.DotsView
import ru.teltarel.mbdg.android.newcomponents.KeyboardView

/** Fills the first [length] dots. */
fun DotsView.setValue(length: Int) {
    selectedPosition = length - 1
}

/** Digits come as themselves, the right key (erase or biometrics) as [PassCodeModel.KEY_RIGHT]. */
fun KeyboardView.setOnKeyClickListener(listener: (Int) -> Unit) {
    setKeyListener(listener)
    setRightClickListener { listener(PassCodeModel.KEY_RIGHT) }
}

/** A long press on the right key, which the keyboard adds last. */
fun KeyboardView.setOnKeyLongClickListener(listener: (Int) -> Unit) {
    getChildAt(childCount - 1)?.setOnLongClickListener {
        listener(PassCodeModel.KEY_RIGHT)
        true
    }
}

fun KeyboardView.setOnLeftIconClickListener(listener: () -> Unit) = setLeftClickListener(listener)
