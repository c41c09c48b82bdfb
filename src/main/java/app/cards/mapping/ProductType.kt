/*
 * Closed set of product kinds; inside ProductType, Long and Short name these nested classes, not
 * Kotlin's number types.
 */
package app.cards.mapping

import android.net.Uri

sealed class ProductType {
  data class Long(val productType: String?) : ProductType()
  data class Short(val code: String) : ProductType()
  data class Nalog(val uri: String) : ProductType()
  object NoProduct : ProductType()
  data class ExternalApp(val uri: Uri) : ProductType()
  object DefaultProduct : ProductType()
}
