package app.alignment

import okhttp3.HttpUrl

/**
 * Builds the address of a bank site that opens logged in: the link with the access token as its
 * "token" query parameter. A link that is no http(s) address stays as it is.
 */
class UrlBuilderInteractor {

    fun build(href: String, token: String): String =
        HttpUrl.parse(href)?.newBuilder()?.addQueryParameter("token", token)?.build()?.toString() ?: href
}
