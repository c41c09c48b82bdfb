/*
 * Holds one term option with its description, rate and ordering key.
 */
package telvolin.model

import java.math.BigDecimal

data class TermRange(
    val id: String,
    val description: String,
    val rate: BigDecimal,
    val sort: Int
)
