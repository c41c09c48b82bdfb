/*
 * Checks a sum against limits. rbStatefulSingleLimit treats a null result as passing.
 */
package app.dto.switchmap

import app.dto.switchmap.model.LimitItem

interface LimitValidator {
    fun validate(limits: List<LimitItem>, sum: String?, operation: String?): String?
}
