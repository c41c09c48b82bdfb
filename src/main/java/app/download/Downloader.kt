package app.download

/**
 * Saves a file from the bank to the device's downloads; AndroidDownloader implements it.
 */
interface Downloader {
    fun download(resourceUri: String, fileName: String?)
}
