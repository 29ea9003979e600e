/*
 * Runs before the real converter and returns null for bodies that declare zero length.
 */
package app.net.converter;

import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Retrofit;
import retrofit2.Converter;

public class NullOnEmptyConverterFactory extends Converter.Factory {
  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(
      Type type, Annotation[] annotations, Retrofit retrofit) {
    Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
    return body -> {
      // A length of -1 means unknown, for example a chunked body, and still goes to the delegate.
      if (body.contentLength() == 0) return null;
      return delegate.convert(body);
    };
  }
}
