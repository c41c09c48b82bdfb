package app.details.holder

import android.view.View
import android.widget.TextView

/** A row's view with its title and description texts. */
class TitleDescriptionHolder(val view: View, val titleView: TextView, val descriptionView: TextView)
