package app.net.converter;

import app.net.annotation.ResponseFormat;
import app.net.retrofit.XmlConverterFactory;
import app.util2.JsonHelper;

import com.google.gson.Gson;

import i.g0;
import i.j0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import l.d0;
import l.h_2;

public class CompositeConverterFactory extends h_2.a {

  public final h_2.a xmlConverter;
  public final h_2.a jsonConverter;

  public CompositeConverterFactory() {
    xmlConverter = new XmlConverterFactory();
    // A lenient copy of the shared Gson, so loosely formed JSON is accepted without changing the
    // shared instance.
    Gson gson = JsonHelper.gson.newBuilder()
        .setLenient()
        .create();
    jsonConverter = new GsonConverterFactory(gson);
  }

  @Override
  public h_2<?, g0> a(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, d0 retrofit) {
    // The first @ResponseFormat with a known value decides. An unknown value keeps the scan going
    // and ends in JSON.
    for (Annotation annotation : methodAnnotations) {
      if (annotation instanceof ResponseFormat) {
        String format = ((ResponseFormat) annotation).value();
        if ("json".equals(format)) {
          return jsonConverter.a(type, parameterAnnotations, methodAnnotations, retrofit);
        } else if ("xml".equals(format)) {
          return xmlConverter.a(type, parameterAnnotations, methodAnnotations, retrofit);
        }
      }
    }
    return jsonConverter.a(type, parameterAnnotations, methodAnnotations, retrofit);
  }

  @Override
  public h_2<j0, ?> a(Type type,
      Annotation[] annotations, d0 retrofit) {
    for (Annotation annotation : annotations) {
      if (annotation instanceof ResponseFormat) {
        String format = ((ResponseFormat) annotation).value();
        if ("json".equals(format)) {
          return jsonConverter.a(type, annotations, retrofit);
        } else if ("xml".equals(format)) {
          return xmlConverter.a(type, annotations, retrofit);
        }
      }
    }
    return jsonConverter.a(type, annotations, retrofit);
  }
}
