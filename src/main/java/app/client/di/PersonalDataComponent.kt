package app.client.di

import app.address.interactor.AddressInteractor
import app.personaldata.interactor.ChangePersonalDataInteractor

/**
 * Holds both interactors privately and exposes nothing; it only satisfies PersonalDataContract.
 */
class PersonalDataComponent internal constructor(private val changePersonalDataInteractor: ChangePersonalDataInteractor,
                                 private val addressInteractor: AddressInteractor

                                                 ): PersonalDataContract {

}
