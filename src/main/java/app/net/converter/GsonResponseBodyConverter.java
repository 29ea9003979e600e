/*
 * Parses a response body into the target type with a Gson adapter and rejects trailing content. It
 * then hands the result to the first registered ResponseChecker that accepts it, which may turn it
 * into an ErrorCodeException.
 */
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

import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.Reader;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public T convert(ResponseBody value) throws IOException {
    long start = System.currentTimeMillis();

    T result;
    // lazily create and cache the body's character stream
    Reader reader = value.charStream();
    JsonReader jsonReader = gson.newJsonReader(reader);
    try {
      // The logged time covers reading only.
      result = adapter.read(jsonReader);
      Logger.print("-> json解析耗时：" + (System.currentTimeMillis() - start));
      // Trailing content after the first value, such as {} {}, raises an error instead of being
      // dropped.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
    } finally {
      // The body is closed even when parsing throws; in that case the checkers never run.
      value.close();
    }

    for (ResponseChecker checker : NetworkManager.getInstance().responseCheckers) {
      // Only the first accepting checker is consulted; a null from it means success and stops the
      // loop.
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
