package ru.teltarel.mbdg.android.client_sdk.dto.claims

import app.claims.issue.ClaimsCreateIssueBody
import app.claims.issue.ClaimsCreateIssueResult
import app.claims.issue.ClaimsExecuteIssueBody
import app.claims.issue.ClaimsExecuteIssueResult

/** Body of POST claims/issue. */
typealias ClaimsCreateIssueBodyDto = ClaimsCreateIssueBody

/** Answer of POST claims/issue. */
typealias ClaimsCreateIssueResultDto = ClaimsCreateIssueResult

/** Body of PATCH claims/issue/{id}/executed. */
typealias ClaimsExecuteIssueBodyDto = ClaimsExecuteIssueBody

/** Answer of PATCH claims/issue/{id}/executed. */
typealias ClaimsExecuteIssueResultDto = ClaimsExecuteIssueResult
