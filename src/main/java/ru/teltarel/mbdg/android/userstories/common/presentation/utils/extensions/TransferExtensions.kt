package ru.teltarel.mbdg.android.userstories.common.presentation.utils.extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.config.StringResources
import app.template.data.TemplateOperationType
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

/** The operation kind's name as the texts hold it under "OperationType.<kind>", or null when they have none. */
fun TemplateOperationType.describeOperationType(source: StringResources): String? = source.text("OperationType.$name")

/** [template] with its placeholder filled by [value]. */
fun formatString(template: String, value: String?): String = String.format(template, value)

/** Closes the keyboard opened for the field. */
fun InputView.hideSoftInput() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(inputView.windowToken, 0)
}
