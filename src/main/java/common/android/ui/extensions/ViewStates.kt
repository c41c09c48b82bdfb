package common.android.ui.extensions

import android.content.Context
import android.widget.Toast
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder

/** Shows the progress when [visible], else hides it. */
fun ProgressDialogHolder.setVisible(visible: Boolean) = if (visible) show() else hide()

fun Context.showToast(text: CharSequence?) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
