/*
 * Stores one event as a Realm object with a device link, a list of MetricsDb and four text
 * columns. Accessor names differ from the fields they touch: getUuid, setUuid and setUUID use
 * type; getOs, setOs and setName use name; getModel, setModel and setTimeStamp use timestamp;
 * getDeviceName, setDeviceName and setChannel use channel. Where two setters share a field, the
 * later call wins.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmList
import io.realm.RealmObject
import ru.teltarel.mbdg.android.client_sdk.dto.audit.AuditChannel

/**
 * Событие
 */
open class Event(): RealmObject(){
    private var type: String? = null
    private var timestamp: String? = null
    private var name: String? = null
    private var channel: String? = null
    private var device: DeviceDb? = null
    private var metrics:  RealmList<MetricsDb>? = null

    fun getDevice(): DeviceDb? {
        return device
    }
    fun setDevice(value: DeviceDb?) {
        device = value
    }

    fun getUuid(): String? {
        return type
    }
    fun setUuid(value: String?) {
        type = value
    }

    fun getMetrics(): RealmList<MetricsDb>? {
        return metrics
    }
    fun setMetrics(value: RealmList<MetricsDb>?) {
        metrics = value
    }

    fun getOs(): String? {
        return name
    }
    fun setOs(value: String?) {
        name = value
    }

    fun getModel(): String? {
        return timestamp
    }
    fun setModel(value: String?) {
        timestamp = value
    }

    fun getDeviceName(): String? {
        return channel
    }
    fun setDeviceName(value: String?) {
        channel = value
    }

    /**
     * Stores only the name of the AuditChannel, so getDeviceName returns that text.
     */
    fun setChannel(value: AuditChannel){
        channel = value.name
    }

    /**
     * setDeviceInfo and setDevice write the same device field, as do setMetrics and
     * setEventMetrics for metrics.
     */
    fun setDeviceInfo(value: DeviceDb?){
        device = value
    }

    fun getDeviceInfo(): DeviceDb? {
       return device
    }

    fun setUUID(string: String?) {
        type = string
    }

    fun setTimeStamp(string: String?) {
        timestamp = string
    }

    fun setEventMetrics(value: RealmList<MetricsDb>? ) {
        metrics = value
    }

    fun setName(string: String?) {
        name = string
    }
}
