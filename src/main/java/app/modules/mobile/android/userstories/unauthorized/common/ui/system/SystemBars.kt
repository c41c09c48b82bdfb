package app.modules.mobile.android.userstories.unauthorized.common.ui.system

import android.app.Activity
import app.mobile.client.core.stories.unauthorized.auth.ui.extensions.ViewUtils

/** A white navigation bar with dark buttons. */
fun Activity.applyWhiteNavigation() = ViewUtils.updateNavigationWhite(this)
