/*
 * Adapts a plain (View) -> Unit function to View.OnClickListener, forwarding each click unchanged.
 */
package profile.settings.screen

import android.view.View

class ProfileSettingsClickListener(
    private val action: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        action.invoke(view)
    }

}
