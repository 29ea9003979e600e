package app.net.converter;

import i.j0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import l.d0;
import l.h_2;

public class NullOnEmptyConverterFactory extends h_2.a {
  @Override
  public h_2<j0, ?> a(
      Type type, Annotation[] annotations, d0 retrofit) {
    // Asks for the next converter after this one, so it wraps the later factories, not itself.
    h_2<j0, ?> delegate = retrofit.a(this, type, annotations);
    return body -> {
      // An empty body gives null instead of reaching the parser.
      if (body.b() == 0) return null;
      return delegate.a(body);
    };
  }
}
