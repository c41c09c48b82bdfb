package app.common.util

import android.app.Activity
import app.mobile.client.core.features.common.ui.utils.keyboard.KeyboardUtils
import ru.teltarel.mbdg.rbmk.components.searchfieldview.SearchFieldView

/** The history search's view helpers, for when its view goes away. */
object ViewUtils {

    /** The screen is left: the keyboard its search field opened goes with it. */
    fun unbindRouter(activity: Activity) = KeyboardUtils.hideKeyboard(activity)

    /** The field no longer reports its text or calendar clicks to the search, which outlives the view. */
    fun releaseSearchField(field: SearchFieldView) {
        field.afterTextChanged = null
        field.onCalendarClick = null
    }
}
