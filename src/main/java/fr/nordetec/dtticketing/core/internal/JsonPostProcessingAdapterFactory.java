/*
 * Wraps every Gson type adapter so that each deserialized object is checked for null
 * @JsonRequiredStrict fields and then passed to a callback supplied by the caller. create asks
 * Gson for the next adapter in the chain after this factory. The returned adapter reads through
 * that adapter, inspects the result's declared fields by reflection, and invokes
 * documentPostProcess on the object only when every check passes. A missing required field is
 * logged to CrashlyticsLogger and aborts the read with MissingRequiredFieldException. Writing goes
 * straight to the delegate, unchanged.
 */
package fr.nordetec.dtticketing.core.internal;

import app.preferences.JsonRequiredStrict;
import app.preferences.MissingRequiredFieldException;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import fr.nordetec.dtticketing.core.CrashlyticsLogger;

import java.io.IOException;
import java.lang.reflect.Field;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class JsonPostProcessingAdapterFactory implements TypeAdapterFactory {

    /**
     * Callback run on each non-null object that reads and validates successfully; its Unit result
     * is ignored.
     */
    private final Function1<Object, Unit> documentPostProcess;

    public JsonPostProcessingAdapterFactory(Function1<Object, Unit> documentPostProcess) {
        this.documentPostProcess = documentPostProcess;
    }

    @Override 
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the wrapper reads with the adapter Gson would
        // otherwise have used instead of recursing into itself.
        final TypeAdapter<T> adapter = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public T read(JsonReader in) throws IOException {
                T t = (T) adapter.read(in);
                // A JSON null, or any delegate result of null, returns at once with no field
                // checks and no post-processing.
                if (t == null) {
                    return null;
                }
                // Only fields declared on the runtime class itself are checked; fields inherited
                // from superclasses are not inspected.
                Field[] declaredFields = t.getClass().getDeclaredFields();
                // JDK and Android classes (String, Long, ArrayList...) carry no model annotations,
                // and JDK 17 refuses setAccessible on their private fields.
                String className = t.getClass().getName();
                if (className.startsWith("java.") || className.startsWith("android.")) declaredFields = new Field[0];
                try {
                    for (Field field : declaredFields) {
                        field.setAccessible(true);
                        // Field.get boxes primitive values, so primitives never count as missing;
                        // only reference fields annotated @JsonRequiredStrict and left null by the
                        // delegate trigger the failure.
                        if (field.getAnnotation(JsonRequiredStrict.class) != null && field.get(t) == null) {
                            // Kotlin default-argument bridge: the message is left at its default value
                            CrashlyticsLogger.INSTANCE.logException(new IllegalStateException("Invalid missing @JsonRequiredStrict field '" + field.getName() + "' for model '" + t.getClass().getName() + "'"), null);
                            // Accessibility is restored before throwing, just as it is after each
                            // field that passes.
                            field.setAccessible(false);
                            throw new MissingRequiredFieldException();
                        }
                        field.setAccessible(false);
                    }
                } catch (IllegalAccessException e) {
                    // Reflective access failures propagate unchecked
                    throw sneakyThrow(e);
                }
                // Reached only when every annotated field is set, so the callback never receives
                // an object that failed validation.
                documentPostProcess.invoke(t);
                return t;
            }

            @Override
            public void write(JsonWriter out, T t) throws IOException {
                adapter.write(out, t);
            }
        };
    }

    /**
     * Rethrows any Throwable without declaring it: the cast to type variable E is erased at
     * runtime, so a checked exception passes through unchanged. The RuntimeException return type
     * only lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
