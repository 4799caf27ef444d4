package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names a value and tells whether that name is already encoded. */
@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedString {

  String value();

  /**
   * Defaults to false, so a name counts as not encoded unless marked.
   */
  boolean encoded() default false;
}
