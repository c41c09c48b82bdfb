package app.client.platform.main.di

import app.address.interactor.AddressInteractor
import app.address.interactor.AddressInteractorImpl
import app.address.repository.AddressRepositoryImpl
import ru.teltarel.mbdg.android.client_sdk.services.SaleService

/** The address suggestions' interactor, over the bank's sale service. */
class AddressInteractorProvider(service: SaleService) {
    val interactor: AddressInteractor by lazy { AddressInteractorImpl(AddressRepositoryImpl(service)) }
}
