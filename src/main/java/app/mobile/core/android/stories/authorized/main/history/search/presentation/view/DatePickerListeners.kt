package app.mobile.core.android.stories.authorized.main.history.search.presentation.view

import android.view.View
import android.widget.DatePicker
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.history.search.presentation.view.DatePickerScreen

/** Runs [action] on a click. */
class ClickListenerWrapper(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = action()
}

/** Keeps the picked day in [date] and in [year], [month] and [day]. */
class DateChangeListener(
    private val date: Calendar,
    private val year: Ref.IntRef,
    private val month: Ref.IntRef,
    private val day: Ref.IntRef
) : DatePicker.OnDateChangedListener {
    override fun onDateChanged(view: DatePicker?, y: Int, m: Int, d: Int) {
        year.element = y
        month.element = m
        day.element = d
        date.set(y, m, d)
    }
}

/** The picked day's midnight read as UTC, as the history search keeps its period. */
internal fun Calendar.dayMillis(): Long {
    val utc = GregorianCalendar(TimeZone.getTimeZone("UTC"))
    utc.clear()
    utc.set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH))
    return utc.timeInMillis
}

/**
 * The first day is picked: it is kept, and the sheet asks for the last day, no earlier than the
 * first.
 */
class ContinueClickListener(
    private val screen: DatePickerScreen,
    private val date: Calendar,
    private val year: Ref.IntRef,
    private val month: Ref.IntRef,
    private val day: Ref.IntRef
) : () -> Unit {
    override fun invoke() {
        screen.model.pickFirstDay(date.dayMillis())
        val holder = screen.holder
        holder.header.text = "Выберите конечную дату"
        holder.picker.minDate = date.timeInMillis
        holder.picker.updateDate(year.element, month.element, day.element)
        holder.continueButton.visibility = View.GONE
        holder.finishButton.visibility = View.VISIBLE
    }
}

/** The last day is picked: the search takes the period and the sheet closes. */
class FinishClickListener(private val screen: DatePickerScreen, private val date: Calendar) : () -> Unit {
    override fun invoke() {
        screen.model.pickLastDay(date.dayMillis())
        screen.dismiss()
    }
}
