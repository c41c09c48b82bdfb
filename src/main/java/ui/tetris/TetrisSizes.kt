/*
 * Getters that always return fixed values: 4 columns and cell size 96.
 */
package ui.tetris

val getColumnCount : Int
    get() = 4

val getCellSize : Int
    get() = 96
