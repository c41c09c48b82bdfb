/*
 * Converts a method name string into an AuthMethod, falling back to NONE.
 */
package belbetia.domain.mapper

import belbetia.domain.model.AuthMethod

class AuthMethodMapper {
    fun map(type: String): AuthMethod = AuthMethod.fromName(type)
}
