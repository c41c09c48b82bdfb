package proxy

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import viewutil.runOnMain

/** Proxies of listeners that the chat's transport calls from its own threads. */
object Proxies {

    /**
     * A [type] that hands each call to [target] on the main thread (at once when made there); the
     * calls return nothing, so [type] must declare only such methods.
     */
    @JvmStatic
    fun create(target: Any, type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        when (method.name) {
            "equals" -> proxy === args?.get(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> "Proxy of $target"
            else -> {
                runOnMain {
                    try {
                        method.invoke(target, *(args ?: emptyArray()))
                    } catch (e: InvocationTargetException) {
                        throw e.targetException
                    }
                }
                null
            }
        }
    }
}
