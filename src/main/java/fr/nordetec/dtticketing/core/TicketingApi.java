/*
 * Wraps the ticketing backend's POST endpoints as asynchronous calls for the app. Each request
 * follows the same path: get the Retrofit instance for one ServiceClients.ServiceType, create a
 * TicketingService proxy from it, and build a request body. The body mixes caller arguments with
 * values read from AppSession at that moment, such as language, client id, event or next event id,
 * sport id and venue id. The call is then enqueued through a CallbackAdapter around the caller's
 * ApiCallback, and a CallWrapper holding it is returned. The class has no state beyond INSTANCE,
 * so what calls share is AppSession.instance. The static $default methods fill chosen arguments
 * from a bit mask before delegating to the matching instance method.
 */
package fr.nordetec.dtticketing.core;

import android.content.Context;

import retrofit2.http.Body;
import retrofit2.http.POST;

import app.network.AppSession;
import app.network.ServiceClients;
import app.preferences.CallbackAdapter;

import fr.nordetec.dtticketing.core.model.BankingInformationsTicket;
import fr.nordetec.dtticketing.core.model.ClientAuthentificationModel;
import fr.nordetec.dtticketing.core.model.ClientInfoModel;
import fr.nordetec.dtticketing.core.model.CompetitionModel;
import fr.nordetec.dtticketing.core.model.CustomerModel;
import fr.nordetec.dtticketing.core.model.GroupModel;
import fr.nordetec.dtticketing.core.model.ListingFriendModel;
import fr.nordetec.dtticketing.core.model.ListingStatByCategoryModel;
import fr.nordetec.dtticketing.core.model.OrderModel;
import fr.nordetec.dtticketing.core.model.SubscriptionOrderModel;
import fr.nordetec.dtticketing.core.model.SurveyModel;
import fr.nordetec.dtticketing.core.model.SurveyResponsesModel;
import fr.nordetec.dtticketing.core.model.TicketFileInfoModel;
import fr.nordetec.dtticketing.core.model.TokenModel;
import fr.nordetec.dtticketing.core.model.ZndListingDetailModel;
import fr.nordetec.dtticketing.core.model.ZndOptionListModel;
import fr.nordetec.dtticketing.core.model.api.ApproveRelationGroupInvitationRequestBody;
import fr.nordetec.dtticketing.core.model.api.ApproveRelationGroupInvitationResult;
import fr.nordetec.dtticketing.core.model.api.AuthenticateRequestBody;
import fr.nordetec.dtticketing.core.model.api.AuthenticateResult;
import fr.nordetec.dtticketing.core.model.api.CheckCustomerPinRequestBody;
import fr.nordetec.dtticketing.core.model.api.ClientAuthentificationRequestBody;
import fr.nordetec.dtticketing.core.model.api.ClientAuthentificationResult;
import fr.nordetec.dtticketing.core.model.api.CreateRelationGroupRequestBody;
import fr.nordetec.dtticketing.core.model.api.CreateRelationGroupResult;
import fr.nordetec.dtticketing.core.model.api.DeclineRelationGroupInvitationRequestBody;
import fr.nordetec.dtticketing.core.model.api.DeclineRelationGroupInvitationResult;
import fr.nordetec.dtticketing.core.model.api.DeleteRelationGroupRequestBody;
import fr.nordetec.dtticketing.core.model.api.DeleteRelationGroupResult;
import fr.nordetec.dtticketing.core.model.api.GenerateSecureTokenRequestBody;
import fr.nordetec.dtticketing.core.model.api.GenerateSecureTokenResult;
import fr.nordetec.dtticketing.core.model.api.GetClientListRequestBody;
import fr.nordetec.dtticketing.core.model.api.GetClientListResult;
import fr.nordetec.dtticketing.core.model.api.GetCustomerInformationRequestBody;
import fr.nordetec.dtticketing.core.model.api.GetCustomerInformationResult;
import fr.nordetec.dtticketing.core.model.api.GetETicketRequestBody;
import fr.nordetec.dtticketing.core.model.api.GetETicketResult;
import fr.nordetec.dtticketing.core.model.api.GetListingCustomerFriendsRequestBody;
import fr.nordetec.dtticketing.core.model.api.GetListingCustomerFriendsResult;
import fr.nordetec.dtticketing.core.model.api.GetPaymentLinkRequestBody;
import fr.nordetec.dtticketing.core.model.api.GetPaymentLinkResult;
import fr.nordetec.dtticketing.core.model.api.GetPublicKeyRequestBody;
import fr.nordetec.dtticketing.core.model.api.GetPublicKeyResult;
import fr.nordetec.dtticketing.core.model.api.GetSeasonTicketECardRequestBody;
import fr.nordetec.dtticketing.core.model.api.GetSeasonTicketECardResult;
import fr.nordetec.dtticketing.core.model.api.GetSessionsListRequestBody;
import fr.nordetec.dtticketing.core.model.api.GetSessionsListResult;
import fr.nordetec.dtticketing.core.model.api.GetSubscriberOrdersRequestBody;
import fr.nordetec.dtticketing.core.model.api.GetSubscriberOrdersResult;
import fr.nordetec.dtticketing.core.model.api.GetSubscriberRelationGroupsRequestBody;
import fr.nordetec.dtticketing.core.model.api.GetSubscriberRelationGroupsResult;
import fr.nordetec.dtticketing.core.model.api.GetSurveyInformationsRequestBody;
import fr.nordetec.dtticketing.core.model.api.GetSurveyInformationsResult;
import fr.nordetec.dtticketing.core.model.api.GetTicketInfoRequestBody;
import fr.nordetec.dtticketing.core.model.api.GetTicketInfoResult;
import fr.nordetec.dtticketing.core.model.api.InviteToRelationGroupRequestBody;
import fr.nordetec.dtticketing.core.model.api.InviteToRelationGroupResult;
import fr.nordetec.dtticketing.core.model.api.RemoveFromRelationGroupRequestBody;
import fr.nordetec.dtticketing.core.model.api.RemoveFromRelationGroupResult;
import fr.nordetec.dtticketing.core.model.api.RenewClientPinRequestBody;
import fr.nordetec.dtticketing.core.model.api.RenewClientPinResult;
import fr.nordetec.dtticketing.core.model.api.RequestSeasonOrderTerminationRequestBody;
import fr.nordetec.dtticketing.core.model.api.RequestSeasonOrderTerminationResult;
import fr.nordetec.dtticketing.core.model.api.SetClientSeasonTicketSpectatorRequestBody;
import fr.nordetec.dtticketing.core.model.api.SetClientSeasonTicketSpectatorResult;
import fr.nordetec.dtticketing.core.model.api.SetClientSeasonTicketSupportRequestBody;
import fr.nordetec.dtticketing.core.model.api.SetClientSeasonTicketSupportResult;
import fr.nordetec.dtticketing.core.model.api.SetDonTicketRequestBody;
import fr.nordetec.dtticketing.core.model.api.SetDonTicketResult;
import fr.nordetec.dtticketing.core.model.api.SetTokenToCustomerRequestBody;
import fr.nordetec.dtticketing.core.model.api.SetTokenToCustomerResult;
import fr.nordetec.dtticketing.core.model.api.UpdateOrderSurveyResponsesRequestBody;
import fr.nordetec.dtticketing.core.model.api.UpdateOrderSurveyResponsesResult;
import fr.nordetec.dtticketing.core.model.api.ZndActivateListingRequestBody;
import fr.nordetec.dtticketing.core.model.api.ZndActivateListingResult;
import fr.nordetec.dtticketing.core.model.api.ZndAddTicketToListingRequestBody;
import fr.nordetec.dtticketing.core.model.api.ZndAddTicketToListingResult;
import fr.nordetec.dtticketing.core.model.api.ZndCancelListingRequestBody;
import fr.nordetec.dtticketing.core.model.api.ZndCancelListingResult;
import fr.nordetec.dtticketing.core.model.api.ZndCreateListingRequestBody;
import fr.nordetec.dtticketing.core.model.api.ZndCreateListingResult;
import fr.nordetec.dtticketing.core.model.api.ZndGetListingInformationsRequestBody;
import fr.nordetec.dtticketing.core.model.api.ZndGetListingInformationsResult;
import fr.nordetec.dtticketing.core.model.api.ZndGetOptionListRequestBody;
import fr.nordetec.dtticketing.core.model.api.ZndGetOptionListResult;
import fr.nordetec.dtticketing.core.model.api.ZndGetResaleStatisticsRequestBody;
import fr.nordetec.dtticketing.core.model.api.ZndGetResaleStatisticsResult;
import fr.nordetec.dtticketing.core.model.api.ZndRemoveTicketFromListingRequestBody;
import fr.nordetec.dtticketing.core.model.api.ZndRemoveTicketFromListingResult;
import fr.nordetec.dtticketing.core.model.api.ZndSuspendListingRequestBody;
import fr.nordetec.dtticketing.core.model.api.ZndSuspendListingResult;
import fr.nordetec.dtticketing.core.model.api.ZndUpdateListedTicketInformationsBody;
import fr.nordetec.dtticketing.core.model.api.ZndUpdateListedTicketInformationsResult;
import fr.nordetec.dtticketing.core.model.internal.SpectatorModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import retrofit2.Call;

