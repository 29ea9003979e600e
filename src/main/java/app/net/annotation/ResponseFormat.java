package app.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Set body format to <b>json</b> or <b>xml</b>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ResponseFormat {
  /**
   * Only "json" and "xml" are matched; any other value falls back to JSON.
   */
  String value() default "json";
}
