/*
 * Lists four product kinds: empty, credit, savings and planned.
 */
package garralix.ui

enum class ProductType { EMPTY, CREDIT, SAVINGS, PLANNED }
