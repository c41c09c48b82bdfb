package app.payments.zhkh.state

import app.payments.uin.search.viewmodel.PaymentsBySnilsEvent

/** How a typed account stands: nothing yet (Default), empty, a part of one (Disabled), a whole one (Enabled), or a [Hint] of what is wrong. */
abstract class FieldStatus {
    object Default : FieldStatus()
    object Empty : FieldStatus()
    object Disabled : FieldStatus()
    object Enabled : FieldStatus()
    class Hint(val value: String) : FieldStatus()
}

/** A field's text and status. */
data class FieldValue(val value: String?, val status: FieldStatus) {
    val text: String? get() = value
    val fieldState: FieldStatus get() = status
}

/** The utilities search screen's state: what it shows once ([status]) and its two fields, the ELS and the IPD. */
data class SearchState(val status: PaymentsBySnilsEvent, val elsField: FieldValue, val ipdField: FieldValue) {
    val event: PaymentsBySnilsEvent get() = status
    val passportState: FieldValue get() = elsField
    val inputState2: FieldValue get() = ipdField
}

/** A change of the utilities search's state. */
abstract class StateReducer {
    abstract fun reduce(state: SearchState): SearchState
}

private class StatusReducer(private val status: PaymentsBySnilsEvent) : StateReducer() {
    override fun reduce(state: SearchState) = state.copy(status = status)
}

/** Where to find the ELS, and the example of the IPD. */
val ShowElsForm: StateReducer = StatusReducer(PaymentsBySnilsEvent.ShowSearchDialog)
val ShowIpdForm: StateReducer = StatusReducer(PaymentsBySnilsEvent.ShowExample)

/** Closes the dialogs and waits. */
val HideForm: StateReducer = StatusReducer(PaymentsBySnilsEvent.Initial)

class PaymentsFound(private val count: Int) : StateReducer() {
    override fun reduce(state: SearchState) = state.copy(status = PaymentsBySnilsEvent.ChargesFound(count))
}

/** The tab of the account kind: 0 the ELS, else the IPD. */
class SetSearchType(private val type: Int) : StateReducer() {
    override fun reduce(state: SearchState) = state.copy(status = PaymentsBySnilsEvent.SelectTab(type))
}

/** The tabs' names, [selected] shown. */
class ShowMessages(private val names: List<String>, private val selected: Int) : StateReducer() {
    override fun reduce(state: SearchState) = state.copy(status = PaymentsBySnilsEvent.Tabs(names, selected))
}

/** A wait with its message. */
class ShowSearchMessage(private val message: String) : StateReducer() {
    override fun reduce(state: SearchState) = state.copy(status = PaymentsBySnilsEvent.Loading(message))
}

/** Nothing found by the account: the wait closes and the field says so. */
class ShowElsError(private val message: String) : StateReducer() {
    override fun reduce(state: SearchState) = state.copy(PaymentsBySnilsEvent.Initial, elsField = state.elsField.copy(status = FieldStatus.Hint(message)))
}

class ShowIpdError(private val message: String) : StateReducer() {
    override fun reduce(state: SearchState) = state.copy(PaymentsBySnilsEvent.Initial, ipdField = state.ipdField.copy(status = FieldStatus.Hint(message)))
}

/** The typed account's check. */
open class ElsAccountChecked(private val status: FieldStatus) : StateReducer() {
    override fun reduce(state: SearchState) = state.copy(elsField = state.elsField.copy(status = status))
}

open class IpdAccountChecked(private val status: FieldStatus) : StateReducer() {
    override fun reduce(state: SearchState) = state.copy(ipdField = state.ipdField.copy(status = status))
}

/** The typed text cannot become an account: [message] says what one is. */
class ElsAccountInvalid(message: String) : ElsAccountChecked(FieldStatus.Hint(message))

class IpdAccountInvalid(message: String) : IpdAccountChecked(FieldStatus.Hint(message))
