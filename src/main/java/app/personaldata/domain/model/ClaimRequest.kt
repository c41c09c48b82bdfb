package app.personaldata.domain.model

/** The claim's change as the screen sends it: the comment, whether it is the user's own, the files. */
typealias ClaimRequest = data.model.claims.ClaimRequest
