package app.brinorex.current

/**
 * Флаг включения фич текущих счетов.
 */
object CurrentFeatures {
    /**
     * Off by default; any code can switch it at runtime.
     */
    var enabled: Boolean = false
}
