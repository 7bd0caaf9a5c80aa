package app.preferences;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.List;

import fr.nordetec.dtticketing.core.ApiCallback;
import fr.nordetec.dtticketing.core.model.internal.Error;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Decides, for every TicketingApi and IbanService call, whether the response is a success or an
 * error. The backend answers errors in the body ("Error" or "Errors"), not with the HTTP status.
 */
public final class CallbackAdapter<T> implements Callback<RequestResult<T>> {

    private final ApiCallback<? super T> callback;

    public CallbackAdapter(ApiCallback<? super T> callback) {
        this.callback = callback;
    }

    /**
     * A body without Error and Errors is a success, even when its result is null (an absent public
     * key, a correct PIN). A result class that carries no payload (Void) reports Unit.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Call<RequestResult<T>> call, Response<RequestResult<T>> response) {
        RequestResult<T> body = response.body();
        if (body == null) {
            callback.onFailure(null);
            return;
        }
        Error error = body.getError();
        List<Error> errors = body.getErrors();
        if (error == null && errors != null && !errors.isEmpty()) {
            error = errors.get(0);
        }
        if (error != null) {
            callback.onFailure(error.getMessage(callback.getContext()));
            return;
        }
        T result = body.getResult();
        if (result == null && hasNoPayload(body)) {
            result = (T) Unit.INSTANCE;
        }
        try {
            callback.onSuccess(result);
        } catch (GeneralSecurityException e) {
            // The key and cipher errors that onSuccess declares end the call as a failure.
            callback.onFailure(null);
        }
    }

    @Override
    public void onFailure(Call<RequestResult<T>> call, Throwable t) {
        // No answer from the server: nothing to show, the caller only learns that it failed.
        callback.onFailure(null);
    }

    private static boolean hasNoPayload(RequestResult<?> body) {
        Type type = body.getClass().getGenericSuperclass();
        return type instanceof ParameterizedType
                && ((ParameterizedType) type).getActualTypeArguments()[0] == Void.class;
    }
}
