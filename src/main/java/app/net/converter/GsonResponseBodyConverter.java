package app.net.converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import app.net.checker.ResponseChecker;
import app.net.client.NetworkManager;
import app.net.exception.ErrorCodeException;
import app.util2.Logger;

import i.j0;
import i.y;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import l.h_2;

public class GsonResponseBodyConverter<T> implements h_2<j0, T> {
  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public T a(j0 value) throws IOException {
    long start = System.currentTimeMillis();

    T result;
    // lazily create and cache the body's character stream
    Reader reader = value.f;
    if (reader == null) {
      y contentType = value.contentType();
      reader = new j0.a(value.d(),
          contentType != null ? contentType.a(StandardCharsets.UTF_8) : StandardCharsets.UTF_8);
      value.f = reader;
    }
    JsonReader jsonReader = gson.newJsonReader(reader);
    try {
      result = adapter.read(jsonReader);
      Logger.print("-> json解析耗时：" + (System.currentTimeMillis() - start));
      // Content left after one complete value is rejected, not ignored.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
    } finally {
      // The body is closed whether parsing succeeds or throws.
      value.close();
    }

    // Only the first checker that accepts the result runs. A null from check means no error and
    // ends the loop.
    for (ResponseChecker checker : NetworkManager.getInstance().responseCheckers) {
      if (checker.accepts(result)) {
        ErrorCodeException exception = checker.check(result);
        if (exception != null) {
          throw exception;
        }
        break;
      }
    }
    return result;
  }
}
