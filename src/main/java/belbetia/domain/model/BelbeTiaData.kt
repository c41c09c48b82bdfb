/*
 * Pairs optional card requisites with an optional authorization, both filled by ResponseMapper.
 */
package belbetia.domain.model

import belbetia.model.BelbeTia

data class BelbeTiaData(
    val requisites: BelbeTia?,
    val authorization: Authorization?
)
