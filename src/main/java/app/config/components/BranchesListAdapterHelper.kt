package app.config.components

import ru.teltarel.mbdg.android.widgets.PinEditorErrorDialog

/** The PIN editor's error dialog, under the name the PIN screen's views give it. */
typealias BranchesListAdapterHelper = PinEditorErrorDialog
