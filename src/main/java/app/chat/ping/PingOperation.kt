/*
 * Defines the single action that the ping loop runs after each interval.
 */
package app.chat.ping

interface PingOperation {

  fun ping()
}
