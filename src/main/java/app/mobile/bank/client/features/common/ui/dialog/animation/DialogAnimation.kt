package app.mobile.bank.client.features.common.ui.dialog.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Dialog
import android.view.View
import app.mobile.client.core.features.shared.ui.dialog.style.applyBottomSheetStyle
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The app's bottom sheet look. */
fun applyDialogStyle(dialog: BottomSheetDialog) = dialog.applyBottomSheetStyle()

/** The dialog's content fading in. */
fun Dialog.createAppearAnimator(): Animator? =
    window?.decorView?.let { ObjectAnimator.ofFloat(it, View.ALPHA, 0f, 1f).setDuration(200) }
