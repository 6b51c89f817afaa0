/*
 * Reads a string value and turns a JSON null into an empty string; if nextString fails, the
 * reader's text, path and next token are logged before the null path runs.
 */
package ru.valvomex.byodagent.core.common.converters.adapters

import android.util.Log
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

object MoshiStringAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): String {
        try {
            if (reader.peek() != JsonReader.Token.NULL) {
                return reader.nextString()
            }
        } catch (e: JsonDataException) {
            Log.e("MoshiStringAdapter", reader.toString())
            Log.e("MoshiStringAdapter", reader.path)
            Log.e("MoshiStringAdapter", reader.peek().name)
        }

        reader.nextNull<Double>()
        return ""
    }
}
