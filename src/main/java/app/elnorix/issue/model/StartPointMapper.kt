/*
 * Converts an IssueStartPoint to the DigitalCardSource of the same name through a fixed map. The
 * map currently has an entry for each of the three values.
 */
package app.elnorix.issue.model

import app.analytics.model.DigitalCardSource
import common.convert.Converter

object StartPointMapper : Converter<IssueStartPoint, DigitalCardSource> {
    private val mapping = mapOf(
        IssueStartPoint.UNDEFINED to DigitalCardSource.UNDEFINED,
        IssueStartPoint.TETRIS to DigitalCardSource.TETRIS,
        IssueStartPoint.VITRINA to DigitalCardSource.VITRINA,
    )

    /**
     * A value with no entry throws IllegalStateException. A new IssueStartPoint value therefore
     * needs an entry here, or CardIssueAuditor.finish will throw.
     */
    override fun convert(input: IssueStartPoint): DigitalCardSource {
        return mapping[input]
            ?: throw IllegalStateException("Mapping not found for the DigitalCardSource.'$input'")
    }
}
