package chat.client.api.transport.socket

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap
import ru.soltavex.chat.model.MessageDto
import ru.soltavex.chat.model.phoenix.PhoenixEnvelope
import ru.soltavex.chat.model.phoenix.PhoenixEvent
import ru.soltavex.chat.model.phoenix.payload.ReplyPayload
import ru.soltavex.chat.model.phoenix.response.ErrorResponse

/**
 * Writes and reads the Phoenix (version 2) envelopes of the chat's socket:
 * `[join_ref, ref, topic, event, payload]`. A reply (phx_reply) is read as a [ReplyPayload] whose
 * response has the type expected for its ref, or an [ErrorResponse] when its status is not "ok";
 * a pushed new_msg as a [MessageDto]; any other payload stays JSON.
 */
class WebSocketClient {

    private val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()
    private val expected = ConcurrentHashMap<String, Class<*>>()

    /** The reply to [id] is to be read as [type]. */
    fun expectResponse(id: String, type: Class<*>) {
        expected[id] = type
    }

    /** Nothing more is expected for [id]. */
    fun release(id: String?) {
        id?.let { expected.remove(it) }
    }

    fun write(envelope: PhoenixEnvelope<*>): String = JsonArray().apply {
        add(envelope.joinId)
        add(envelope.messageId)
        add(envelope.topic)
        add(envelope.event)
        add(gson.toJsonTree(envelope.payload))
    }.toString()

    fun read(text: String): PhoenixEnvelope<*> {
        val array = JsonParser.parseString(text).asJsonArray
        val ref = array[1].string()
        val event = array[3].asString
        val payload = array[4]
        val value: Any? = when (event) {
            PhoenixEvent.PHX_REPLY.event -> {
                val status = payload.asJsonObject["status"]?.asString
                val response = payload.asJsonObject["response"]
                if (status == ReplyPayload.STATUS_OK) {
                    ReplyPayload(status, ref?.let { expected[it] }?.takeIf { it != Void::class.java }?.let { gson.fromJson(response, it) })
                } else {
                    ReplyPayload(status, gson.fromJson(response, ErrorResponse::class.java))
                }
            }
            PhoenixEvent.NEW_MSG.event -> gson.fromJson(payload, MessageDto::class.java)
            else -> payload
        }
        return PhoenixEnvelope(array[0].string(), ref, array[2].asString, event, value)
    }

    private fun JsonElement.string(): String? = takeUnless { it.isJsonNull }?.asString
}
