package app.history.header

/** A list decoration that draws the history's title over the list while its row is out of sight. */
interface HeaderDecorationHost
