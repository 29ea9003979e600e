/*
 * Chooses between a lenient Gson-based JSON converter and an XML converter for each Retrofit
 * method by reading its ResponseFormat annotation. Requests and responses follow the same rule, so
 * one annotation sets the format both ways, and JSON is the fallback.
 */
package app.net.converter;

import app.net.annotation.ResponseFormat;
import app.net.retrofit.XmlConverterFactory;
import app.util2.JsonHelper;

import com.google.gson.Gson;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Retrofit;
import retrofit2.Converter;

public class CompositeConverterFactory extends Converter.Factory {

  public final Converter.Factory xmlConverter;
  public final Converter.Factory jsonConverter;

  public CompositeConverterFactory() {
    xmlConverter = new XmlConverterFactory();
    // Derived from the shared JsonHelper instance so its settings carry over; lenient parsing also
    // accepts input such as unquoted names or single-quoted strings.
    Gson gson = JsonHelper.gson.newBuilder()
        .setLenient()
        .create();
    jsonConverter = new GsonConverterFactory(gson);
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // Method annotations are checked, not parameter annotations. A value other than json or xml is
    // skipped, so @ResponseFormat("yaml") ends in the JSON default below.
    for (Annotation annotation : methodAnnotations) {
      if (annotation instanceof ResponseFormat) {
        String format = ((ResponseFormat) annotation).value();
        if ("json".equals(format)) {
          return jsonConverter.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        } else if ("xml".equals(format)) {
          return xmlConverter.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
      }
    }
    return jsonConverter.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    // Retrofit passes the method's annotations here, so @ResponseFormat("xml") on the interface
    // method selects the XML converter.
    for (Annotation annotation : annotations) {
      if (annotation instanceof ResponseFormat) {
        String format = ((ResponseFormat) annotation).value();
        if ("json".equals(format)) {
          return jsonConverter.responseBodyConverter(type, annotations, retrofit);
        } else if ("xml".equals(format)) {
          return xmlConverter.responseBodyConverter(type, annotations, retrofit);
        }
      }
    }
    return jsonConverter.responseBodyConverter(type, annotations, retrofit);
  }
}
