package app.client.di

import app.address.interactor.AddressInteractor
import app.personaldata.domain.ChangePersonalDataInteractor

/**
 * Holds the personal-data interactors; the claim screen takes the change interactor from it.
 */
class PersonalDataComponent internal constructor(val changePersonalDataInteractor: ChangePersonalDataInteractor,
                                 private val addressInteractor: AddressInteractor

                                                 ): PersonalDataContract {

}
