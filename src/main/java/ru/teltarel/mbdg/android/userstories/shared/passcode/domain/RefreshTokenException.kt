/*
 * Plain Exception subclass that carries only a message string and adds no fields or behavior.
 */
package ru.teltarel.mbdg.android.userstories.shared.passcode.domain

class RefreshTokenException(message: String) : Exception(message)
