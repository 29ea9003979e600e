/*
 * Adapts a caller-supplied Gson to Retrofit by resolving a TypeAdapter for the declared type and
 * wrapping it in the matching request or response converter.
 */
package app.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Retrofit;
import retrofit2.Converter;

public class GsonConverterFactory extends Converter.Factory {
  public final Gson gson;

  public GsonConverterFactory(Gson gson) {
    // Fails at construction rather than on the first call.
    if (gson == null) {
      throw new NullPointerException("gson is null");
    }
    this.gson = gson;
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // The adapter lookup happens once per method, when Retrofit creates the converter, not once
    // per request.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter(gson, adapter);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter(gson, adapter);
  }
}
