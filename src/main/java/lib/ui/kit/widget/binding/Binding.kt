package lib.ui.kit.widget.binding

import kotlin.reflect.KClass
import lib.ui.kit.widget.binding.setDesign

/**
 * A kit view that is restyled as a whole by a design object of type [T]: assigning [design]
 * applies its colours and text styles, and [styles] lists the design classes the view offers.
 */
interface Binding<T> {
    var design: T?

    val styles: List<KClass<*>>
}

/**
 * Kotlin callers apply a design as `setDesign(...)`, the name Java callers see for [Binding.design]'s
 * setter.
 */
fun <T> Binding<T>.setDesign(design: T?) {
    this.design = design
}
