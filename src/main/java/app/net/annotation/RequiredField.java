/*
 * Runtime-retained, inheritable field marker whose required() flag defaults to true, readable by
 * reflection to flag a field as mandatory.
 */
package app.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation marks field as required
 */
@Inherited
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface RequiredField {
  boolean required() default true;
}
