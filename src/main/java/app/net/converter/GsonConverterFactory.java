package app.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import i.g0;
import i.j0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import l.d0;
import l.h_2;

/**
 * Returns a converter for every type and never declines, so factories registered after it are not
 * consulted.
 */
public class GsonConverterFactory extends h_2.a {
  public final Gson gson;

  public GsonConverterFactory(Gson gson) {
    // A null Gson fails here at construction rather than on the first request.
    if (gson == null) {
      throw new NullPointerException("gson is null");
    }
    this.gson = gson;
  }

  @Override
  public h_2<?, g0> a(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, d0 retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter(gson, adapter);
  }

  @Override
  public h_2<j0, ?> a(Type type,
      Annotation[] annotations, d0 retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter(gson, adapter);
  }
}
