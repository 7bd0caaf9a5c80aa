package app.preferences;

/**
 * Thrown by JsonPostProcessingAdapterFactory for a null @JsonRequiredStrict field. It stays a plain
 * RuntimeException so Gson passes it through unwrapped and ListDeserializer can recognise it.
 */
public final class MissingRequiredFieldException extends RuntimeException {
}
