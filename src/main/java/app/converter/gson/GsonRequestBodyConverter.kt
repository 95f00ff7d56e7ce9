/*
 * Turns a value into a JSON request body. The adapter writes the value through a UTF-8 writer into
 * an in-memory buffer, and the buffered bytes become the body, labelled as UTF-8 JSON.
 */
package app.converter.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class GsonRequestBodyConverter<T> (private val gson: Gson, private val adapter: TypeAdapter<T>) :
    Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody  {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing the JSON writer closes and flushes the stream writer under it, so all characters
        // reach the buffer before its bytes are read. Reading the buffer first could leave output
        // stuck in the stream writer.
        jsonWriter.close()
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString())
    }

    companion object {
        private val MEDIA_TYPE = okhttp3.MediaType.get("application/json; charset=UTF-8")
        private val UTF_8 = Charset.forName("UTF-8")
    }
}
