/*
 * Fetches vendor products and categories from the server as suspending calls. Each public method
 * builds a GET ApiRequest under the vendor path with the response type, query parameters and an
 * x-version header. It then hands the request to awaitString, which suspends on the manager's
 * callback and returns the parsed DTO, or throws when parsing yields null. The only state is the
 * given manager.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorCategoryResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorProductResultErrorDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class VendorService(val manager: ApiManager) {

    /**
     * Search text and category go into the query map even when null, but page and size are added
     * only when given: page 2 with size null sends page "2" and no size key.
     */
    suspend fun searchProduct(searchString: String?, categoryId: String?, page: Int?, size: Int?): VendorProductResultErrorDto {
        // The TypeToken type tells the manager which DTO to parse into; the body is the manager's
        // converter applied to an empty string.
        val req = ApiRequest(PATH + "/product", HttpMethod.GET, 0,
                type = object : TypeToken<VendorProductResultErrorDto>() {}.type,
                parameters =  mutableMapOf(SEARCH_PARAM to searchString, CATEGORY_PARAM to categoryId).apply {
                    if (page != null) put(PAGE_PARAM, page.toString())
                    if (size != null) put(SIZE_PARAM, size.toString())
                },
                headers = mapOf("x-version" to "5.1.0")
        )
        return awaitString<VendorProductResultErrorDto>(req,
                body = manager.converter.convert(""))
    }

    /**
     * The query map starts empty here, so a call with both arguments null sends no query
     * parameters.
     */
    suspend fun getCategories(page: Int?, size: Int?): VendorCategoryResultErrorDto {
        val req = ApiRequest(PATH + "/category", HttpMethod.GET, 0,
                type = object : TypeToken<VendorCategoryResultErrorDto>() {}.type,
                parameters =  mutableMapOf<String, String>().apply {
                    if (page != null) put(PAGE_PARAM, page.toString())
                    if (size != null) put(SIZE_PARAM, size.toString())
                },
                headers = mapOf("x-version" to "5.1.0")
        )
        return awaitString<VendorCategoryResultErrorDto>(req,
                body = manager.converter.convert(""))
    }

    suspend fun productForCategory(categoryId: String?, page: Int?, size: Int?): VendorProductResultErrorDto {
        // The category id is a path segment here, giving vendor/category/<id>/product, not a query
        // parameter as in searchProduct.
        val req = ApiRequest(PATH + "/category/" + categoryId + "/product", HttpMethod.GET, 0,
                type = object : TypeToken<VendorProductResultErrorDto>() {}.type,
                parameters =  mutableMapOf<String, String>().apply {
                    if (page != null) put(PAGE_PARAM, page.toString())
                    if (size != null) put(SIZE_PARAM, size.toString())
                },
                headers = mapOf("x-version" to "5.1.0")
        )
        return awaitString<VendorProductResultErrorDto>(req,
                body = manager.converter.convert(""))
    }

    // Suspends until the manager delivers the parsed response; a null result fails the call.
    private suspend inline fun <reified T> awaitString(request: ApiRequest, body: String?): T =
            suspendCancellableCoroutine { continuation ->
                manager.execute(continuation, request, body) { result: T? ->
                    if (result == null) continuation.resumeWithException(IllegalArgumentException("After parse return null value for " + T::class.java)) else continuation.resume(result)
                }
            }

    /**
     * Path prefix and query keys shared by the three request builders.
     */
    companion object {
        const val PATH = "vendor"
        const val SEARCH_PARAM = "searchString"
        const val CATEGORY_PARAM = "categoryId"
        const val PAGE_PARAM = "page"
        const val SIZE_PARAM = "size"
    }
}
