/*
 * Serialises a request object to JSON with the given adapter and returns it as a UTF-8
 * application/json body.
 */
package app.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import retrofit2.Converter;

/**
 * {@link Converter} 获取 POST 请求参数
 */
public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    // The writer encodes to UTF-8 straight into the in-memory okio buffer.
    Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing flushes the writer's buffered characters into the buffer; reading before this would
    // lose the tail of the JSON.
    jsonWriter.close();
    // The bytes are copied out as an immutable ByteString, so the body does not depend on the
    // buffer afterwards.
    return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
  }
}
