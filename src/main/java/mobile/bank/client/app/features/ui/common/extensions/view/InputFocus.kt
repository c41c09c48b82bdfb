package mobile.bank.client.app.features.ui.common.extensions.view

import android.widget.EditText

/** Takes the focus (and so the cursor) off the input. */
fun EditText.clearInputFocus() = clearFocus()
