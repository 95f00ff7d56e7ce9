/*
 * Parses a response body into a value with a strict JSON reader. It fails if anything follows the
 * first JSON value, and it closes the body whether parsing succeeds or throws.
 */
package app.converter.gson

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import okhttp3.ResponseBody
import retrofit2.Converter

class GsonResponseBodyConverter<T>  (private val gson: Gson, private val adapter: TypeAdapter<T>) :
        Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        val jsonReader = JsonReader(value.charStream())
        jsonReader.isLenient = false
        try {
            val result = adapter.read(jsonReader)
            // A body such as a complete object followed by more text fails here, either through
            // this check or because peek itself throws on the extra input.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result

        } finally {
            // The body is closed on success and on every exception from read or peek.
            value.close()
        }
    }
}
