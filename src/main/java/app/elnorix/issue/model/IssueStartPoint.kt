/*
 * Where an issue began. StartPointMapper turns each value into a DigitalCardSource.
 */
package app.elnorix.issue.model

enum class IssueStartPoint {
    UNDEFINED,
    VITRINA,
    TETRIS,
}