public final class TicketingApi {
    /**
     * The only instance, since the constructor is private. Callers reach every instance method
     * through it, and the static $default helpers receive it as their first argument.
     */
    public static final TicketingApi INSTANCE = new TicketingApi();

    private TicketingApi() {}

    /**
     * Sends pricingPlanType 3 with no orderProductId and the current session event id. The session
     * client id fills the last argument of getTicketInfoRequest, the same slot that
     * getOrdersForCustomer fills with its customerId.
     */
    public final CallWrapper getOrders(Context context, ApiCallback<? super List<OrderModel>> callback) {
        AppSession appSession = AppSession.instance;
        return getTicketInfoRequest(context, callback, 3, appSession.getEventId(context), null, Long.valueOf(appSession.getClientId(context)));
    }

    /**
     * Same request as getOrders, except that the caller's customerId goes in the last slot instead
     * of the session client id. The event id and language are still read from AppSession.
     */
    public final CallWrapper getOrdersForCustomer(Context context, ApiCallback<? super List<OrderModel>> callback, long customerId) {
        return getTicketInfoRequest(context, callback, 3, AppSession.instance.getEventId(context), null, Long.valueOf(customerId));
    }

    /**
     * Shared by the three order lookups. The GetTicketInfo body is built in this order: session
     * language, pricingPlanType, eventId, the nullable orderProductId, the nullable orderId and a
     * fixed false. For example, getOrders on event 10 with client 55 sends (language, 3, 10, null,
     * 55, false). getOrdersForRange(7, 55) on the same event sends (language, 1, 10, 7, 55,
     * false).
     */
    private final CallWrapper getTicketInfoRequest(Context context, ApiCallback<? super List<OrderModel>> apiCallback, int pricingPlanType, long eventId, Long orderProductId, Long orderId) {
        // A new proxy is created on every call. TicketingService declares every endpoint, so the
        // ServiceType chosen here decides which Retrofit instance the relative @POST path is
        // resolved against. Picking another type would send the same path to a different instance.
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.TICKET).create(TicketingService.class);
        TicketingService ticketingService = (TicketingService) createRequestCallback;
        AppSession appSession = AppSession.instance;
        Call<GetTicketInfoResult> ticketInfo = ticketingService.getTicketInfo(new GetTicketInfoRequestBody(appSession.getLanguage(context), pricingPlanType, eventId, orderProductId, orderId, false));
        // enqueue sends the request asynchronously, and the CallbackAdapter hands the outcome to
        // apiCallback. A Retrofit Call runs only once, so the call inside the returned CallWrapper
        // must not be enqueued or executed again.
        ticketInfo.enqueue(new CallbackAdapter(apiCallback));
        return new CallWrapper(ticketInfo);
    }

    /**
     * Range lookup with pricingPlanType 1. Both ids come from the caller, and the event id always
     * comes from the current event id in AppSession.
     */
    public final CallWrapper getOrdersForRange(Context context, ApiCallback<? super List<OrderModel>> callback, long orderProductId, long orderId) {
        // Both ids are boxed from primitives, so unlike getOrders this request never carries a
        // null orderProductId or orderId.
        return getTicketInfoRequest(context, callback, 1, AppSession.instance.getEventId(context), Long.valueOf(orderProductId), Long.valueOf(orderId));
    }

    // Applies the default arguments selected by the bit mask.
    public static CallWrapper getOrdersForRange$default(TicketingApi ticketingApi, Context context, ApiCallback apiCallback, long orderProductId, long orderId, int mask, Object marker) {
        // Bit 8 marks orderId, the fourth argument after the instance, and it is the only bit
        // tested here, so other bits and marker change nothing. For example, mask 8 with orderId 0
        // sends the session client id in place of 0, while mask 0 sends 0 unchanged.
        if ((mask & 8) != 0) {
            orderId = AppSession.instance.getClientId(context);
        }
        return ticketingApi.getOrdersForRange(context, apiCallback, orderProductId, orderId);
    }

    // Applies the default arguments selected by the bit mask.
    public static CallWrapper getCustomerInformationsById$default(TicketingApi ticketingApi, Context context, ApiCallback apiCallback, long customerId, long eventId, int timeoutMinutes, int mask, Object marker) {
        // Bit 8 replaces eventId with the current session event id and bit 16 replaces
        // timeoutMinutes. The two are independent: mask 24 replaces both values, and mask 0 passes
        // every argument through unchanged.
        if ((mask & 8) != 0) {
            eventId = AppSession.instance.getEventId(context);
        }
        // The fallback timeout here is 2, while getCustomerInformations$default falls back to 32.
        // Which entry point a caller uses therefore changes the timeout that is sent when none is
        // given.
        if ((mask & 16) != 0) {
            timeoutMinutes = 2;
        }
        return ticketingApi.getCustomerInformationsById(context, apiCallback, customerId, eventId, timeoutMinutes);
    }

    /**
     * The body order differs from the parameter order: language, timeoutMinutes, customerId, then
     * eventId. Both ids are sent exactly as received, and no range is checked for timeoutMinutes.
     * The request goes to the CUSTOMER service, and the reply reaches the callback as a
     * ClientInfoModel.
     */
    public final CallWrapper getCustomerInformationsById(Context context, ApiCallback<? super ClientInfoModel> callback, long customerId, long eventId, int timeoutMinutes) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.CUSTOMER).create(TicketingService.class);
        Call<GetCustomerInformationResult> customerInformations = ((TicketingService) createRequestCallback).getCustomerInformations(new GetCustomerInformationRequestBody(AppSession.instance.getLanguage(context), timeoutMinutes, customerId, eventId));
        customerInformations.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(customerInformations);
    }

    // Applies the default arguments selected by the bit mask.
    public static CallWrapper getCustomerInformations$default(TicketingApi ticketingApi, Context context, ApiCallback apiCallback, int timeoutMinutes, int mask, Object marker) {
        // Only bit 4, which marks timeoutMinutes, is tested. When it is set, the timeout becomes
        // 32 before delegating to getCustomerInformations, which in turn passes mask 8 and so
        // leaves the timeout as it is.
        if ((mask & 4) != 0) {
            timeoutMinutes = 32;
        }
        return ticketingApi.getCustomerInformations(context, apiCallback, timeoutMinutes);
    }

    /**
     * Customer information for the default client id from AppSession. The event id always falls
     * back to the current session event because mask 8 is passed on.
     */
    public final CallWrapper getCustomerInformations(Context context, ApiCallback<? super ClientInfoModel> callback, int timeoutMinutes) {
        // The literal 0L for eventId is never sent. Bit 8 in the mask makes
        // getCustomerInformationsById$default replace it with the current event id. If the mask is
        // changed to drop bit 8, 0L would be sent as the event id.
        return getCustomerInformationsById$default(this, context, callback, AppSession.instance.getClientId(context), 0L, timeoutMinutes, 8, null);
    }

    /**
     * The caller supplies only ticketId. The language, current event id and client id all come
     * from the current session.
     */
    public final CallWrapper setDonTicket(Context context, ApiCallback<? super Long> callback, long ticketId) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.TICKET).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        // Body order: language, current event id, session client id, then ticketId. The session
        // values are read at call time, so a change to AppSession between two calls changes what
        // the second call sends.
        Call<SetDonTicketResult> donTicket = ((TicketingService) createRequestCallback).setDonTicket(new SetDonTicketRequestBody(appSession.getLanguage(context), appSession.getEventId(context), appSession.getClientId(context), ticketId));
        donTicket.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(donTicket);
    }

    /**
     * Only the language comes from AppSession. accountId and orderId are forwarded unchanged to
     * the SECONDARY_MARKET service, and the reply is typed as a list of ZndOptionListModel.
     */
    public final CallWrapper getOptionList(Context context, ApiCallback<? super List<ZndOptionListModel>> callback, long accountId, long orderId) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SECONDARY_MARKET).create(TicketingService.class);
        Call<ZndGetOptionListResult> optionList = ((TicketingService) createRequestCallback).getOptionList(new ZndGetOptionListRequestBody(AppSession.instance.getLanguage(context), accountId, orderId));
        optionList.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(optionList);
    }

    /**
     * Relation-group calls read appSession.getNextEventId, whereas most other calls here read
     * getEventId. Keep each endpoint on the getter it uses now.
     */
    public final CallWrapper getSubscriberRelationGroups(Context context, ApiCallback<? super List<GroupModel>> callback, long customerId) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SUBSCRIPTION).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        // Body order: language, next event id, session client id, then the caller's customerId.
        // Both the session client and customerId are present, so swapping the two long arguments
        // in the body constructor would still compile.
        Call<GetSubscriberRelationGroupsResult> subscriberRelationGroups = ((TicketingService) createRequestCallback).getSubscriberRelationGroups(new GetSubscriberRelationGroupsRequestBody(appSession.getLanguage(context), appSession.getNextEventId(context), appSession.getClientId(context), customerId));
        subscriberRelationGroups.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(subscriberRelationGroups);
    }

    /**
     * firstName, lastName and email are wrapped into a SpectatorModel placed last in the body,
     * after the session client id, relationId and seasonTicketId. No check is made on the strings
     * here, so null or empty values are passed to the SUBSCRIPTION service body as received.
     */
    public final CallWrapper setClientSeasonTicketSpectator(Context context, ApiCallback<? super Long> callback, long relationId, long seasonTicketId, String firstName, String lastName, String email) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SUBSCRIPTION).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        Call<SetClientSeasonTicketSpectatorResult> clientSeasonTicketSpectator = ((TicketingService) createRequestCallback).setClientSeasonTicketSpectator(new SetClientSeasonTicketSpectatorRequestBody(appSession.getLanguage(context), appSession.getClientId(context), relationId, seasonTicketId, new SpectatorModel(firstName, lastName, email)));
        clientSeasonTicketSpectator.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(clientSeasonTicketSpectator);
    }

    /**
     * Builds the same body prefix as setClientSeasonTicketSpectator but ends with a fixed true
     * instead of a SpectatorModel. This method has no way to send false.
     */
    public final CallWrapper setClientSeasonTicketSupport(Context context, ApiCallback<? super Long> callback, long relationId, long seasonTicketId) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SUBSCRIPTION).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        Call<SetClientSeasonTicketSupportResult> clientSeasonTicketSupport = ((TicketingService) createRequestCallback).setClientSeasonTicketSupport(new SetClientSeasonTicketSupportRequestBody(appSession.getLanguage(context), appSession.getClientId(context), relationId, seasonTicketId, true));
        clientSeasonTicketSupport.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(clientSeasonTicketSupport);
    }

    /**
     * The body order differs from the parameter order: language, amount, session client id,
     * eventId, accountId, paymentIds, successCallbackUrl. eventId is the caller's value, not the
     * session's. amount stays a BigDecimal and is not rounded in this method. The request goes to
     * the PAYMENT service and the reply reaches the callback as a String.
     */
    public final CallWrapper getPaymentLink(Context context, ApiCallback<? super String> callback, long eventId, long accountId, BigDecimal amount, List<Long> paymentIds, String successCallbackUrl) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.PAYMENT).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        Call<GetPaymentLinkResult> paymentLink = ((TicketingService) createRequestCallback).getPaymentLink(new GetPaymentLinkRequestBody(appSession.getLanguage(context), amount, appSession.getClientId(context), eventId, accountId, paymentIds, successCallbackUrl));
        paymentLink.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(paymentLink);
    }

    /**
     * Listing details for one order. The remaining body arguments are fixed in this method: the
     * result of CollectionsKt.emptyList(), the literal 7 and Boolean.FALSE.
     */
    public final CallWrapper getListingInformations(Context context, ApiCallback<? super List<ZndListingDetailModel>> callback, long orderId) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SECONDARY_MARKET).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        // Body order: language, session client id, current event id, orderId, then the three fixed
        // values. Here the client id comes before the event id, the reverse of setDonTicket, so
        // the two body layouts cannot be assumed to match.
        Call<ZndGetListingInformationsResult> listingInformations = ((TicketingService) createRequestCallback).getListingInformations(new ZndGetListingInformationsRequestBody(appSession.getLanguage(context), appSession.getClientId(context), appSession.getEventId(context), orderId, CollectionsKt.emptyList(), 7, Boolean.FALSE));
        listingInformations.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(listingInformations);
    }

    /**
     * accountId, categoryId and periodOfTime are forwarded unchanged after the language.
     * periodOfTime is an int while the ids are long, and no range is checked for it here.
     */
    public final CallWrapper getResaleStatistics(Context context, ApiCallback<? super List<ListingStatByCategoryModel>> callback, long accountId, long categoryId, int periodOfTime) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SECONDARY_MARKET).create(TicketingService.class);
        Call<ZndGetResaleStatisticsResult> resaleStatistics = ((TicketingService) createRequestCallback).getResaleStatistics(new ZndGetResaleStatisticsRequestBody(AppSession.instance.getLanguage(context), accountId, categoryId, periodOfTime));
        resaleStatistics.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(resaleStatistics);
    }

    /**
     * Goes to TICKET_V2, not TICKET. The body holds language, session client id and ticketId, and
     * the reply reaches the callback as a String.
     */
    public final CallWrapper getSeasonTicketECard(Context context, ApiCallback<? super String> callback, long ticketId) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.TICKET_V2).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        Call<GetSeasonTicketECardResult> seasonTicketECard = ((TicketingService) createRequestCallback).getSeasonTicketECard(new GetSeasonTicketECardRequestBody(appSession.getLanguage(context), appSession.getClientId(context), ticketId));
        seasonTicketECard.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(seasonTicketECard);
    }

    /**
     * Sends one question's answer as a list of plain maps instead of a typed body. The shape is
     * [{OrderProductId, Responses: [{QuestionId, ResponseId, optional ResponseTextContent}]}]. For
     * example, orderProductId 5, questionId 7, responseId 9 and a null text give [{OrderProductId:
     * 5, Responses: [{QuestionId: 7, ResponseId: 9}]}]. Each call carries exactly one order
     * product and one response.
     */
    public final CallWrapper updateOrderSurveyResponses(Context context, ApiCallback<? super List<SurveyResponsesModel>> callback, long rangeId, long orderProductId, long questionId, long responseId, String responseTextContent) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.ORDER).create(TicketingService.class);
        Map hashMap = new HashMap();
        // listOf keeps a reference to hashMap, not a snapshot of it. The entries put into hashMap
        // after this line therefore still end up in the list that is sent.
        List list = CollectionsKt.listOf(hashMap);
        hashMap.put("OrderProductId", Long.valueOf(orderProductId));
        Map hashMap2 = new HashMap();
        hashMap2.put("QuestionId", Long.valueOf(questionId));
        hashMap2.put("ResponseId", Long.valueOf(responseId));
        // A null text leaves the key out of the map rather than storing a null, so the response
        // map then has two entries instead of three.
        if (responseTextContent != null) {
            hashMap2.put("ResponseTextContent", responseTextContent);
        }
        hashMap.put("Responses", CollectionsKt.listOf(hashMap2));
        AppSession appSession = AppSession.instance;
        // Body order: language, current event id, rangeId, a fixed null, then the list built
        // above. No client id is read for this call.
        Call<UpdateOrderSurveyResponsesResult> updateOrderSurveyResponses = ((TicketingService) createRequestCallback).updateOrderSurveyResponses(new UpdateOrderSurveyResponsesRequestBody(appSession.getLanguage(context), appSession.getEventId(context), rangeId, null, list));
        updateOrderSurveyResponses.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(updateOrderSurveyResponses);
    }

    /**
     * The callback is the third parameter here, after ticketIdsToList, unlike the other listing
     * methods. The body is language, session client id, ticketIdsToList, then
     * bankingInformationsTickets, with both lists forwarded as received. The reply reaches the
     * callback as a Long.
     */
    public final CallWrapper createListing(Context context, List<Long> ticketIdsToList, ApiCallback<? super Long> callback, List<BankingInformationsTicket> bankingInformationsTickets) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SECONDARY_MARKET).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        Call<ZndCreateListingResult> createListing = ((TicketingService) createRequestCallback).createListing(new ZndCreateListingRequestBody(appSession.getLanguage(context), appSession.getClientId(context), ticketIdsToList, bankingInformationsTickets));
        createListing.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(createListing);
    }

    /**
     * Takes an ArrayList, not a List, for the banking entries. The body is language, session
     * client id, listingId, then the entries, and the callback receives Unit.
     */
    public final CallWrapper addTicketToListing(Context context, ApiCallback<? super Unit> callback, long listingId, ArrayList<BankingInformationsTicket> bankingInformationsTickets) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SECONDARY_MARKET).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        Call<ZndAddTicketToListingResult> addTicketToListing = ((TicketingService) createRequestCallback).addTicketToListing(new ZndAddTicketToListingRequestBody(appSession.getLanguage(context), appSession.getClientId(context), listingId, bankingInformationsTickets));
        addTicketToListing.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(addTicketToListing);
    }

    /**
     * Mirrors addTicketToListing but sends ticket ids instead of banking entries. The list is
     * forwarded as received, so an empty list is sent as empty.
     */
    public final CallWrapper removeTicketFromListing(Context context, ApiCallback<? super Unit> callback, long listingId, ArrayList<Long> ticketIds) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SECONDARY_MARKET).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        Call<ZndRemoveTicketFromListingResult> removeTicketFromListing = ((TicketingService) createRequestCallback).removeTicketFromListing(new ZndRemoveTicketFromListingRequestBody(appSession.getLanguage(context), appSession.getClientId(context), listingId, ticketIds));
        removeTicketFromListing.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(removeTicketFromListing);
    }

    /**
     * suspendListing, activateListing and cancelListing build the same three-field body: language,
     * session client id and listingId. They differ only in body class, endpoint and result type.
     */
    public final CallWrapper suspendListing(Context context, ApiCallback<? super Unit> callback, long listingId) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SECONDARY_MARKET).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        Call<ZndSuspendListingResult> suspendListing = ((TicketingService) createRequestCallback).suspendListing(new ZndSuspendListingRequestBody(appSession.getLanguage(context), appSession.getClientId(context), listingId));
        suspendListing.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(suspendListing);
    }

    public final CallWrapper activateListing(Context context, ApiCallback<? super Unit> callback, long listingId) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SECONDARY_MARKET).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        Call<ZndActivateListingResult> activateListing = ((TicketingService) createRequestCallback).activateListing(new ZndActivateListingRequestBody(appSession.getLanguage(context), appSession.getClientId(context), listingId));
        activateListing.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(activateListing);
    }

    public final CallWrapper cancelListing(Context context, ApiCallback<? super Unit> callback, long listingId) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SECONDARY_MARKET).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        Call<ZndCancelListingResult> cancelListing = ((TicketingService) createRequestCallback).cancelListing(new ZndCancelListingRequestBody(appSession.getLanguage(context), appSession.getClientId(context), listingId));
        cancelListing.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(cancelListing);
    }

    /**
     * Carries the same fields as addTicketToListing, but to a different endpoint and with a body
     * class whose name ends in Body rather than RequestBody.
     */
    public final CallWrapper updateListedTicketInformations(Context context, ApiCallback<? super Unit> callback, long listingId, ArrayList<BankingInformationsTicket> bankingInformationsTickets) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SECONDARY_MARKET).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        Call<ZndUpdateListedTicketInformationsResult> updateListedTicketInformations = ((TicketingService) createRequestCallback).updateListedTicketInformations(new ZndUpdateListedTicketInformationsBody(appSession.getLanguage(context), appSession.getClientId(context), listingId, bankingInformationsTickets));
        updateListedTicketInformations.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(updateListedTicketInformations);
    }

    /**
     * The client id is the caller's argument rather than the session's, and the request goes to
     * CUSTOMER_V3. The callback is the last parameter here.
     */
    public final CallWrapper setTokenToCustomer(Context context, long clientId, String token, ApiCallback<? super String> callback) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.CUSTOMER_V3).create(TicketingService.class);
        Call<SetTokenToCustomerResult> tokenToCustomer = ((TicketingService) createRequestCallback).setTokenToCustomer(new SetTokenToCustomerRequestBody(AppSession.instance.getLanguage(context), clientId, token));
        tokenToCustomer.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(tokenToCustomer);
    }

    /**
     * Sent to THIRD_PARTY with the caller's customerId and seasonTicketOrderId. datasToBeSent is a
     * list of string-to-string maps forwarded without change, and the reply reaches the callback
     * as a String.
     */
    public final CallWrapper generateSecureToken(Context context, long customerId, long seasonTicketOrderId, List<? extends Map<String, String>> datasToBeSent, ApiCallback<? super String> callback) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.THIRD_PARTY).create(TicketingService.class);
        Call<GenerateSecureTokenResult> generateSecureToken = ((TicketingService) createRequestCallback).generateSecureToken(new GenerateSecureTokenRequestBody(AppSession.instance.getLanguage(context), customerId, seasonTicketOrderId, datasToBeSent));
        generateSecureToken.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(generateSecureToken);
    }

    /**
     * Reads only the language from AppSession and sends it with the login; no client or event id
     * is part of this request.
     */
    public final CallWrapper getPublicKey(Context context, ApiCallback<? super String> callback, String login) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.AUTHENTICATION).create(TicketingService.class);
        Call<GetPublicKeyResult> publicKey = ((TicketingService) createRequestCallback).getPublicKey(new GetPublicKeyRequestBody(AppSession.instance.getLanguage(context), login));
        publicKey.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(publicKey);
    }

    /**
     * login and password are placed in the body unchanged after the language and sent to the
     * AUTHENTICATION service. The reply reaches the callback as a TokenModel.
     */
    public final CallWrapper authenticate(Context context, ApiCallback<? super TokenModel> callback, String login, String password) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.AUTHENTICATION).create(TicketingService.class);
        Call<AuthenticateResult> authenticate = ((TicketingService) createRequestCallback).authenticate(new AuthenticateRequestBody(AppSession.instance.getLanguage(context), login, password));
        authenticate.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(authenticate);
    }

    /**
     * Body order: language, session client id, new pin, current event id.
     */
    public final CallWrapper renewClientPin(Context context, ApiCallback<? super String> callback, String clientPin) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.CUSTOMER).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        Call<RenewClientPinResult> renewClientPin = ((TicketingService) createRequestCallback).renewClientPin(new RenewClientPinRequestBody(appSession.getLanguage(context), appSession.getClientId(context), clientPin, appSession.getEventId(context)));
        renewClientPin.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(renewClientPin);
    }

    /**
     * Sends both the current session event id and the caller's eventId, in that order. The
     * endpoint replies with RenewClientPinResult, the same result type as renewClientPin.
     */
    public final CallWrapper checkCustomerPin(Context context, ApiCallback<? super String> callback, long eventId, String clientPin) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.CUSTOMER).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        // The body carries no client id, unlike renewClientPin. It holds only the language, the
        // two event ids and clientPin.
        Call<RenewClientPinResult> checkCustomerPin = ((TicketingService) createRequestCallback).checkCustomerPin(new CheckCustomerPinRequestBody(appSession.getLanguage(context), appSession.getEventId(context), eventId, clientPin));
        checkCustomerPin.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(checkCustomerPin);
    }

    /**
     * Email and password go to the CUSTOMER service, whereas authenticate uses a login and the
     * AUTHENTICATION service. The callback is the last parameter here.
     */
    public final CallWrapper clientAuthentification(Context context, String email, String password, ApiCallback<? super ClientAuthentificationModel> callback) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.CUSTOMER).create(TicketingService.class);
        Call<ClientAuthentificationResult> clientAuthentification = ((TicketingService) createRequestCallback).clientAuthentification(new ClientAuthentificationRequestBody(AppSession.instance.getLanguage(context), email, password));
        clientAuthentification.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(clientAuthentification);
    }

    /**
     * Looks up by email with a fixed 1 as the last body field, and the reply reaches the callback
     * as an ArrayList of CustomerModel.
     */
    public final CallWrapper getClientList(Context context, ApiCallback<? super ArrayList<CustomerModel>> callback, String email) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.CUSTOMER).create(TicketingService.class);
        Call<GetClientListResult> clientList = ((TicketingService) createRequestCallback).getClientList(new GetClientListRequestBody(AppSession.instance.getLanguage(context), email, 1));
        clientList.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(clientList);
    }

    /**
     * Body order: language, session next event id, session client id, relationGroupId, the
     * caller's eventId, invitedCustomerId. All are long, so argument order is the only protection
     * here.
     */
    public final CallWrapper inviteToRelationGroup(Context context, ApiCallback<? super Unit> callback, long relationGroupId, long eventId, long invitedCustomerId) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SUBSCRIPTION).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        Call<InviteToRelationGroupResult> inviteToRelationGroup = ((TicketingService) createRequestCallback).inviteToRelationGroup(new InviteToRelationGroupRequestBody(appSession.getLanguage(context), appSession.getNextEventId(context), appSession.getClientId(context), relationGroupId, eventId, invitedCustomerId));
        inviteToRelationGroup.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(inviteToRelationGroup);
    }

    /**
     * Body order: language, next event id, session client id, customerId, eventId,
     * relationGroupId. The group id comes last here but first among the caller's ids in
     * inviteToRelationGroup, so the two layouts must not be treated as the same.
     */
    public final CallWrapper removeFromRelationGroup(Context context, ApiCallback<? super Unit> callback, long customerId, long eventId, long relationGroupId) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SUBSCRIPTION).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        Call<RemoveFromRelationGroupResult> removeFromRelationGroup = ((TicketingService) createRequestCallback).removeFromRelationGroup(new RemoveFromRelationGroupRequestBody(appSession.getLanguage(context), appSession.getNextEventId(context), appSession.getClientId(context), customerId, eventId, relationGroupId));
        removeFromRelationGroup.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(removeFromRelationGroup);
    }

    /**
     * The termination request goes to the ORDER backend with the current event id and session
     * client id, followed by orderId and ticketId.
     */
    public final CallWrapper requestSeasonOrderTermination(Context context, ApiCallback<? super Unit> callback, long orderId, long ticketId) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.ORDER).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        Call<RequestSeasonOrderTerminationResult> seasonOrderTermination = ((TicketingService) createRequestCallback).requestSeasonOrderTermination(new RequestSeasonOrderTerminationRequestBody(appSession.getLanguage(context), appSession.getEventId(context), appSession.getClientId(context), orderId, ticketId));
        seasonOrderTermination.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(seasonOrderTermination);
    }

    /**
     * Takes no group parameters. The group is created for the current session client and the next
     * event.
     */
    public final CallWrapper createRelationGroup(Context context, ApiCallback<? super Unit> callback) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SUBSCRIPTION).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        Call<CreateRelationGroupResult> createRelationGroup = ((TicketingService) createRequestCallback).createRelationGroup(new CreateRelationGroupRequestBody(appSession.getLanguage(context), appSession.getNextEventId(context), appSession.getClientId(context)));
        createRelationGroup.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(createRelationGroup);
    }

    /**
     * Delete, approve and decline share one body shape: language, session next event id, session
     * client id, relationGroupId.
     */
    public final CallWrapper deleteRelationGroup(Context context, ApiCallback<? super Unit> callback, long relationGroupId) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SUBSCRIPTION).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        Call<DeleteRelationGroupResult> deleteRelationGroup = ((TicketingService) createRequestCallback).deleteRelationGroup(new DeleteRelationGroupRequestBody(appSession.getLanguage(context), appSession.getNextEventId(context), appSession.getClientId(context), relationGroupId));
        deleteRelationGroup.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(deleteRelationGroup);
    }

    public final CallWrapper approveRelationGroupInvitation(Context context, ApiCallback<? super Unit> callback, long relationGroupId) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SUBSCRIPTION).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        Call<ApproveRelationGroupInvitationResult> approveRelationGroupInvitation = ((TicketingService) createRequestCallback).approveRelationGroupInvitation(new ApproveRelationGroupInvitationRequestBody(appSession.getLanguage(context), appSession.getNextEventId(context), appSession.getClientId(context), relationGroupId));
        approveRelationGroupInvitation.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(approveRelationGroupInvitation);
    }

    public final CallWrapper declineRelationGroupInvitation(Context context, ApiCallback<? super Unit> callback, long relationGroupId) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SUBSCRIPTION).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        Call<DeclineRelationGroupInvitationResult> declineRelationGroupInvitation = ((TicketingService) createRequestCallback).declineRelationGroupInvitation(new DeclineRelationGroupInvitationRequestBody(appSession.getLanguage(context), appSession.getNextEventId(context), appSession.getClientId(context), relationGroupId));
        declineRelationGroupInvitation.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(declineRelationGroupInvitation);
    }

    /**
     * Friends of the session client. The session sport id is also sent in the body.
     */
    public final CallWrapper getListingFriends(Context context, ApiCallback<? super ArrayList<ListingFriendModel>> callback) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.CUSTOMER).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        // Nothing but the callback comes from the caller. The body is language, current event id,
        // session client id and sport id, all read from AppSession.
        Call<GetListingCustomerFriendsResult> listingCustomerFriends = ((TicketingService) createRequestCallback).getListingCustomerFriends(new GetListingCustomerFriendsRequestBody(appSession.getLanguage(context), appSession.getEventId(context), appSession.getClientId(context), appSession.getSportId(context)));
        listingCustomerFriends.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(listingCustomerFriends);
    }

    /**
     * The 2L is fixed in this method. The session sport id and the caller's isParentOrder flag are
     * sent after orderId.
     */
    public final CallWrapper getSubscriberOrders(Context context, ApiCallback<? super List<SubscriptionOrderModel>> callback, long orderId, boolean isParentOrder) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SUBSCRIPTION).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        // No event id is read for this call; the fixed 2L takes the second body position instead.
        Call<GetSubscriberOrdersResult> subscriberOrders = ((TicketingService) createRequestCallback).getSubscriberOrders(new GetSubscriberOrdersRequestBody(appSession.getLanguage(context), 2L, appSession.getClientId(context), orderId, appSession.getSportId(context), isParentOrder));
        subscriberOrders.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(subscriberOrders);
    }

    public final CallWrapper getSurveyInformations(Context context, ApiCallback<? super List<SurveyModel>> callback) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.ORDER).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        // The survey is selected by the cancellation survey code held in AppSession together with
        // the current event id. The caller supplies only the callback.
        Call<GetSurveyInformationsResult> surveyInformations = ((TicketingService) createRequestCallback).getSurveyInformations(new GetSurveyInformationsRequestBody(appSession.getLanguage(context), appSession.getEventId(context), appSession.getCancellationSurveyCode(context)));
        surveyInformations.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(surveyInformations);
    }

    /**
     * Every argument except language, current event id, sport id and venue id is fixed: true, 1L
     * and CollectionsKt.listOf(13L).
     */
    public final CallWrapper getSessionList(Context context, ApiCallback<? super List<CompetitionModel>> callback) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.SESSION).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        Call<GetSessionsListResult> sessionList = ((TicketingService) createRequestCallback).getSessionList(new GetSessionsListRequestBody(appSession.getLanguage(context), true, appSession.getEventId(context), 1L, appSession.getSportId(context), CollectionsKt.listOf(13L), appSession.getVenueId(context)));
        sessionList.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(sessionList);
    }

    public final CallWrapper getETicketPDF(Context context, ApiCallback<? super List<TicketFileInfoModel>> callback, boolean isAppleWallet, long ticketId) {
        Object createRequestCallback = ServiceClients.INSTANCE.getServiceRetrofit(context, ServiceClients.ServiceType.TICKET).create(TicketingService.class);
        AppSession appSession = AppSession.instance;
        // isAppleWallet picks the format string: true sends "Mobile" and false sends "PDF". The
        // ticket id becomes its decimal string in a one-element list, so 42 becomes ["42"]. The
        // fixed true and false follow the format, before the id list.
        Call<GetETicketResult> eTicket = ((TicketingService) createRequestCallback).getETicket(new GetETicketRequestBody(appSession.getLanguage(context), appSession.getEventId(context), appSession.getClientId(context), isAppleWallet ? "Mobile" : "PDF", true, false, CollectionsKt.listOf(String.valueOf(ticketId))));
        eTicket.enqueue(new CallbackAdapter(callback));
        return new CallWrapper(eTicket);
    }

    private interface TicketingService {
        @POST("ActivateListing")
        Call<ZndActivateListingResult> activateListing(@Body ZndActivateListingRequestBody request);

        @POST("AddTicketToListing")
        Call<ZndAddTicketToListingResult> addTicketToListing(@Body ZndAddTicketToListingRequestBody request);

        @POST("ApproveRelationGroupInvitation")
        Call<ApproveRelationGroupInvitationResult> approveRelationGroupInvitation(@Body ApproveRelationGroupInvitationRequestBody request);

        @POST("Authenticate")
        Call<AuthenticateResult> authenticate(@Body AuthenticateRequestBody request);

        @POST("CancelListing")
        Call<ZndCancelListingResult> cancelListing(@Body ZndCancelListingRequestBody request);

        @POST("CheckCustomerPin")
        Call<RenewClientPinResult> checkCustomerPin(@Body CheckCustomerPinRequestBody request);

        @POST("ClientAuthentification")
        Call<ClientAuthentificationResult> clientAuthentification(@Body ClientAuthentificationRequestBody request);

        @POST("CreateListing")
        Call<ZndCreateListingResult> createListing(@Body ZndCreateListingRequestBody request);

        @POST("CreateRelationGroup")
        Call<CreateRelationGroupResult> createRelationGroup(@Body CreateRelationGroupRequestBody request);

        @POST("DeclineRelationGroupInvitation")
        Call<DeclineRelationGroupInvitationResult> declineRelationGroupInvitation(@Body DeclineRelationGroupInvitationRequestBody request);

        @POST("DeleteRelationGroup")
        Call<DeleteRelationGroupResult> deleteRelationGroup(@Body DeleteRelationGroupRequestBody request);

        @POST("GenerateSecureToken")
        Call<GenerateSecureTokenResult> generateSecureToken(@Body GenerateSecureTokenRequestBody request);

        @POST("GetCustomerInformations")
        Call<GetCustomerInformationResult> getCustomerInformations(@Body GetCustomerInformationRequestBody request);

        @POST("GetClientList")
        Call<GetClientListResult> getClientList(@Body GetClientListRequestBody request);

        @POST("GetListingCustomerFriends")
        Call<GetListingCustomerFriendsResult> getListingCustomerFriends(@Body GetListingCustomerFriendsRequestBody request);

        @POST("GetOptionList")
        Call<ZndGetOptionListResult> getOptionList(@Body ZndGetOptionListRequestBody request);

        @POST("GetPaymentLink")
        Call<GetPaymentLinkResult> getPaymentLink(@Body GetPaymentLinkRequestBody request);

        @POST("GetSeasonTicketECard")
        Call<GetSeasonTicketECardResult> getSeasonTicketECard(@Body GetSeasonTicketECardRequestBody request);

        @POST("GetSessionList")
        Call<GetSessionsListResult> getSessionList(@Body GetSessionsListRequestBody request);

        @POST("GetSubscriberOrders")
        Call<GetSubscriberOrdersResult> getSubscriberOrders(@Body GetSubscriberOrdersRequestBody request);

        @POST("GetSubscriberRelationGroups")
        Call<GetSubscriberRelationGroupsResult> getSubscriberRelationGroups(@Body GetSubscriberRelationGroupsRequestBody request);

        @POST("GetSurveyInformations")
        Call<GetSurveyInformationsResult> getSurveyInformations(@Body GetSurveyInformationsRequestBody request);

        @POST("GetTicketInfo")
        Call<GetTicketInfoResult> getTicketInfo(@Body GetTicketInfoRequestBody request);

        /**
         * The relative path string, not the method name, is what goes into the URL. The path here
         * is spelled GetEticket even though the method is getETicket, and the two must not be
         * aligned by editing the path.
         */
        @POST("GetEticket")
        Call<GetETicketResult> getETicket(@Body GetETicketRequestBody request);

        @POST("InviteToRelationGroup")
        Call<InviteToRelationGroupResult> inviteToRelationGroup(@Body InviteToRelationGroupRequestBody request);

        @POST("RemoveFromRelationGroup")
        Call<RemoveFromRelationGroupResult> removeFromRelationGroup(@Body RemoveFromRelationGroupRequestBody request);

        @POST("RemoveTicketFromListing")
        Call<ZndRemoveTicketFromListingResult> removeTicketFromListing(@Body ZndRemoveTicketFromListingRequestBody request);

        @POST("RenewClientPin")
        Call<RenewClientPinResult> renewClientPin(@Body RenewClientPinRequestBody request);

        @POST("RequestSeasonOrderTermination")
        Call<RequestSeasonOrderTerminationResult> requestSeasonOrderTermination(@Body RequestSeasonOrderTerminationRequestBody request);

        @POST("GetResaleStatistics")
        Call<ZndGetResaleStatisticsResult> getResaleStatistics(@Body ZndGetResaleStatisticsRequestBody request);

        @POST("GetListingInformations")
        Call<ZndGetListingInformationsResult> getListingInformations(@Body ZndGetListingInformationsRequestBody request);

        @POST("UpdateListedTicketInformations")
        Call<ZndUpdateListedTicketInformationsResult> updateListedTicketInformations(@Body ZndUpdateListedTicketInformationsBody request);

        @POST("SetClientSeasonTicketSpectator")
        Call<SetClientSeasonTicketSpectatorResult> setClientSeasonTicketSpectator(@Body SetClientSeasonTicketSpectatorRequestBody request);

        @POST("SetClientSeasonTicketSupport")
        Call<SetClientSeasonTicketSupportResult> setClientSeasonTicketSupport(@Body SetClientSeasonTicketSupportRequestBody request);

        @POST("SetDonTicket")
        Call<SetDonTicketResult> setDonTicket(@Body SetDonTicketRequestBody request);

        @POST("SetTokenToCustomer")
        Call<SetTokenToCustomerResult> setTokenToCustomer(@Body SetTokenToCustomerRequestBody request);

        @POST("GetPublicKey")
        Call<GetPublicKeyResult> getPublicKey(@Body GetPublicKeyRequestBody request);

        @POST("SuspendListing")
        Call<ZndSuspendListingResult> suspendListing(@Body ZndSuspendListingRequestBody request);

        @POST("UpdateOrderSurveyResponses")
        Call<UpdateOrderSurveyResponsesResult> updateOrderSurveyResponses(@Body UpdateOrderSurveyResponsesRequestBody request);
    }
}
