/*
 * Contract for a comment colour scheme: main text, background and hint colour values.
 */
package app.comment.colors

interface ColorScheme {

    fun mainTextColor(): Int

    fun backgroundColor(): Int

    fun hintTextColor(): Int
}
