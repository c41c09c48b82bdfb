/*
 * Exposes a single Int color; implementations fill it from ColorIds entries.
 */
package app.melroto.colors

interface ColorSet {

    val color: Int
}
