/*
 * Holds a response's integer status with an optional timestamp, id, code and message.
 */
package app.result

data class Result(val timestamp: String?,
                  val status: Int,
                  val id: String?,
                  val code: String?,
                  val message: String?
)
