/*
 * Holds the shared claim view-state LiveData and the personal-data interactor together as two
 * read-only properties.
 */
package app.personaldata.action

import app.personaldata.domain.ChangePersonalDataInteractor
import app.personaldata.presentation.ClaimViewState
import androidx.lifecycle.MutableLiveData

internal class ClaimDependencies(
        val viewState: MutableLiveData<ClaimViewState>,
        val interactor: ChangePersonalDataInteractor
)
