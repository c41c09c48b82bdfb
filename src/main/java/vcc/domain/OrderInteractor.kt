package vcc.domain

import vcc.repository.OrderApi

/** The card application's work with the bank. */
interface OrderInteractor

class OrderInteractorImpl(val api: OrderApi) : OrderInteractor
