/*
 * Store kinds the rate flow tells apart: Google Play, AppGallery, or any other source.
 */
package app.rateapp.additional

enum class StoreType {
    GOOGLE_PLAY, APP_GALLERY, OTHER
}
