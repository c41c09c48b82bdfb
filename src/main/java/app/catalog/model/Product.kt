/*
 * Domain catalog product with non-null texts and a required link description.
 */
package app.catalog.model

import app.link.LinkDescription

data class Product(

	val code: String,
	val auditCode: String,
	val title: String,
	val priority: Int,
	val link: LinkDescription
)
