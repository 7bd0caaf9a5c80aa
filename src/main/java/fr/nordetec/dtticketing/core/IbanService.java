/*
 * Sends the server requests of a session flow: open a session with credentials, store data on it,
 * run a process, and get a document link. Each public method checks its arguments and builds an
 * IbanApi proxy from the Retrofit instance that RetrofitProvider returns for the context. It then
 * enqueues one POST with a CallbackAdapter wrapping the caller's ApiCallback and returns a
 * CallWrapper over that call. The methods share no state, so nothing here enforces their order;
 * callers pass in the session token themselves.
 */
package fr.nordetec.dtticketing.core;

import android.content.Context;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Body;

import app.preferences.CallbackAdapter;
import app.network.RetrofitProvider;

import fr.nordetec.dtticketing.core.model.GetUserPictureDataModel;
import fr.nordetec.dtticketing.core.model.IbanSessionOpenModel;
import fr.nordetec.dtticketing.core.model.IbanSetSessionModel;
import fr.nordetec.dtticketing.core.model.api.GetUserPictureRequestBody;
import fr.nordetec.dtticketing.core.model.api.GetUserPictureResult;
import fr.nordetec.dtticketing.core.model.api.IbanRunProcessRequestBody;
import fr.nordetec.dtticketing.core.model.api.IbanRunProcessResult;
import fr.nordetec.dtticketing.core.model.api.IbanSessionOpenRequestBody;
import fr.nordetec.dtticketing.core.model.api.IbanSessionOpenResult;
import fr.nordetec.dtticketing.core.model.api.IbanSetSessionDataRequestBody;
import fr.nordetec.dtticketing.core.model.api.IbanSetSessionRequestBody;
import fr.nordetec.dtticketing.core.model.api.IbanSetSessionResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class IbanService {
  public static final IbanService INSTANCE = new IbanService();

  private IbanService() {
  }
  
  public final CallWrapper fetchUserPicture(Context context, String sessionToken, String typePiece, String numClient, ApiCallback<? super GetUserPictureDataModel> callback) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(sessionToken, "sessionToken");
    Intrinsics.checkNotNullParameter(typePiece, "typePiece");
    Intrinsics.checkNotNullParameter(numClient, "numClient");
    Intrinsics.checkNotNullParameter(callback, "callback");
    CallbackAdapter adapter = new CallbackAdapter<>(callback);
    // A new proxy is built for every request, and nothing is cached in this object.
    Object github = RetrofitProvider.INSTANCE.getRetrofit(context).create(IbanApi.class);
    Intrinsics.checkNotNullExpressionValue(github, "github");
    // The last two request fields are always sent as empty strings; only the token, piece type and
    // client number come from the caller.
    Call call = ((IbanApi)github).getLinkDocument(new GetUserPictureRequestBody(sessionToken, typePiece, numClient, "", ""));
    // enqueue returns at once and reports the response to the adapter later, so the returned
    // CallWrapper only lets the caller ask isExecuted; it cannot cancel or re-run the call.
    call.enqueue(adapter);
    return new CallWrapper(call);
  }
  
  public final CallWrapper runIbanProcess(Context context, ApiCallback<? super Unit> callback, String sessionToken) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(callback, "callback");
    Intrinsics.checkNotNullParameter(sessionToken, "sessionToken");
    CallbackAdapter adapter = new CallbackAdapter<>(callback);
    Object github = RetrofitProvider.INSTANCE.getRetrofit(context).create(IbanApi.class);
    Intrinsics.checkNotNullExpressionValue(github, "github");
    // The body carries only the session token, and the callback's result type is Unit, so a
    // success hands the caller no data.
    Call call = ((IbanApi)github).runProcess(new IbanRunProcessRequestBody(sessionToken));
    call.enqueue(adapter);
    return new CallWrapper(call);
  }
  
  public final CallWrapper openIbanSession(Context context, String username, String password, ApiCallback<? super IbanSessionOpenModel> callback) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(username, "username");
    Intrinsics.checkNotNullParameter(password, "password");
    Intrinsics.checkNotNullParameter(callback, "callback");
    CallbackAdapter adapter = new CallbackAdapter<>(callback);
    Object github = RetrofitProvider.INSTANCE.getRetrofit(context).create(IbanApi.class);
    Intrinsics.checkNotNullExpressionValue(github, "github");
    Call call = ((IbanApi)github).openSession(new IbanSessionOpenRequestBody(username, password));
    call.enqueue(adapter);
    return new CallWrapper(call);
  }
  
  public final CallWrapper setIbanSession(Context context, ApiCallback<? super IbanSetSessionModel> callback, String sessionToken, String numClient, String saison, String email) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(callback, "callback");
    Intrinsics.checkNotNullParameter(sessionToken, "sessionToken");
    Intrinsics.checkNotNullParameter(numClient, "numClient");
    Intrinsics.checkNotNullParameter(saison, "saison");
    Intrinsics.checkNotNullParameter(email, "email");
    CallbackAdapter adapter = new CallbackAdapter<>(callback);
    Object github = RetrofitProvider.INSTANCE.getRetrofit(context).create(IbanApi.class);
    Intrinsics.checkNotNullExpressionValue(github, "github");
    IbanApi ibanApi = (IbanApi)github;
    // The timestamp uses the device's default time zone and has no offset or milliseconds; for
    // example, a call at 09:05:03 local time gives a value ending in T09:05:03.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    String date = sdf.format(new Date());
    Intrinsics.checkNotNullExpressionValue(date, "date");
    // Three of the seven fields are fixed literals, and only the client number, season, timestamp
    // and email vary; the data object is nested under the session token in the request body.
    IbanSetSessionDataRequestBody data = new IbanSetSessionDataRequestBody("PSG_CHANGE_RIB_WEB", "TYPE_RIB", numClient, saison, date, "MAIL", email);
    Call call = ibanApi.setSessionData(new IbanSetSessionRequestBody(sessionToken, data));
    call.enqueue(adapter);
    return new CallWrapper(call);
  }
  
  /**
   * Retrofit turns each annotated method into a POST of its body to the given path. The leading
   * slash makes each path resolve from the root of the base URL's host, not below any path in the
   * base URL.
   */
  private static interface IbanApi {
    @POST("/app.php/api/rest/ws_extent_run_process")
    Call<IbanRunProcessResult> runProcess(@Body IbanRunProcessRequestBody body);
    
    @POST("/app.php/api/rest/ws_extent_get_link_document")
    Call<GetUserPictureResult> getLinkDocument(@Body GetUserPictureRequestBody body);
    
    @POST("/app.php/api/rest/ws_extent_set_data_session")
    Call<IbanSetSessionResult> setSessionData(@Body IbanSetSessionRequestBody body);
    
    @POST("/app.php/api/rest/ws_extent_session_open")
    Call<IbanSessionOpenResult> openSession(@Body IbanSessionOpenRequestBody body);
  }
}
