/*
 * Wraps a single Gson instance that the history DAO code reuses for its JSON columns.
 */
package json

import com.google.gson.Gson

class JsonConverter {
    val gson: Gson = Gson()
}
