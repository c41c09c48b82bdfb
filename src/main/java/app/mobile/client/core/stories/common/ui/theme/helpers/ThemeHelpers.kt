package app.mobile.client.core.stories.common.ui.theme.helpers

import android.app.Activity
import app.ui.style.applyLightStatusBar

/** The light screens' system bar: white, with dark icons. */
fun setMMRolightTheme(activity: Activity) = activity.applyLightStatusBar()
