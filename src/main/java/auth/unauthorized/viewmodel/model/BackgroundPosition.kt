package auth.unauthorized.viewmodel.model

/** Which side of a pair an auth form item stands on; its background is rounded on the outer corners. */
enum class BackgroundPosition { LEFT, RIGHT }
