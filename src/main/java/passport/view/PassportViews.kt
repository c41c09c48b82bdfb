/*
 * Looks up every widget of the passport screen from an inflated root view once and keeps them as
 * typed fields, so rendering code reads fields instead of searching the view tree. Each data row
 * is a title and value TextView pair: name, series, registration address and registration date.
 * The toolbar, error box and continue button sit alongside these pairs. The progress indicator is
 * not taken from the layout but built on each bind from the root view's context.
 */
package passport.view

import android.view.View
import android.widget.TextView
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import app.bank.mobile.core.progress.ProgressIndicator
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

internal class PassportViews(
        val rootView: View,
        val progress: ProgressIndicator,
        val navigationBar: NavigationToolBar,
        val errorInfobox: ErrorInfobox,
        val fioPassportTitle: TextView,
        val fioPassportValue: TextView,
        val seriesPassportTitle: TextView,
        val seriesPassportValue: TextView,
        val addressRegTitle: TextView,
        val addressRegValue: TextView,
        val dateRegTitle: TextView,
        val dateRegValue: TextView,
        val continueButton: ButtonView
) {

    companion object {
        /**
         * Every listed ID must exist in rootView's layout with the declared widget type, because
         * findViewById takes its type from each constructor parameter. Calling bind twice yields
         * two separate progress holders.
         */
        fun bind(rootView: View): PassportViews {
            val context = rootView.context
            val progress = ProgressDialogHolder(context)
            // Value fields map to IDs without the Value suffix, and continueButton maps to
            // issueDigitalCardId.
            return PassportViews(
                    rootView = rootView,
                    progress = progress,
                    navigationBar = rootView.findViewById(R.id.navigationBarId),
                    errorInfobox = rootView.findViewById(R.id.errorInfoBoxId),
                    fioPassportTitle = rootView.findViewById(R.id.fioPassportTitleId),
                    fioPassportValue = rootView.findViewById(R.id.fioPassportId),
                    seriesPassportTitle = rootView.findViewById(R.id.seriesPassportTitleId),
                    seriesPassportValue = rootView.findViewById(R.id.seriesPassportId),
                    addressRegTitle = rootView.findViewById(R.id.addressRegTitleId),
                    addressRegValue = rootView.findViewById(R.id.addressRegId),
                    dateRegTitle = rootView.findViewById(R.id.dateRegTitleId),
                    dateRegValue = rootView.findViewById(R.id.dateRegId),
                    continueButton = rootView.findViewById(R.id.issueDigitalCardId)
            )
        }
    }
}
