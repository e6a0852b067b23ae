/*
 * Persists typed values in a private SharedPreferences file shared by the whole app.
 */
package com.jallenia.base.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value store of the app. Values keep their type: a read returns the type of its default.
 */
object MMKVUtil {

    private fun prefs(): SharedPreferences =
        Utils.app.getSharedPreferences("mmkv_default", Context.MODE_PRIVATE)

    /**
     * The type of the default picks the getter, so it must match the saved type, or
     * SharedPreferences throws ClassCastException. An absent key returns the default itself.
     */
    fun get(key: String, default: Any): Any {
        val sp = prefs()
        if (!sp.contains(key)) return default
        return when (default) {
            is Boolean -> sp.getBoolean(key, default)
            is Int -> sp.getInt(key, default)
            is Long -> sp.getLong(key, default)
            is Float -> sp.getFloat(key, default)
            else -> sp.getString(key, default.toString()) ?: default
        }
    }

    /**
     * Types other than Boolean, Int, Long and Float are stored as their toString and come back as
     * String.
     */
    fun save(key: String, value: Any) {
        val editor = prefs().edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun remove(key: String) {
        prefs().edit().remove(key).apply()
    }
}
