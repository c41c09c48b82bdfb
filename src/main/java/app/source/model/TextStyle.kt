/*
 * Chooses the text appearance and color pair that TwoLineView.applyStyle gives its two lines.
 */
package app.source.model

enum class TextStyle {
    FinanceStat,
    ScoreDetail,
    AccountCard
}
