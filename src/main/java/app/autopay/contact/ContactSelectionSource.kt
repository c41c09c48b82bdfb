/*
 * Declares a source that exposes the selected contact as nullable LiveData, set through select and
 * reset through clear.
 */
package app.autopay.contact

import androidx.lifecycle.LiveData

interface ContactSelectionSource {

    fun getSelection(): LiveData<SelectContactModel?>

    fun select(values: SelectContactModel)

    fun clear()
}
