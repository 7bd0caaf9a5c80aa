/*
 * Turns a JSON array into a List by resolving the element type from the declared generic type and
 * handing each element to the Gson context. An element that fails with
 * MissingRequiredFieldException, as thrown by JsonPostProcessingAdapterFactory, is dropped, so one
 * incomplete entry does not fail the whole list. Any other failure is logged and rethrown.
 */
package fr.nordetec.dtticketing.core.internal;

import app.preferences.MissingRequiredFieldException;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import fr.nordetec.dtticketing.core.CrashlyticsLogger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class ListDeserializer implements JsonDeserializer<List<?>> {
    @Override // com.google.gson.JsonDeserializer
    public List<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonArray()) {
            // The element type comes from the first type argument; a raw List is not a
            // ParameterizedType, so type stays null and the result is null.
            ParameterizedType parameterizedType = typeOfT instanceof ParameterizedType ? (ParameterizedType) typeOfT : null;
            Type[] actualTypeArguments = parameterizedType != null ? parameterizedType.getActualTypeArguments() : null;
            Type type = actualTypeArguments != null ? (Type) ArraysKt.firstOrNull(actualTypeArguments) : null;
            // For List<? extends Ticket> the first upper bound, Ticket, is used; an unbounded
            // List<?> resolves to Object.
            if (type instanceof WildcardType) {
                WildcardType wildcardType = type instanceof WildcardType ? (WildcardType) type : null;
                Type[] upperBounds = wildcardType != null ? wildcardType.getUpperBounds() : null;
                type = upperBounds != null ? (Type) ArraysKt.firstOrNull(upperBounds) : null;
            }
            // Non-array JSON also yields null, so callers get null rather than an empty list in
            // both cases.
            if (type == null) {
                return null;
            }
            List<Object> arrayList = new ArrayList<>();
            Iterable<JsonElement> jsonArray = json.getAsJsonArray();
            for (JsonElement element : jsonArray) {
                try {
                    Object item = context.deserialize(element, type);
                    // Elements that deserialize to null are skipped, so the returned list never
                    // holds null.
                    if (item != null) {
                        arrayList.add(item);
                    }
                } catch (Exception e) {
                    // Example: for [a, b, c] where b lacks a required field, the result is [a, c];
                    // any other exception is logged and stops the whole parse.
                    if (!(e instanceof MissingRequiredFieldException)) {
                        CrashlyticsLogger.INSTANCE.logException(e, "List parsing exception");
                        throw e;
                    }
                }
            }
            return arrayList;
        }
        return null;
    }
}
