/*
 * Stand-in for Huawei AppGallery Connect (com.huawei.agconnect.config, served by no registry): the app's HMS settings,
 * read from assets/agconnect-services.json as the real one reads them; a path such as "client/app_id" names a value.
 */
package com.huawei.agconnect.config

import android.content.Context
import org.json.JSONObject
import java.io.IOException

class AGConnectServicesConfig private constructor(private val config: JSONObject?) {

    fun getString(path: String, def: String?): String? {
        var node: Any? = config
        for (key in path.split('/')) {
            node = (node as? JSONObject)?.opt(key)
        }
        return (node as? String) ?: def
    }

    companion object {
        @JvmStatic
        fun fromContext(context: Context): AGConnectServicesConfig {
            val config = try {
                context.assets.open("agconnect-services.json").bufferedReader().use { JSONObject(it.readText()) }
            } catch (e: IOException) {
                null
            }
            return AGConnectServicesConfig(config)
        }
    }
}
