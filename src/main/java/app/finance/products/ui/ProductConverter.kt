package app.finance.products.ui

/** Turns the currencies of the other offerings into the list of currencies to switch to. */
interface ProductConverter {
    fun convert(currencies: List<String>): List<String>
}

/** Each currency once, in the order the offerings came. */
class ProductConverterImpl : ProductConverter {
    override fun convert(currencies: List<String>) = currencies.distinct()
}
