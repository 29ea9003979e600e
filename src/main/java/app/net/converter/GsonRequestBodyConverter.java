package app.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import i.e0;
import i.g0;
import i.y;

import j.e_2;
import j.f_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import l.h_2;

/**
 * {@link h_2} 获取 POST 请求参数
 */
public class GsonRequestBodyConverter<T> implements h_2<T, g0> {
  public static final y MEDIA_TYPE = y.b("application/json; charset=UTF-8");
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  /**
   * The whole body is serialized into memory as UTF-8 before it is sent, tagged with the JSON
   * media type.
   */
  @Override public g0 a(T value) throws IOException {
    f_2 buffer = new f_2();
    Writer writer = new OutputStreamWriter(new e_2(buffer), UTF_8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing flushes the buffered writer into buffer; without it the body can come out empty or
    // cut short.
    jsonWriter.close();
    return new e0(MEDIA_TYPE, buffer.q());
  }
}
