package app.transfer.status

import app.config.ModuleMarker
import app.config.StringResources

private fun ModuleMarker.text(key: String) = (this as StringResources).getString(key)

/** The order was refused. */
internal val ModuleMarker.savingErrorTitle get() = text("catalog_saving_refused_title")
internal val ModuleMarker.savingErrorText get() = text("catalog_saving_refused_text")
/** The order was refused for the client's data (SVNG.02010). */
internal val ModuleMarker.savingEfrflErrorText get() = text("catalog_saving_data_refused_text")
/** The bank has no savings account to offer. */
internal val ModuleMarker.proposalsErrorTitle get() = text("catalog_saving_unavailable_title")
internal val ModuleMarker.proposalsErrorText get() = text("catalog_saving_unavailable_text")
