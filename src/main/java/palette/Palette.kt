/*
 * The two colour ids, text and background, that a palette supplies.
 */
package palette

interface Palette {
    val textColor: Int
    val backgroundColor: Int
}
