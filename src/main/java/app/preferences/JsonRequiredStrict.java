package app.preferences;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a model field that must be present in the JSON. JsonPostProcessingAdapterFactory rejects a
 * parsed object whose marked field is still null, and ListDeserializer then drops that element.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonRequiredStrict {
}
