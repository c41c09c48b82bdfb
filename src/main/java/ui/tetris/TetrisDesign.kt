/*
 * Marker interface with no members; CardColorDesign carries actual design values.
 */
package ui.tetris

interface TetrisDesign
