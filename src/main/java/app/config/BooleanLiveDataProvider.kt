/*
 * Exposes a read-only Boolean LiveData that observers can watch for navigation state.
 */
package app.config

import androidx.lifecycle.LiveData

interface BooleanLiveDataProvider {
    val navigationStateLiveData: LiveData<Boolean>
}
