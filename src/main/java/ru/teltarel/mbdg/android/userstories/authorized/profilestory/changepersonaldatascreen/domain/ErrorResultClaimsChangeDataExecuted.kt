/*
 * Declares an Exception subclass with no message or cause, usable as a distinct error type.
 */
package ru.teltarel.mbdg.android.userstories.authorized.profilestory.changepersonaldatascreen.domain

class ErrorResultClaimsChangeDataExecuted : Exception()
