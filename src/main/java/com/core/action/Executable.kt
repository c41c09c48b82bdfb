package com.core.action

/** An action that can be run on request. */
interface Executable {
    fun execute()
}
