/*
 * Stand-in for the GraphQL client io.aexp.nodes.graphql (served by no registry): posts a request's query and
 * variables as JSON over okhttp and reads the answer's "data" into the request class (fields by their GraphQLProperty
 * name) and its "errors", with gson.
 */
package io.aexp.nodes.graphql

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.FieldNamingStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.util.ISO8601Utils
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import io.aexp.nodes.graphql.exceptions.ConnectionException
import io.aexp.nodes.graphql.internal.Error
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException
import java.text.ParsePosition
import java.util.Date

class GraphQLTemplate {

    enum class GraphQLMethod(val keyword: String) {
        QUERY("query"),
        MUTATE("mutation")
    }

    fun <T> query(requestEntity: GraphQLRequestEntity, responseClass: Class<T>): GraphQLResponseEntity<T> =
        execute(requestEntity, responseClass, GraphQLMethod.QUERY)

    fun <T> mutate(requestEntity: GraphQLRequestEntity, responseClass: Class<T>): GraphQLResponseEntity<T> =
        execute(requestEntity, responseClass, GraphQLMethod.MUTATE)

    private fun <T> execute(requestEntity: GraphQLRequestEntity, responseClass: Class<T>, method: GraphQLMethod): GraphQLResponseEntity<T> {
        val payload = JsonObject().apply {
            addProperty("query", requestEntity.query(method))
            requestEntity.requestName?.let { addProperty("operationName", it) }
            add("variables", gson.toJsonTree(requestEntity.variables.associate { it.name to it.value }))
        }
        val request = Request.Builder()
            .url(requestEntity.url)
            .apply { requestEntity.headers.forEach { (name, value) -> header(name, value) } }
            .post(RequestBody.create(JSON, gson.toJson(payload)))
            .build()
        val body = try {
            client.newCall(request).execute().use { response ->
                val text = response.body()?.string().orEmpty()
                val answer = try {
                    JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject
                } catch (e: JsonParseException) {
                    null
                }
                answer ?: throw ConnectionException("Unexpected answer from ${requestEntity.url}: HTTP ${response.code()} ${response.message()}")
            }
        } catch (e: IOException) {
            throw ConnectionException(e.message, e)
        }
        val data = body.get("data")?.takeIf { it.isJsonObject }
        val errors = body.get("errors")?.takeIf { it.isJsonArray }
        return GraphQLResponseEntity(
            data?.let { gson.fromJson(it, responseClass) },
            errors?.let { gson.fromJson(it, Array<Error>::class.java) }
        )
    }

    private companion object {
        val JSON: MediaType? = MediaType.parse("application/json; charset=utf-8")
        val client = OkHttpClient()

        /**
         * Names fields as the query asks for them and enum constants by their @JsonProperty (or @SerializedName);
         * reads dates as ISO 8601 text, UTC when the text has no zone, or as epoch milliseconds.
         */
        val gson: Gson = GsonBuilder()
            .setFieldNamingStrategy(FieldNamingStrategy { GraphQLRequestEntity.nameOf(it) })
            .registerTypeAdapterFactory(EnumNames)
            .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ ->
                val value = json.asJsonPrimitive
                when {
                    value.isNumber -> Date(value.asLong)
                    value.asString.contains('T') && !Regex("(Z|[+-]\\d\\d:?\\d\\d)$").containsMatchIn(value.asString) ->
                        ISO8601Utils.parse(value.asString + "Z", ParsePosition(0))
                    else -> ISO8601Utils.parse(value.asString, ParsePosition(0))
                }
            })
            .create()
    }

    private object EnumNames : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val enumClass = type.rawType.takeIf { it.isEnum } ?: return null
            val byName = enumClass.enumConstants.associateBy { constant ->
                val field = enumClass.getField((constant as Enum<*>).name)
                field.getAnnotation(JsonProperty::class.java)?.value ?: field.getAnnotation(SerializedName::class.java)?.value ?: constant.name
            }
            return object : TypeAdapter<T>() {
                override fun write(out: JsonWriter, value: T?) {
                    out.value(value?.let { v -> byName.entries.first { it.value == v }.key })
                }

                override fun read(reader: JsonReader): T? {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        return null
                    }
                    return byName[reader.nextString()] as T?
                }
            }
        }
    }
}

class GraphQLResponseEntity<T>(val response: T?, val errors: Array<Error>?)
