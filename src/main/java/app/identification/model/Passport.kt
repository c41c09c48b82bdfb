/*
 * Passport model that pairs its recognized fields with its images.
 */
package app.identification.model

data class Passport(val fields: List<PassportField>, val images: List<PassportImage>)
