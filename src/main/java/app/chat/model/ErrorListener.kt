/*
 * Declares an empty interface that has no members to implement.
 */
package app.chat.model

interface ErrorListener
