/*
 * Stores app settings and cached objects in a single Preferences DataStore file named "ilisten",
 * taken from the application instance. Objects and lists are turned into Gson JSON strings under
 * string keys, while primitives go under typed keys. The suspend functions are for object and list
 * data. putData and getData block the calling thread with runBlocking and choose the typed key
 * from the runtime type of the value or default. A value should be read back with the same type it
 * was written with, because each type has its own key kind.
 */
package gardatro.com.ilisten.kotlin.util

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.JsonArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object EasyDataStore {

    /**
     * Key names used by callers; the kind of key each one is stored under depends on the value
     * written, not on this table.
     */
    const val IS_FIRST = "is_first"
    const val IS_LAST = "is_last"
    const val USER_TYPE = "user_type"
    const val DEVICE_CODE = "device_code"
    const val DEVICE_NAME = "device_name"
    const val RECORD_CODE = "record_code"
    const val PLAYER_SPEED = "player_speed"
    const val PLAYER_MODE = "player_mode"
    const val PLAYING_UUID = "playing_uuid"
    const val LAST_ALBUMID = "last_albumid"
    const val LAST_POSITION = "last_position"
    const val LAST_TRACKNAME = "last_trackname"
    const val LAST_ALBUMNAME = "last_albumname"
    const val LAST_ALBUMCOVER = "last_albumcover"
    const val LAST_DATA = "last_data"
    const val LAST_TIMELINE = "last_timeline"
    const val NOTIFICATION_ANDROID = "notification_android"
    const val Limit_Account_Data = "limit_account_data"
    const val Limit_Account_Message_Data = "limit_account_message_data"
    const val Switch_Wifi_Status = "switch_wifi_status"
    const val VIEW = "view"

    /**
     * One Gson instance handles every object and list conversion in both directions.
     */
    var gson = Gson()

    /**
     * Keeping this delegate in one singleton means only one DataStore instance is ever created for
     * the "ilisten" file.
     */
    val IlistenApplication.dataStore: DataStore<Preferences> by
    preferencesDataStore(name = "ilisten")

    /**
     * Resolved when the object is first touched, so IlistenApplication.getInstance() must already
     * return the application by then.
     */
    val dataStore: DataStore<Preferences> = IlistenApplication.getInstance().dataStore

    suspend fun <T> putObjectData(key: String, value: T) = dataStore.edit {
        it[stringPreferencesKey(key)] = gson.toJson(value)
    }

    /**
     * first() reads the current snapshot once instead of observing later changes.
     */
    suspend fun <T> getObjectData(key: String, clazz: Class<T>): T = withContext(Dispatchers.IO) {
        gson.fromJson(dataStore.data.map { it[stringPreferencesKey(key)] }.first(), clazz)
    }

    suspend fun <T> putListData(key: String, value: List<T>) = dataStore.edit {
        it[stringPreferencesKey(key)] = gson.toJson(value)
    }

    /**
     * Parsing the raw JsonArray element by element with clazz avoids type erasure, which would
     * otherwise turn the elements into generic maps. When the key is absent, the null JSON makes
     * the safe call skip the loop and an empty list is returned. For example, a stored two-object
     * array yields a list of two clazz instances.
     */
    suspend fun <T> getListData(key: String, clazz: Class<T>): List<T> {
        var json: String?
        json = dataStore.data.map { it[stringPreferencesKey(key)] }.first()
        return withContext(Dispatchers.IO) {
            // Each array element is parsed into the requested class
            val list = mutableListOf<T>()
            gson.fromJson(json, JsonArray::class.java)?.forEach { list.add(gson.fromJson(it, clazz)) }
            list
        }
    }

    /**
     * Each typed writer runs its own edit transaction, which replaces only this one key.
     */
    internal suspend fun putIntData(key: String, value: Int) = dataStore.edit {
        it[intPreferencesKey(key)] = value
    }

    internal suspend fun putLongData(key: String, value: Long) = dataStore.edit {
        it[longPreferencesKey(key)] = value
    }

    internal suspend fun putStringData(key: String, value: String) = dataStore.edit {
        it[stringPreferencesKey(key)] = value
    }

    internal suspend fun putBooleanData(key: String, value: Boolean) = dataStore.edit {
        it[booleanPreferencesKey(key)] = value
    }

    internal suspend fun putFloatData(key: String, value: Float) = dataStore.edit {
        it[floatPreferencesKey(key)] = value
    }

    internal suspend fun putDoubleData(key: String, value: Double) = dataStore.edit {
        it[doublePreferencesKey(key)] = value
    }

    /**
     * The private getters block until the first snapshot arrives and return the default when the
     * key is absent.
     */
    private fun getIntData(key: String, default: Int = 0) = runBlocking {
        dataStore.data.map { it[intPreferencesKey(key)] ?: default }.first()
    }

    private fun getLongData(key: String, default: Long = 0) = runBlocking {
        dataStore.data.map { it[longPreferencesKey(key)] ?: default }.first()
    }

    /**
     * Because the default may be null, this getter returns String? unlike the other getters.
     */
    private fun getStringData(key: String, default: String? = null) = runBlocking {
        dataStore.data.map { it[stringPreferencesKey(key)] ?: default }.first()
    }

    private fun getBooleanData(key: String, default: Boolean = false) = runBlocking {
        dataStore.data.map { it[booleanPreferencesKey(key)] ?: default }.first()
    }

    private fun getFloatData(key: String, default: Float = 0f) = runBlocking {
        dataStore.data.map { it[floatPreferencesKey(key)] ?: default }.first()
    }

    private fun getDoubleData(key: String, default: Double = 0.0) = runBlocking {
        dataStore.data.map { it[doublePreferencesKey(key)] ?: default }.first()
    }

    /**
     * Dispatches on the runtime type: putData(VIEW, 3) writes an int key, while putData(VIEW, 3L)
     * writes a long key. Any other type, such as a List, throws IllegalArgumentException, so use
     * putObjectData or putListData for those.
     */
    fun <T> putData(key: String, value: T) {
        runBlocking {
            when (value) {
                is Int -> putIntData(key, value)
                is Long -> putLongData(key, value)
                is String -> putStringData(key, value)
                is Boolean -> putBooleanData(key, value)
                is Float -> putFloatData(key, value)
                is Double -> putDoubleData(key, value)
                else -> throw IllegalArgumentException("This type cannot be saved to the Data Store")
            }
        }
    }

    /**
     * The default picks the key type: getData(k, 0) reads an int key and getData(k, 0L) reads a
     * long key. A null default falls through to the throwing branch. The result is cast to T
     * without a check.
     */
    fun <T> getData(key: String, defaultValue: T): T =
        when (defaultValue) {
            is Int -> getIntData(key, defaultValue)
            is Long -> getLongData(key, defaultValue)
            is String -> getStringData(key, defaultValue)
            is Boolean -> getBooleanData(key, defaultValue)
            is Float -> getFloatData(key, defaultValue)
            is Double -> getDoubleData(key, defaultValue)
            else -> throw IllegalArgumentException("This type cannot be saved to the Data Store")
        } as T

    /**
     * Removes every key in the file, including JSON written by the object and list functions, and
     * blocks until the edit completes.
     */
    @Throws(InterruptedException::class)
    fun clearData() = runBlocking {
        dataStore.edit { it.clear() }
    }
}
