/*
 * Stand-in for Realm: the accessor interfaces that Realm's code generator writes for the rate-app models (their
 * "RealmProxyInterface"s), under the names the models override. This stand-in generates no code, so they are written
 * out here.
 */
package app.realm

/** RateAppEventDb's accessors. */
interface La {
    fun b(): Int
    fun a(id: Int)
    fun ac(): Int
    fun f(type: Int)
    fun na(): String?
    fun eb(name: String?)
    fun nb(): String?
    fun Wa(value: String?)
}

/** RateAppOpportunityDb's accessors. */
interface Ma {
    fun b(): Int
    fun a(id: Int)
    fun Za(): Int
    fun e(type: Int)
    fun cb(): Long
    fun c(time: Long)
    fun lb(): Int
    fun i(rank: Int)
    fun Ib(): Boolean
    fun c(active: Boolean)
}
