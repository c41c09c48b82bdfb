/*
 * Singleton action that calls clear on a view and skips null.
 */
package app.vcc.residence.ui

import android.view.View
import app.common.extensions.clear

object ViewCleanupAction : (View?) -> Unit {

    override fun invoke(p1: View?) {
        p1?.clear()
    }
}
