package app.mobile.core.android.stories.authorized.main.history.search.presentation.view

import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The period's date picker sheet: its title, the calendar, and the buttons for the first and last day. */
class DatePickerHolder(
    val view: View,
    val header: TextView,
    val picker: DatePicker,
    val continueButton: ButtonView,
    val finishButton: ButtonView
)
