/*
 * Stores the description of one device as a Realm object with thirteen text columns. Each column
 * has a getter and a store* writer, and a set* method that only forwards to that store* method;
 * setPlatform instead takes an AuditPlatform and keeps just its name, so getPlatform returns text.
 * Event holds one of these through its device field.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject
import ru.teltarel.mbdg.android.client_sdk.dto.audit.AuditPlatform

/**
 * The empty primary constructor gives Realm the no-argument construction it needs to create
 * instances.
 */
open class DeviceDb(): RealmObject(){
    private var platform: String? = null
    private var model: String? = null
    private var manufacturer: String? = null
    private var serial: String? = null
    private var locale: String? = null
    private var timezone: String? = null
    private var appVersion: String? = null
    private var pushToken: String? = null
    private var ip: String? = null
    private var network: String? = null
    private var carrier: String? = null
    private var screen: String? = null
    private var fingerprint: String? = null

    fun getPlatform(): String? {
        return platform
    }

    /**
     * storePlatform accepts any string or null, while setPlatform only accepts a non-null
     * AuditPlatform, so clearing the platform needs storePlatform(null).
     */
    fun storePlatform(value: String?) {
        platform = value
    }

    fun getModel(): String? {
        return model
    }
    fun storeModel(value: String?) {
        model = value
    }

    fun getManufacturer(): String? {
        return manufacturer
    }
    fun storeManufacturer(value: String?) {
        manufacturer = value
    }

    fun getSerial(): String? {
        return serial
    }
    fun storeSerial(value: String?) {
        serial = value
    }

    fun getLocale(): String? {
        return locale
    }
    fun storeLocale(value: String?) {
        locale = value
    }

    fun getTimezone(): String? {
        return timezone
    }
    fun storeTimezone(value: String?) {
        timezone = value
    }

    fun getAppVersion(): String? {
        return appVersion
    }
    fun storeAppVersion(value: String?) {
        appVersion = value
    }

    fun getPushToken(): String? {
        return pushToken
    }
    fun storePushToken(value: String?) {
        pushToken = value
    }

    fun getIp(): String? {
        return ip
    }
    fun storeIp(value: String?) {
        ip = value
    }

    fun getNetwork(): String? {
        return network
    }
    fun storeNetwork(value: String?) {
        network = value
    }

    fun getCarrier(): String? {
        return carrier
    }
    fun storeCarrier(value: String?) {
        carrier = value
    }

    fun getScreen(): String? {
        return screen
    }
    fun storeScreen(value: String?) {
        screen = value
    }

    fun getFingerprint(): String? {
        return fingerprint
    }
    fun storeFingerprint(value: String?) {
        fingerprint = value
    }

    /**
     * Only the name property of the AuditPlatform is kept, so a later read gives back that string,
     * not the AuditPlatform itself.
     */
    fun setPlatform(value: AuditPlatform){
        storePlatform(value.name)
    }

    /**
     * Each set* here forwards to its store* counterpart, so both names write the same column, and
     * a change to a store* method also changes what its set* does.
     */
    fun setManufacturer(string: String?) {
        storeManufacturer(string)
    }

    fun setLocale(string: String?) {
        storeLocale(string)
    }

    fun setTimezone(string: String?) {
        storeTimezone(string)
    }

    fun setAppVersion(string: String?) {
        storeAppVersion(string)
    }

    fun setPushToken(string: String?) {
        storePushToken(string)
    }

    fun setIp(string: String?) {
        storeIp(string)
    }

    fun setNetwork(string: String?) {
        storeNetwork(string)
    }

    fun setCarrier(string: String?) {
        storeCarrier(string)
    }

    fun setScreen(string: String?) {
        storeScreen(string)
    }

    fun setFingerprint(string: String?) {
        storeFingerprint(string)
    }

    fun setModel(string: String?){
        storeModel(string)
    }

    fun setSerial(string: String?){
        storeSerial(string)
    }


}
