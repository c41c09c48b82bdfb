package app.deposit.data

import app.deposit.domain.DfoConfirmInteractor

/** The confirmation's interactor, under the name the deposit binder builds it by. */
typealias SelectContactViewModel = DfoConfirmInteractor
