package com.jallenia.tools.activity

import android.content.Context

/** The postcodes shipped in assets/zipcode.csv (province,city,code per line). */
object ZipCodeBook {

    class Entry(val province: String, val city: String, val code: String)

    private var entries: List<Entry>? = null

    private fun load(context: Context): List<Entry> {
        entries?.let { return it }
        val loaded = context.assets.open("zipcode.csv").bufferedReader(Charsets.UTF_8).useLines { lines ->
            lines.mapNotNull { line ->
                val parts = line.split(',')
                if (parts.size == 3) Entry(parts[0].trim(), parts[1].trim(), parts[2].trim()) else null
            }.toList()
        }
        entries = loaded
        return loaded
    }

    /** Digits look up a postcode (a shorter number matches its beginning); words look up a place. */
    fun search(context: Context, query: String): List<Entry> {
        val all = load(context)
        return if (query.all { it.isDigit() }) {
            all.filter { it.code.startsWith(query) }
        } else {
            all.filter { it.city.contains(query) || it.province.contains(query) || query.contains(it.city) }
        }
    }
}
