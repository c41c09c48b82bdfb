package app.download

/**
 * Marker interface with no members; AndroidDownloader implements it.
 */
interface Downloader
