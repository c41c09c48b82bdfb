package app.account.branch

import app.config.ModuleMarker
import app.config.StringResources

/** The current account screen's view model under the name its coroutines and screen use. */
typealias CurrentViewModel = BranchSelectViewModel

private fun ModuleMarker.text(key: String) = (this as StringResources).getString(key)

/** The offer cannot be had now. */
internal val ModuleMarker.us get() = text("catalog_current_unavailable_title")
internal val ModuleMarker.vs get() = text("catalog_current_unavailable_text")

/** The order was refused (CRNT.02002, CRNT.02003). */
internal val ModuleMarker.ws get() = text("catalog_current_refused_title")
internal val ModuleMarker.xs get() = text("catalog_current_refused_text")

/** The client already has an order (CRNT.02001). */
internal val ModuleMarker.ys get() = text("catalog_current_exists_title")
internal val ModuleMarker.zs get() = text("catalog_current_exists_text")

internal val ModuleMarker.confirmTitle get() = text("catalog_current_opening")
internal val ModuleMarker.processingSubtitle get() = text("catalog_current_processing")
internal val ModuleMarker.successSubtitle get() = text("catalog_current_success")
internal val ModuleMarker.fallbackSubtitle get() = text("catalog_current_fallback_text")
internal val ModuleMarker.fallbackTextImage get() = text("catalog_current_fallback_title")
