package audit

/**
 * A screen's audit as its view model sees it: [getKey] starts an operation of a category, and its
 * key ends it as an error or as done.
 */
interface AuditLogger {
   fun getKey(category: String): String?

   fun setError(key: String, error: String?)

   fun markRead(key: String)
}
