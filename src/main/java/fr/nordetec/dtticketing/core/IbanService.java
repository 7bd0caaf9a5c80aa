package fr.nordetec.dtticketing.core;

import android.content.Context;

import cb.Call;
import eb.POST;
import eb.Body;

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

import n8.Unit;
import z8.Intrinsics;

/**
 * Each method builds a fresh IbanApi from RetrofitProvider, hands the call a CallbackAdapter
 * around the callback, and returns a CallWrapper so the caller can check isCanceled.
 */
public final class IbanService {
  public static final IbanService INSTANCE = new IbanService();

  private IbanService() {
  }
  
  public final CallWrapper fetchUserPicture(Context context, String sessionToken, String typePiece, String numClient, ApiCallback<? super GetUserPictureDataModel> callback) {
    Intrinsics.f(context, "context");
    Intrinsics.f(sessionToken, "sessionToken");
    Intrinsics.f(typePiece, "typePiece");
    Intrinsics.f(numClient, "numClient");
    Intrinsics.f(callback, "callback");
    CallbackAdapter adapter = new CallbackAdapter<>(callback);
    Object github = RetrofitProvider.getRetrofit(RetrofitProvider.INSTANCE, context).b(IbanApi.class);
    Intrinsics.e(github, "github");
    // The last two request fields are always sent as empty strings.
    Call call = ((IbanApi)github).getLinkDocument(new GetUserPictureRequestBody(sessionToken, typePiece, numClient, "", ""));
    call.l(adapter);
    return new CallWrapper(call);
  }
  
  /**
   * Takes callback before sessionToken, unlike fetchUserPicture; keep the argument order straight
   * at call sites.
   */
  public final CallWrapper runIbanProcess(Context context, ApiCallback<? super Unit> callback, String sessionToken) {
    Intrinsics.f(context, "context");
    Intrinsics.f(callback, "callback");
    Intrinsics.f(sessionToken, "sessionToken");
    CallbackAdapter adapter = new CallbackAdapter<>(callback);
    Object github = RetrofitProvider.getRetrofit(RetrofitProvider.INSTANCE, context).b(IbanApi.class);
    Intrinsics.e(github, "github");
    Call call = ((IbanApi)github).runProcess(new IbanRunProcessRequestBody(sessionToken));
    call.l(adapter);
    return new CallWrapper(call);
  }
  
  public final CallWrapper openIbanSession(Context context, String username, String password, ApiCallback<? super IbanSessionOpenModel> callback) {
    Intrinsics.f(context, "context");
    Intrinsics.f(username, "username");
    Intrinsics.f(password, "password");
    Intrinsics.f(callback, "callback");
    CallbackAdapter adapter = new CallbackAdapter<>(callback);
    Object github = RetrofitProvider.getRetrofit(RetrofitProvider.INSTANCE, context).b(IbanApi.class);
    Intrinsics.e(github, "github");
    // Credentials travel in the request body of this call; its result carries the session model.
    Call call = ((IbanApi)github).openSession(new IbanSessionOpenRequestBody(username, password));
    call.l(adapter);
    return new CallWrapper(call);
  }
  
  public final CallWrapper setIbanSession(Context context, ApiCallback<? super IbanSetSessionModel> callback, String sessionToken, String numClient, String saison, String email) {
    Intrinsics.f(context, "context");
    Intrinsics.f(callback, "callback");
    Intrinsics.f(sessionToken, "sessionToken");
    Intrinsics.f(numClient, "numClient");
    Intrinsics.f(saison, "saison");
    Intrinsics.f(email, "email");
    CallbackAdapter adapter = new CallbackAdapter<>(callback);
    Object github = RetrofitProvider.getRetrofit(RetrofitProvider.INSTANCE, context).b(IbanApi.class);
    Intrinsics.e(github, "github");
    IbanApi ibanApi = (IbanApi)github;
    // Local wall-clock time with no zone offset, formatted with the default locale.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    String date = sdf.format(new Date());
    Intrinsics.e(date, "date");
    // The three literal fields are sent exactly as they stand; only numClient, saison, date and
    // email vary per call.
    IbanSetSessionDataRequestBody data = new IbanSetSessionDataRequestBody("PSG_CHANGE_RIB_WEB", "TYPE_RIB", numClient, saison, date, "MAIL", email);
    Call call = ibanApi.setSessionData(new IbanSetSessionRequestBody(sessionToken, data));
    call.l(adapter);
    return new CallWrapper(call);
  }
  
  /**
   * Paths start with "/", so Retrofit resolves them against the host root and drops any path
   * segment in the base URL.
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
