/*
 * A function object that matches a claims attachment whose id equals the given issue id. It works
 * anywhere a ClaimsAttachmentModel-to-Boolean function is expected, such as filter.
 */
package app.personaldata.action

import app.claims.model.ClaimsAttachmentModel

internal class IssueIdPredicate(private val issueId: String) : (ClaimsAttachmentModel) -> Boolean {
    override fun invoke(attachment: ClaimsAttachmentModel): Boolean {
        return attachment.id == issueId
    }
}
