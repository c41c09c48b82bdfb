package app.navigation.actions

/** Where the spend limit screens go. */
interface CardLimitRouter
