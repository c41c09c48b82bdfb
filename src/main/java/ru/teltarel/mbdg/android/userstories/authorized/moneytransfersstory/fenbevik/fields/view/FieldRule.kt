package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.fields.view

/** What a field of a requisites form shows while it has focus: its [hint], if any. */
sealed class FieldRule(val hint: String?) {
    class Text(hint: String?) : FieldRule(hint)
    object Payee : FieldRule(null)
    class Account(hint: String?) : FieldRule(hint)
    object Purpose : FieldRule(null)
}
