/*
 * Shows a bottom-sheet date picker for the history search, with dates limited to no later than
 * today. onCreateDialog builds the styled dialog, onCreateView inflates the layout and gathers its
 * views into a DatePickerHolder, and onViewCreated, which runs after it, sets up the picker and
 * buttons through that holder. The selected year, month and day live in three Ref.IntRef boxes,
 * which the date-change listener and the continue handler share along with one Calendar.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.history.search.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.teltarel.mbdg.android.bottomsheet.BaseBottomSheet
import app.config.ui.StyledBottomSheetDialog
import app.history.navigation.bindDatePicker
import app.history.navigation.viewmodel.DatePickerModel
import app.mobile.core.android.stories.authorized.main.history.search.presentation.view.ClickListenerWrapper
import app.mobile.core.android.stories.authorized.main.history.search.presentation.view.ContinueClickListener
import app.mobile.core.android.stories.authorized.main.history.search.presentation.view.DateChangeListener
import app.mobile.core.android.stories.authorized.main.history.search.presentation.view.DatePickerHolder
import app.mobile.core.android.stories.authorized.main.history.search.presentation.view.FinishClickListener
import app.mobile.client.core.features.shared.ui.dialog.style.applyBottomSheetStyle as applyStyle
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.jetbrains.anko.colorAttr
import org.jetbrains.anko.dip
import ui.kit.view.dsl.roundedDrawable
import kotlin.jvm.internal.Ref
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import java.util.Calendar
import lib.ui.kit.widget.binding.setDesign

class DatePickerScreen : BaseBottomSheet() {
    lateinit var holder: DatePickerHolder
    lateinit var model: DatePickerModel
    /**
     * Assigned only in onCreateDialog, so it is uninitialized until the framework has called that
     * method.
     */
    private lateinit var dialog: BottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.date_picker_layout, container, false)

        layout?.let {
            // Runs before holder is assigned at the end of this block.
            bindDatePicker(this)

            val layoutPicker = it.findViewById<ConstraintLayout>(R.id.date_picker_linear)

            // Converts 6 dp to pixels for the screen density; at density 2.0 this gives 12 px.
            val ad = it.context.dip(6)

            // Gets two 6 dp radii, two zero values and the theme's backgroundColorWhite color,
            // then becomes the background of the picker container.
            val ds = roundedDrawable(
                ad,
                it.context.dip(6),
                0f,
                0f,
                it.context.colorAttr(R.attr.backgroundColorWhite),
                null,
                null
            )

            layoutPicker.background = ds

            val title = it.findViewById<TextView>(R.id.date_picker_header)
            val datePicker = it.findViewById<DatePicker>(R.id.date_picker)
            val continueButton = it.findViewById<ButtonView>(R.id.date_picker_button)

            continueButton.setDesign(ButtonDesign2())
            continueButton.setTitle("Продолжить")

            // Reuses the continue button's design and title but starts GONE, so only the continue
            // button shows when the sheet opens.
            val finishButton = it.findViewById<ButtonView>(R.id.date_picker_finish)

            finishButton.setDesign(ButtonDesign2())
            finishButton.setTitle("Продолжить")
            finishButton.visibility = View.GONE

            // holder is set only when inflation returns a layout; onViewCreated reads it, and a
            // lateinit that was never set would throw there.
            holder  =DatePickerHolder(
                layout, title, datePicker, continueButton, finishButton
            )
        }

        return layout
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val style = R.style.Teltarel_Design_BottomSheetDialog

        dialog = StyledBottomSheetDialog(
            requireContext(),
            style
        )

        dialog.applyStyle()

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Safe to read holder here because onViewCreated runs after onCreateView.
        holder.header.text = "Выберите начальную дату"

        // init datePicker
        val today = Calendar.getInstance()

        // shared with the listeners, which update the selected date
        val year = Ref.IntRef()
        year.element = today.get(Calendar.YEAR)
        val month = Ref.IntRef()
        month.element = today.get(Calendar.MONTH)
        val day = Ref.IntRef()
        day.element = today.get(Calendar.DAY_OF_MONTH)

        // Zeroes hour, minute and second on today's date, so a time such as 14:35:20 becomes
        // 00:00:00 on the same day.
        today.set(year.element, month.element, day.element, 0, 0, 0)

        // Stops the picker from offering any day after today.
        holder.picker.maxDate = today.timeInMillis
        // Starts the picker on today and gives the listener the same Calendar and the same Ref
        // boxes, so its changes are visible to the continue handler.
        holder.picker.init(year.element, month.element, day.element, DateChangeListener(today, year, month, day))

        // The continue handler gets the same Ref boxes and reads whatever date the picker last
        // reported.
        holder.continueButton.setOnClickListener(
            ClickListenerWrapper(
                ContinueClickListener(
                    this,
                    today,
                    year, month, day
                )
            )
        )

        // Unlike the continue handler, the finish handler gets only the fragment and the Calendar,
        // not the year, month and day boxes.
        holder.finishButton.setOnClickListener(
            ClickListenerWrapper(
                FinishClickListener(
                    this,
                    today
                )
            )
        )
    }
}
