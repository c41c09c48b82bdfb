/*
 * Shared dialog button listener whose click does nothing, for places that require a listener.
 */
package app.cards.mapping

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
    }
}
