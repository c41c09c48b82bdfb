package app.client.di

import androidx.lifecycle.MutableLiveData
import app.claims.data.ClaimsRepository
import app.claims.repository.ClaimRepository
import app.personaldata.presentation.ClaimViewState

/** The uploads of the claims' files. */
class ClaimsRepositoryHolder(val claimsRepository: ClaimsRepository)

/** The sending of a personal-data claim, and the claim's draft that outlives its screen. */
class ClaimRepositoryHolder(val claimRepository: ClaimRepository, val claimFreeformHolder: MutableLiveData<ClaimViewState>)
