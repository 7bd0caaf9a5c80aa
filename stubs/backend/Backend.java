package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import static backend.Json.a;
import static backend.Json.b;
import static backend.Json.l;
import static backend.Json.o;
import static backend.Json.obj;
import static backend.Json.s;

/**
 * Stand-in for the ticketing backend (not part of the app): the state of the TicketingApi and
 * IbanService endpoints, seeded from stubs/backend-data.json and kept in memory for the server's
 * life. Every answer is computed from the request and this state; a refused request throws
 * {@link ApiError}, which the server sends as the {"Error":{"Code","Description"}} envelope that
 * RequestResult reads. Dates go out as "yyyy-MM-dd'T'HH:mm:ss" (local time), session start times
 * as "HH:mm".
 */
final class Backend {
    static final String DATE = "yyyy-MM-dd'T'HH:mm:ss";
    /** "@" then offsets from now ([+-]N d/h/m) and an optional time of day, e.g. "@+3dT20:45". */
    private static final Pattern RELATIVE = Pattern.compile("@((?:[+-]\\d+[dhm])*)(?:T(\\d\\d):(\\d\\d))?");
    private static final Pattern OFFSET = Pattern.compile("([+-]\\d+)([dhm])");
    private static final long MATCH_LENGTH = 105 * 60 * 1000L;

    final String url;
    final JsonObject accounts;
    final List<JsonObject> customers, webAccounts, competitions, orders, subscriptions, listings;
    final List<JsonObject> groups, options, statistics, surveys;
    final Map<String, JsonObject> accessTokens = new HashMap<>();
    final Map<String, JsonObject> payments = new HashMap<>();
    final Map<String, JsonObject> secureTokens = new HashMap<>();
    final List<JsonElement> ibanChanges = new ArrayList<>(), surveyAnswers = new ArrayList<>();
    private final Map<Long, JsonObject> sessions = new HashMap<>();
    private final Map<String, Long> apiTokens = new HashMap<>();
    private final Map<String, Long> identities = new HashMap<>();
    private final Map<String, JsonObject> ibanSessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final KeyPair keys;
    private long nextId = 90000;

    /** A refused request: sent as the Error envelope with HTTP 200. */
    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String description) {
            super(description);
            this.code = code;
        }

        JsonObject envelope() {
            return obj("Error", obj("Code", code, "Description", getMessage()));
        }
    }

    Backend(String url, String dataJson) throws GeneralSecurityException {
        this.url = url;
        JsonObject data = JsonParser.parseString(dataJson.replace("${backend.url}", url)).getAsJsonObject();
        resolveDates(data, System.currentTimeMillis());
        accounts = data.getAsJsonObject("accounts");
        customers = list(data, "customers");
        webAccounts = list(data, "webAccounts");
        competitions = list(data, "competitions");
        orders = list(data, "orders");
        subscriptions = list(data, "subscriptions");
        listings = list(data, "listings");
        groups = list(data, "groups");
        options = list(data, "options");
        statistics = list(data, "statistics");
        surveys = list(data, "surveys");
        for (JsonObject competition : competitions) {
            for (JsonObject session : list(competition, "Sessions")) {
                String start = s(session, "_Start");
                session.addProperty("Date", start.substring(0, 10) + "T00:00:00");
                session.addProperty("StartTime", start.substring(11, 16));
                sessions.put(l(session, "Id"), session);
            }
        }
        JsonObject defaults = data.getAsJsonObject("ticketDefaults");
        for (JsonObject order : orders) {
            for (JsonObject product : list(order, "Products")) {
                for (JsonObject ticket : list(product, "Tickets")) {
                    Json.merge(defaults, ticket);
                    JsonObject session = sessions.get(ticket.get("Session").getAsLong());
                    ticket.addProperty("_End", parse(s(session, "_Start")) + MATCH_LENGTH);
                    ticket.add("Session", obj("Id", l(session, "Id"), "Name", s(session, "Label"), "Date", s(session, "_Start"),
                            "IsLoanActive", !b(session, "IsAway"), "IsDonationActive", !b(session, "IsAway")));
                }
            }
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
    }

    /** Handles one TicketingApi endpoint, named by the last segment of its path. */
    synchronized JsonObject call(String name, JsonObject q, String authToken) {
        if (!name.equals("GetPublicKey") && !name.equals("Authenticate")) {
            Long expiry = authToken == null ? null : apiTokens.get(authToken);
            if (expiry == null || expiry < System.currentTimeMillis()) {
                throw new ApiError("INVALID_TOKEN", "Jeton d'authentification absent ou expiré");
            }
        }
        switch (name) {
            case "GetPublicKey": return getPublicKey(q);
            case "Authenticate": return authenticate(q);
            case "ClientAuthentification": return clientAuthentification(q);
            case "SetTokenToCustomer": return setTokenToCustomer(q);
            case "GetCustomerInformations": return customerView(customer(l(q, "CustomerId")));
            case "GetListingCustomerFriends": return friends(q);
            case "CheckCustomerPin": return checkPin(customer(l(q, "CustomerId")), s(q, "PIN"));
            case "RenewClientPin": return renewPin(q);
            case "GetClientList": return clientList(q);
            case "GetSessionList": return sessionList(q);
            case "GetTicketInfo": return ticketInfo(q);
            case "GetEticket": return eTicket(q);
            case "SetDonTicket": return donate(q);
            case "GetSeasonTicketECard": return eCard(q);
            case "SetClientSeasonTicketSupport": return generate(q);
            case "SetClientSeasonTicketSpectator": return lend(q);
            case "GetOptionList": return optionList(q);
            case "GetResaleStatistics": return resaleStatistics(q);
            case "GetListingInformations": return listingInformations(q);
            case "CreateListing": return createListing(q);
            case "AddTicketToListing": return addToListing(q, false);
            case "UpdateListedTicketInformations": return addToListing(q, true);
            case "RemoveTicketFromListing": return removeFromListing(q);
            case "SuspendListing": return setListingActive(q, false);
            case "ActivateListing": return setListingActive(q, true);
            case "CancelListing": return cancelListing(q);
            case "GetSubscriberOrders": return subscriberOrders(q);
            case "RequestSeasonOrderTermination": return terminate(q);
            case "GetSurveyInformations": return surveyInformations(q);
            case "UpdateOrderSurveyResponses": return surveyResponses(q);
            case "GetPaymentLink": return paymentLink(q);
            case "GenerateSecureToken": return secureToken(q);
            case "GetSubscriberRelationGroups": return relationGroups(q);
            case "CreateRelationGroup": return createGroup(q);
            case "DeleteRelationGroup": return deleteGroup(q);
            case "InviteToRelationGroup": return invite(q);
            case "ApproveRelationGroupInvitation": return answerInvitation(q, 2);
            case "DeclineRelationGroupInvitation": return answerInvitation(q, 3);
            case "RemoveFromRelationGroup": return removeMember(q);
            default: throw new ApiError("UNKNOWN_METHOD", "Méthode inconnue : " + name);
        }
    }

    // ---- Authentication

    private JsonObject getPublicKey(JsonObject q) {
        if (!Objects.equals(s(accounts, "apiLogin"), s(q, "Login"))) {
            throw new ApiError("UNKNOWN_LOGIN", "Identifiant API inconnu");
        }
        return obj("Key", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
    }

    private JsonObject authenticate(JsonObject q) {
        if (!Objects.equals(s(accounts, "apiLogin"), decrypt(s(q, "Login")))
                || !Objects.equals(s(accounts, "apiPassword"), decrypt(s(q, "Password")))) {
            throw new ApiError("INVALID_CREDENTIALS", "Identifiants API incorrects");
        }
        String token = newToken();
        long expiry = System.currentTimeMillis() + 24 * 3600 * 1000L;
        apiTokens.put(token, expiry);
        return obj("Token", token, "ExpirationDate", format(expiry));
    }

    /** Reverses CryptoUtils.encrypt: RSA OAEP (SHA-1, MGF1) over Base64 text. */
    private String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new ApiError("INVALID_CREDENTIALS", "Identifiants API illisibles");
        }
    }

    private JsonObject clientAuthentification(JsonObject q) {
        JsonObject c = account(s(q, "Email"), s(q, "Password"));
        if (c == null || !c.has("Id")) throw new ApiError("INVALID_CREDENTIALS", "E-mail ou mot de passe incorrect");
        return obj("Accept", true, "ClientId", l(c, "Id"));
    }

    private JsonObject setTokenToCustomer(JsonObject q) {
        JsonObject account = accessTokens.get(s(q, "Token"));
        if (account == null || !account.has("Id") || l(account, "Id") != l(q, "CustomerId")) {
            throw new ApiError("INVALID_TOKEN", "Jeton de connexion invalide pour ce client");
        }
        String identity = newToken();
        identities.put(identity, l(account, "Id"));
        return obj("IdentityToken", identity);
    }

    synchronized Long identityOwner(String identityToken) {
        return identities.get(identityToken);
    }

    /** A customer or web-only account with this e-mail and password, or null. */
    JsonObject account(String email, String password) {
        for (List<JsonObject> list : List.of(customers, webAccounts)) {
            for (JsonObject c : list) {
                if (s(c, "Email").equalsIgnoreCase(String.valueOf(email)) && Objects.equals(s(c, "_Password"), password)) return c;
            }
        }
        return null;
    }

    // ---- Customers

    JsonObject customer(long id) {
        for (JsonObject c : customers) if (l(c, "Id") == id) return c;
        throw new ApiError("UNKNOWN_CUSTOMER", "Client inconnu : " + id);
    }

    private JsonObject customerView(JsonObject c) {
        JsonObject view = copy(c);
        long id = l(c, "Id");
        JsonObject relation = obj("IsEligibleToGroupRelation", b(c, "_GroupEligible"), "RelationStatusId", 0, "IsGroupOwner", false);
        for (JsonObject g : groups) {
            if (l(g, "InvitingCustomerId") == id) relation = obj("GroupId", l(g, "Id"), "IsEligibleToGroupRelation", true, "RelationStatusId", 2, "IsGroupOwner", true);
            JsonObject member = member(g, id);
            if (member != null && l(g, "InvitingCustomerId") != id) relation = obj("GroupId", l(g, "Id"), "IsEligibleToGroupRelation", b(c, "_GroupEligible"), "RelationStatusId", l(member, "RelationStatusId"), "IsGroupOwner", false);
        }
        view.add("RelationGroupInformations", relation);
        return view;
    }

    private JsonObject friends(JsonObject q) {
        JsonArray clients = new JsonArray();
        for (JsonElement id : a(customer(l(q, "ClientId")), "_Friends")) {
            JsonObject f = customer(id.getAsLong());
            clients.add(obj("Id", l(f, "Id"), "FirstName", s(f, "FirstName"), "LastName", s(f, "LastName"), "PINRequired", true));
        }
        return obj("Clients", clients);
    }

    private JsonObject checkPin(JsonObject c, String pin) {
        if (!Objects.equals(s(c, "PinCode"), pin)) throw new ApiError("WRONG_PIN", "Code PIN incorrect");
        return new JsonObject();
    }

    private JsonObject renewPin(JsonObject q) {
        JsonObject c = customer(l(q, "ClientId"));
        checkPin(c, s(q, "ClientPin"));
        String pin;
        do {
            pin = String.format("%04d", random.nextInt(10000));
        } while (pin.equals(s(c, "PinCode")));
        c.addProperty("PinCode", pin);
        return obj("NewClientPin", pin);
    }

    private JsonObject clientList(JsonObject q) {
        JsonArray list = new JsonArray();
        for (JsonObject c : customers) {
            if (!s(c, "Email").equalsIgnoreCase(String.valueOf(s(q, "Email")))) continue;
            JsonObject banking = null;
            for (JsonElement e : a(c, "BankingInformations")) if (b(e.getAsJsonObject(), "IsActive")) banking = e.getAsJsonObject();
            list.add(obj("BankingInformation", banking, "CustomerId", l(c, "Id"), "Civility", s(c, "Title"),
                    "FirstName", s(c, "FirstName"), "LastName", s(c, "LastName")));
        }
        return obj("Customers", list);
    }

    // ---- Matches and tickets

    private JsonObject sessionList(JsonObject q) {
        JsonArray result = new JsonArray();
        for (JsonObject competition : competitions) {
            if (l(q, "SportId") != 0 && l(competition, "_SportId") != l(q, "SportId")) continue;
            JsonArray list = new JsonArray();
            for (JsonObject session : list(competition, "Sessions")) {
                if ((l(q, "EventId") == 0 || l(session, "EventId") == l(q, "EventId")) && (!b(q, "ActiveOnly") || b(session, "IsActive"))) {
                    list.add(copy(session));
                }
            }
            JsonObject c = copy(competition);
            c.add("Sessions", list);
            result.add(c);
        }
        return obj("Competitions", result);
    }

    private JsonObject ticketInfo(JsonObject q) {
        long client = l(customer(l(q, "ClientId")), "Id");
        boolean one = l(q, "RequestType") == 1;
        JsonArray result = new JsonArray();
        for (JsonObject order : orders) {
            if (l(order, "_CustomerId") != client) continue;
            JsonArray products = new JsonArray();
            for (JsonObject product : list(order, "Products")) {
                JsonArray tickets = new JsonArray();
                for (JsonObject t : list(product, "Tickets")) {
                    boolean past = l(t, "_End") < System.currentTimeMillis();
                    if (one ? l(t, "TicketId") == l(q, "TicketId") : b(q, "IsPastTicketsActive") || !past) tickets.add(copy(t));
                }
                JsonObject p = copy(product);
                p.add("Tickets", tickets);
                if (!one || tickets.size() > 0) products.add(p);
            }
            JsonObject o = copy(order);
            o.add("Products", products);
            if (!one || products.size() > 0) result.add(o);
        }
        if (one && result.size() == 0) throw new ApiError("UNKNOWN_TICKET", "Billet introuvable pour ce client");
        return obj("Orders", result);
    }

    /** {ticket, product, order} of a ticket; client 0 skips the owner check. */
    JsonObject[] ticket(long ticketId, long client) {
        for (JsonObject order : orders) {
            for (JsonObject product : list(order, "Products")) {
                for (JsonObject t : list(product, "Tickets")) {
                    if (l(t, "TicketId") != ticketId) continue;
                    if (client != 0 && l(order, "_CustomerId") != client) throw new ApiError("NOT_OWNER", "Ce billet n'appartient pas au client");
                    return new JsonObject[] {t, product, order};
                }
            }
        }
        throw new ApiError("UNKNOWN_TICKET", "Billet inconnu : " + ticketId);
    }

    /** The season ticket of the body's OrderProductId and SessionId, owned by ClientId. */
    private JsonObject[] seasonTicket(JsonObject q) {
        for (JsonObject order : orders) {
            for (JsonObject product : list(order, "Products")) {
                if (l(product, "Id") != l(q, "OrderProductId")) continue;
                if (l(order, "_CustomerId") != l(q, "ClientId")) throw new ApiError("NOT_OWNER", "Cet abonnement n'appartient pas au client");
                for (JsonObject t : list(product, "Tickets")) {
                    if (l(o(t, "Session"), "Id") == l(q, "SessionId")) return new JsonObject[] {t, product};
                }
            }
        }
        throw new ApiError("UNKNOWN_TICKET", "Aucun billet pour cet abonnement et ce match");
    }

    private JsonObject eTicket(JsonObject q) {
        JsonArray files = new JsonArray();
        for (JsonElement id : a(q, "TicketList")) {
            JsonObject t = ticket(Long.parseLong(id.getAsString()), l(q, "ClientId"))[0];
            if (!b(t, "IsDemat")) throw new ApiError("ETICKET_NOT_GENERATED", "Le e-billet n'a pas encore été généré");
            String path = "Mobile".equals(s(q, "PrintingFormat")) ? "/passes/" + id.getAsString() + ".pkpass" : "/pdf/" + id.getAsString();
            files.add(obj("TicketId", l(t, "TicketId"), "TicketFile", "", "TicketUrl", url + path));
        }
        return obj("TicketFileInfo", files);
    }

    private JsonObject eCard(JsonObject q) {
        for (JsonObject order : orders) {
            for (JsonObject product : list(order, "Products")) {
                if (l(product, "Id") == l(q, "OrderProductId") && l(order, "_CustomerId") == l(q, "CustomerId") && b(product, "IsSeasonTicket")) {
                    return obj("URL", url + "/ecard/" + l(product, "Id"));
                }
            }
        }
        throw new ApiError("UNKNOWN_SEASON_TICKET", "Abonnement introuvable pour ce client");
    }

    private JsonObject generate(JsonObject q) {
        JsonObject t = seasonTicket(q)[0];
        if (!b(t, "IsDemat")) {
            if (!b(t, "IsDematAble")) throw new ApiError("ETICKET_NOT_ALLOWED", "Ce billet ne peut pas être dématérialisé");
            t.addProperty("IsDemat", true);
            t.addProperty("IsDownloadable", true);
            t.addProperty("BarCode", String.format("%016d", Math.floorMod(random.nextLong(), 10_000_000_000_000_000L)));
            t.add("Status", obj("Id", 3, "Label", "Généré"));
        }
        return obj("TicketId", l(t, "TicketId"));
    }

    private JsonObject lend(JsonObject q) {
        JsonObject[] found = seasonTicket(q);
        JsonObject t = found[0], product = found[1], spectator = o(q, "Spectator");
        if (b(t, "IsLent") || !b(t, "IsLendable")) throw new ApiError("LEND_NOT_ALLOWED", "Ce billet ne peut pas être prêté");
        if (l(product, "AllowNumberTicketLent") <= 0) throw new ApiError("LEND_LIMIT_REACHED", "Nombre maximal de prêts atteint");
        if (blank(s(spectator, "FirstName")) || blank(s(spectator, "LastName")) || !String.valueOf(s(spectator, "Email")).contains("@")) {
            throw new ApiError("INVALID_SPECTATOR", "Nom, prénom et e-mail du bénéficiaire sont requis");
        }
        t.addProperty("IsLent", true);
        t.addProperty("IsLendable", false);
        t.addProperty("IsDonationActivate", false);
        t.getAsJsonObject("ZndMarketInfo").addProperty("IsResalable", false);
        t.add("Spectator", obj("FirstName", s(spectator, "FirstName"), "LastName", s(spectator, "LastName"),
                "Email", s(spectator, "Email"), "NumberSpectatorSet", 1));
        product.addProperty("AllowNumberTicketLent", l(product, "AllowNumberTicketLent") - 1);
        for (JsonObject so : subscriptions) {
            for (JsonObject sub : list(so, "Subscriptions")) {
                if (l(sub, "OrderProductId") != l(product, "Id")) continue;
                JsonObject counters = sub.getAsJsonObject("Counters");
                counters.addProperty("NumberOfLend", l(counters, "NumberOfLend") + 1);
                counters.addProperty("RemainingAuthorizedNumberOfLend", l(counters, "RemainingAuthorizedNumberOfLend") - 1);
            }
        }
        return obj("TicketId", l(t, "TicketId"));
    }

    private JsonObject donate(JsonObject q) {
        JsonObject t = ticket(l(q, "TicketId"), l(q, "ClientId"))[0];
        if (!b(t, "IsDonationActivate")) throw new ApiError("DONATION_NOT_ALLOWED", "Ce billet ne peut pas être donné");
        t.add("Status", obj("Id", 9, "Label", "Donné"));
        t.addProperty("IsDonationActivate", false);
        t.addProperty("IsLendable", false);
        t.addProperty("IsDematAble", false);
        t.getAsJsonObject("ZndMarketInfo").addProperty("IsResalable", false);
        long gift = nextId++;
        t.addProperty("_GiftTicketId", gift);
        return obj("GiftTicketId", gift);
    }

    // ---- Resale

    private JsonObject optionList(JsonObject q) {
        JsonArray list = new JsonArray();
        for (JsonObject option : options) if (l(option, "CategoryId") == l(q, "CategoryId")) list.add(copy(option));
        return obj("Options", list);
    }

    private JsonObject resaleStatistics(JsonObject q) {
        int listed = 0;
        for (JsonObject listing : listings) {
            if (l(listing, "_Status") != 1) continue;
            for (JsonObject entry : listed(listing)) {
                JsonObject t = ticket(l(entry, "TicketId"), 0)[0];
                if (l(o(t, "Session"), "Id") == l(q, "SessionId") && l(t, "CategoryId") == l(q, "CategoryId")) listed++;
            }
        }
        JsonArray categories = new JsonArray();
        for (JsonObject category : statistics) {
            if (l(category, "CategoryId") != l(q, "CategoryId")) continue;
            JsonObject c = copy(category);
            for (JsonObject stat : list(c, "Statistics")) stat.addProperty("TotalNumberOfTickets", l(stat, "TotalNumberOfTickets") + listed);
            categories.add(c);
        }
        return obj("Categories", categories);
    }

    private JsonObject listingInformations(JsonObject q) {
        Set<Long> excluded = new HashSet<>();
        for (JsonElement e : a(q, "StatusToBeExcluded")) excluded.add(e.getAsLong());
        long customer = l(q, "CustomerId");
        JsonArray result = new JsonArray();
        for (JsonObject listing : listings) {
            if (l(q, "ListingId") != 0 && l(listing, "Id") != l(q, "ListingId")) continue;
            boolean involved = l(listing, "OwnerCustomerId") == customer;
            for (JsonObject entry : listed(listing)) involved |= l(ticket(l(entry, "TicketId"), 0)[2], "_CustomerId") == customer;
            if (involved && !excluded.contains(l(listing, "_Status"))) result.add(listingView(listing));
        }
        if (l(q, "ListingId") != 0 && result.size() == 0) throw new ApiError("UNKNOWN_LISTING", "Annonce introuvable");
        return obj("Listings", result);
    }

    private JsonObject listingView(JsonObject listing) {
        JsonObject view = copy(listing);
        JsonArray groups = new JsonArray(), chosen = new JsonArray();
        double amount = 0;
        int count = 0;
        for (JsonObject group : list(listing, "BankingInformationsTickets")) {
            JsonArray tickets = new JsonArray();
            for (JsonObject entry : list(group, "Tickets")) {
                JsonObject[] found = ticket(l(entry, "TicketId"), 0);
                JsonObject owner = customer(l(found[2], "_CustomerId"));
                tickets.add(obj("TicketId", l(entry, "TicketId"), "Amount", entry.get("Amount"), "CategoryId", found[0].get("CategoryId"),
                        "Owner", obj("CustomerId", l(owner, "Id"), "FirstName", s(owner, "FirstName"), "LastName", s(owner, "LastName")),
                        "Seating", copy(found[0].getAsJsonObject("Seating"))));
                amount += entry.get("Amount").getAsDouble();
                count++;
            }
            JsonObject g = copy(group);
            g.add("Tickets", tickets);
            groups.add(g);
        }
        for (JsonElement priceId : a(listing, "_OptionPriceIds")) {
            for (JsonObject option : options) if (l(option, "PriceId") == priceId.getAsLong()) chosen.add(copy(option));
        }
        view.add("BankingInformationsTickets", groups);
        view.add("Options", chosen);
        view.addProperty("Amount", amount);
        view.addProperty("NumberOfTickets", count);
        return view;
    }

    private JsonObject createListing(JsonObject q) {
        long customer = l(customer(l(q, "CustomerId")), "Id");
        for (JsonElement priceId : a(q, "OptionPriceIds")) {
            if (options.stream().noneMatch(option -> l(option, "PriceId") == priceId.getAsLong())) {
                throw new ApiError("UNKNOWN_OPTION", "Option inconnue : " + priceId);
            }
        }
        JsonObject listing = obj("Id", nextId++, "OwnerCustomerId", customer, "IsActive", true, "_Status", 1,
                "_OptionPriceIds", a(q, "OptionPriceIds"), "BankingInformationsTickets", new JsonArray());
        putTickets(listing, q, false);
        listings.add(listing);
        return obj("ListingId", l(listing, "Id"));
    }

    private JsonObject addToListing(JsonObject q, boolean update) {
        putTickets(ownListing(q), q, update);
        return new JsonObject();
    }

    /** Checks every ticket of the body, then lists them (or, for an update, re-prices them). */
    private void putTickets(JsonObject listing, JsonObject q, boolean update) {
        long customer = l(q, "CustomerId");
        Set<Long> friends = new HashSet<>();
        for (JsonElement id : a(customer(customer), "_Friends")) friends.add(id.getAsLong());
        int count = 0;
        for (int pass = 0; pass < 2; pass++) {
            for (JsonObject group : list(q, "BankingInformationsTickets")) {
                for (JsonObject entry : list(group, "Tickets")) {
                    JsonObject[] found = ticket(l(entry, "TicketId"), 0);
                    JsonObject t = found[0], market = t.getAsJsonObject("ZndMarketInfo");
                    long owner = l(found[2], "_CustomerId");
                    if (pass == 0) {
                        count++;
                        checkListable(listing, group, entry, market, owner, customer, friends, update);
                        continue;
                    }
                    if (update && l(group, "BankingInformationsIdToBeApplied") == 0) {
                        // A price update without banking data keeps each ticket in its group.
                        for (JsonObject listed : listed(listing)) if (l(listed, "TicketId") == l(t, "TicketId")) listed.add("Amount", entry.get("Amount"));
                        market.add("ListingPrice", entry.get("Amount"));
                        continue;
                    }
                    removeEntry(listing, l(t, "TicketId"));
                    JsonObject target = null;
                    for (JsonObject g : list(listing, "BankingInformationsTickets")) {
                        if (l(g, "BankingInformationsIdToBeApplied") == l(group, "BankingInformationsIdToBeApplied")) target = g;
                    }
                    if (target == null) {
                        target = obj("BankingInformationsIdToBeApplied", group.get("BankingInformationsIdToBeApplied"),
                                "BankingInformations", group.get("BankingInformations"), "Tickets", new JsonArray());
                        listing.getAsJsonArray("BankingInformationsTickets").add(target);
                    }
                    target.getAsJsonArray("Tickets").add(obj("TicketId", l(t, "TicketId"), "Amount", entry.get("Amount")));
                    market.addProperty("ListingId", l(listing, "Id"));
                    market.addProperty("ListingStatus", 1);
                    market.addProperty("ListingIsActive", b(listing, "IsActive"));
                    market.addProperty("ListingIsOwner", owner == customer);
                    market.add("ListingPrice", entry.get("Amount"));
                    if (!market.has("ListingDate")) market.addProperty("ListingDate", format(System.currentTimeMillis()));
                }
            }
            if (count == 0) throw new ApiError("NO_TICKET", "Aucun billet à mettre en vente");
        }
    }

    private void checkListable(JsonObject listing, JsonObject group, JsonObject entry, JsonObject market, long owner, long customer,
                               Set<Long> friends, boolean update) {
        if (owner != customer && !friends.contains(owner)) throw new ApiError("NOT_OWNER", "Ce billet n'appartient ni au client ni à un ami");
        if (!b(market, "IsResalable")) throw new ApiError("RESALE_NOT_ALLOWED", "Ce billet ne peut pas être revendu");
        boolean inListing = l(market, "ListingId") == l(listing, "Id");
        if (update != inListing && (update || l(market, "ListingId") != 0)) {
            throw new ApiError(update ? "TICKET_NOT_LISTED" : "ALREADY_LISTED", update ? "Ce billet n'est pas dans l'annonce" : "Ce billet est déjà en vente");
        }
        double amount = entry.has("Amount") ? entry.get("Amount").getAsDouble() : 0;
        double min = market.has("MiniAllowedResalePrice") ? market.get("MiniAllowedResalePrice").getAsDouble() : 0;
        double max = market.has("MaxiAllowedResalePrice") ? market.get("MaxiAllowedResalePrice").getAsDouble() : Double.MAX_VALUE;
        if (amount <= 0 || amount < min || amount > max) {
            throw new ApiError("PRICE_OUT_OF_RANGE", String.format("Le prix doit être compris entre %.2f et %.2f €", min, max));
        }
        boolean knownBank = false;
        for (long id : new long[] {owner, customer}) {
            for (JsonElement bank : a(customer(id), "BankingInformations")) knownBank |= l(bank.getAsJsonObject(), "Id") == l(group, "BankingInformationsIdToBeApplied");
        }
        boolean keepBank = update && l(group, "BankingInformationsIdToBeApplied") == 0;
        if (!keepBank && !knownBank && blank(s(o(group, "BankingInformations"), "IBAN"))) throw new ApiError("BANKING_REQUIRED", "Coordonnées bancaires manquantes");
    }

    /** A copy of the listing's state (server-side keys included), or null. */
    synchronized JsonObject listing(long id) {
        for (JsonObject listing : listings) if (l(listing, "Id") == id) return listing.deepCopy();
        return null;
    }

    private JsonObject removeFromListing(JsonObject q) {
        // The listing's owner may remove any ticket; another customer only their own tickets.
        boolean ownTickets = a(q, "TicketIds").size() > 0;
        for (JsonElement id : a(q, "TicketIds")) ownTickets &= l(ticket(id.getAsLong(), 0)[2], "_CustomerId") == l(q, "CustomerId");
        JsonObject listing = ownListing(q, ownTickets);
        for (JsonElement id : a(q, "TicketIds")) {
            if (!removeEntry(listing, id.getAsLong())) throw new ApiError("TICKET_NOT_LISTED", "Ce billet n'est pas dans l'annonce");
            clearMarket(ticket(id.getAsLong(), 0)[0]);
        }
        if (listed(listing).isEmpty()) {
            listing.addProperty("_Status", 2);
            listing.addProperty("IsActive", false);
        }
        return new JsonObject();
    }

    private JsonObject setListingActive(JsonObject q, boolean active) {
        JsonObject listing = ownListing(q);
        listing.addProperty("IsActive", active);
        for (JsonObject entry : listed(listing)) ticket(l(entry, "TicketId"), 0)[0].getAsJsonObject("ZndMarketInfo").addProperty("ListingIsActive", active);
        return new JsonObject();
    }

    private JsonObject cancelListing(JsonObject q) {
        JsonObject listing = ownListing(q);
        listing.addProperty("_Status", 2);
        listing.addProperty("IsActive", false);
        for (JsonObject entry : listed(listing)) clearMarket(ticket(l(entry, "TicketId"), 0)[0]);
        return new JsonObject();
    }

    /** The body's listing, owned by CustomerId (unless anyOwner) and still on sale. */
    private JsonObject ownListing(JsonObject q) {
        return ownListing(q, false);
    }

    private JsonObject ownListing(JsonObject q, boolean anyOwner) {
        for (JsonObject listing : listings) {
            if (l(listing, "Id") != l(q, "ListingId")) continue;
            if (!anyOwner && l(listing, "OwnerCustomerId") != l(q, "CustomerId")) throw new ApiError("NOT_OWNER", "Cette annonce n'appartient pas au client");
            if (l(listing, "_Status") != 1) throw new ApiError("LISTING_CLOSED", "Cette annonce n'est plus en vente");
            return listing;
        }
        throw new ApiError("UNKNOWN_LISTING", "Annonce introuvable");
    }

    private List<JsonObject> listed(JsonObject listing) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject group : list(listing, "BankingInformationsTickets")) entries.addAll(list(group, "Tickets"));
        return entries;
    }

    private boolean removeEntry(JsonObject listing, long ticketId) {
        for (JsonObject group : list(listing, "BankingInformationsTickets")) {
            JsonArray tickets = group.getAsJsonArray("Tickets");
            for (int i = 0; i < tickets.size(); i++) {
                if (l(tickets.get(i).getAsJsonObject(), "TicketId") == ticketId) {
                    tickets.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    private void clearMarket(JsonObject t) {
        JsonObject market = t.getAsJsonObject("ZndMarketInfo");
        for (String key : new String[] {"ListingId", "ListingStatus", "ListingPrice", "ListingDate"}) market.remove(key);
        market.addProperty("ListingIsActive", false);
        market.addProperty("ListingIsOwner", false);
    }

    // ---- Subscriptions, survey, payment, third party

    private JsonObject subscriberOrders(JsonObject q) {
        long customer = l(customer(l(q, "CustomerId")), "Id");
        JsonArray result = new JsonArray();
        for (JsonObject so : subscriptions) if (l(so, "_CustomerId") == customer) result.add(copy(so));
        return obj("Orders", result);
    }

    private JsonObject subscription(long orderId, long customer) {
        for (JsonObject so : subscriptions) {
            if (l(so, "OrderId") != orderId) continue;
            if (customer != 0 && l(so, "_CustomerId") != customer) throw new ApiError("NOT_OWNER", "Cette commande n'appartient pas au client");
            return so;
        }
        throw new ApiError("UNKNOWN_ORDER", "Commande inconnue : " + orderId);
    }

    private JsonObject terminate(JsonObject q) {
        JsonObject so = subscription(l(q, "OrderId"), l(q, "CustomerId"));
        if (list(so, "Subscriptions").stream().noneMatch(sub -> l(sub, "OrderProductId") == l(q, "OrderProductId"))) {
            throw new ApiError("UNKNOWN_SEASON_TICKET", "Abonnement introuvable dans cette commande");
        }
        if (b(so, "_Terminated")) throw new ApiError("ALREADY_TERMINATED", "La résiliation a déjà été demandée");
        so.addProperty("_Terminated", true);
        so.add("Status", obj("Id", 5, "Label", "Résiliation demandée"));
        return new JsonObject();
    }

    private JsonObject surveyInformations(JsonObject q) {
        for (JsonObject survey : surveys) {
            if (s(survey, "Code").equals(s(q, "SurveyCode"))) return obj("Surveys", Json.array(List.of(copy(survey))));
        }
        throw new ApiError("UNKNOWN_SURVEY", "Questionnaire inconnu : " + s(q, "SurveyCode"));
    }

    private JsonObject surveyResponses(JsonObject q) {
        subscription(l(q, "OrderId"), 0);
        JsonArray answered = new JsonArray();
        for (JsonObject product : list(q, "SurveyResponses")) {
            for (JsonObject answer : list(product, "Responses")) {
                JsonObject response = null;
                for (JsonObject survey : surveys) {
                    for (JsonObject question : list(survey, "Questions")) {
                        if (l(question, "Id") != l(answer, "QuestionId")) continue;
                        for (JsonObject r : list(question, "Responses")) if (l(r, "Id") == l(answer, "ResponseId")) response = r;
                    }
                }
                if (response == null) throw new ApiError("UNKNOWN_RESPONSE", "Réponse inconnue");
                if (b(response, "IsOpen") && blank(s(answer, "ResponseTextContent"))) throw new ApiError("RESPONSE_TEXT_REQUIRED", "Merci de préciser votre réponse");
                surveyAnswers.add(obj("OrderId", l(q, "OrderId"), "OrderProductId", l(product, "OrderProductId"), "Answer", answer));
                answered.add(obj("Code", s(response, "Code"), "Id", l(response, "Id"), "Label", s(response, "Content")));
            }
        }
        return obj("SurveyResponses", answered);
    }

    private static boolean unpaid(JsonObject schedule) {
        return b(schedule, "IsRejected") && !b(schedule, "IsRegularized");
    }

    private JsonObject paymentLink(JsonObject q) {
        JsonObject so = subscription(l(q, "OrderId"), l(q, "CustomerId"));
        BigDecimal total = BigDecimal.ZERO;
        JsonArray ids = a(q, "ScheduledPaymentIdsToBeRegularized");
        if (ids.size() == 0) throw new ApiError("NOTHING_TO_PAY", "Aucune échéance à régulariser");
        for (JsonElement id : ids) {
            JsonObject schedule = null;
            for (JsonObject payment : list(so, "Payments")) for (JsonObject e : list(payment, "Schedule")) if (l(e, "Id") == id.getAsLong()) schedule = e;
            if (schedule == null || !unpaid(schedule)) throw new ApiError("NOT_UNPAID", "Cette échéance n'est pas impayée : " + id);
            total = total.add(schedule.get("Amount").getAsBigDecimal());
        }
        if (!q.has("Amount") || total.compareTo(q.get("Amount").getAsBigDecimal()) != 0) {
            throw new ApiError("AMOUNT_MISMATCH", "Le montant ne correspond pas aux échéances (" + total + " €)");
        }
        String id = newToken().substring(0, 12);
        payments.put(id, obj("OrderId", l(so, "OrderId"), "Ids", ids, "Amount", total, "CallbackURL", s(q, "CallbackURL"), "Paid", false));
        return obj("URL", url + "/payment/" + id);
    }

    /** Settles the order's unpaid instalments (those of its pending payment links, if any). */
    synchronized boolean settle(long orderId) {
        JsonObject so;
        try {
            so = subscription(orderId, 0);
        } catch (ApiError e) {
            return false;
        }
        Set<Long> ids = new HashSet<>();
        for (JsonObject payment : payments.values()) {
            if (l(payment, "OrderId") != orderId || b(payment, "Paid")) continue;
            payment.addProperty("Paid", true);
            for (JsonElement id : a(payment, "Ids")) ids.add(id.getAsLong());
        }
        boolean changed = false, unpaidLeft = false;
        for (JsonObject payment : list(so, "Payments")) {
            for (JsonObject schedule : list(payment, "Schedule")) {
                if (unpaid(schedule) && (ids.isEmpty() || ids.contains(l(schedule, "Id")))) {
                    schedule.addProperty("IsRegularized", true);
                    schedule.addProperty("RegularizationDate", format(System.currentTimeMillis()));
                    so.addProperty("CashedAmount", so.get("CashedAmount").getAsBigDecimal().add(schedule.get("Amount").getAsBigDecimal()));
                    changed = true;
                }
                unpaidLeft |= unpaid(schedule);
            }
        }
        JsonObject c = customer(l(so, "_CustomerId"));
        if (changed && !unpaidLeft && b(c, "IsBlocked")) {
            c.addProperty("IsBlocked", false);
            c.addProperty("StatusCode", "ACTIF");
        }
        return changed;
    }

    private JsonObject secureToken(JsonObject q) {
        JsonObject c = customer(l(q, "CustomerId"));
        String token = newToken();
        secureTokens.put(token, obj("Customer", c, "ThirdPartyId", l(q, "ThirdPartyId"), "Data", a(q, "DatasToBeSent")));
        return obj("Token", token);
    }

    // ---- Relation groups (next season)

    private JsonObject group(long id) {
        for (JsonObject g : groups) if (l(g, "Id") == id) return g;
        throw new ApiError("UNKNOWN_GROUP", "Groupe inconnu : " + id);
    }

    private static JsonObject member(JsonObject group, long customer) {
        for (JsonObject m : list(group, "Members")) if (l(m, "CustomerId") == customer) return m;
        return null;
    }

    private JsonObject relationGroups(JsonObject q) {
        long customer = l(customer(l(q, "CustomerId")), "Id");
        JsonArray result = new JsonArray();
        for (JsonObject g : groups) {
            if ((l(q, "GroupId") == 0 || l(g, "Id") == l(q, "GroupId")) && (l(g, "InvitingCustomerId") == customer || member(g, customer) != null)) {
                result.add(copy(g));
            }
        }
        return obj("Groups", result);
    }

    private JsonObject createGroup(JsonObject q) {
        JsonObject c = customer(l(q, "CustomerId"));
        if (!b(c, "_GroupEligible")) throw new ApiError("GROUP_NOT_ELIGIBLE", "Client non éligible aux groupes");
        for (JsonObject g : groups) {
            JsonObject m = member(g, l(c, "Id"));
            if (l(g, "InvitingCustomerId") == l(c, "Id") || m != null && l(m, "RelationStatusId") == 2) {
                throw new ApiError("ALREADY_IN_GROUP", "Le client fait déjà partie d'un groupe");
            }
        }
        // The owner is the group's first member (the app looks the inviter up among the members).
        JsonArray members = new JsonArray();
        members.add(obj("CustomerId", l(c, "Id"), "Email", s(c, "Email"), "FirstName", s(c, "FirstName"), "LastName", s(c, "LastName"),
                "RelationStatusId", 2, "ResponseDate", format(System.currentTimeMillis())));
        groups.add(obj("Id", nextId++, "InvitingCustomerId", l(c, "Id"), "MaxNumberOfMembers", 4, "Members", members, "_EventId", l(q, "EventId")));
        return new JsonObject();
    }

    private JsonObject deleteGroup(JsonObject q) {
        JsonObject g = group(l(q, "GroupId"));
        if (l(g, "InvitingCustomerId") != l(q, "CustomerId")) throw new ApiError("NOT_OWNER", "Seul le créateur peut supprimer le groupe");
        groups.remove(g);
        return new JsonObject();
    }

    private JsonObject invite(JsonObject q) {
        JsonObject g = group(l(q, "GroupId"));
        JsonObject invited = customer(l(q, "InvitedCustomerId"));
        if (l(g, "InvitingCustomerId") != l(q, "CustomerId")) throw new ApiError("NOT_OWNER", "Seul le créateur peut inviter");
        if (member(g, l(invited, "Id")) != null) throw new ApiError("ALREADY_IN_GROUP", "Ce client est déjà invité");
        if (a(g, "Members").size() >= l(g, "MaxNumberOfMembers")) throw new ApiError("GROUP_FULL", "Le groupe est complet");
        g.getAsJsonArray("Members").add(obj("CustomerId", l(invited, "Id"), "Email", s(invited, "Email"), "FirstName", s(invited, "FirstName"),
                "LastName", s(invited, "LastName"), "RelationStatusId", 1, "ResponseDate", format(System.currentTimeMillis())));
        return new JsonObject();
    }

    private JsonObject answerInvitation(JsonObject q, int status) {
        JsonObject m = member(group(l(q, "GroupId")), l(q, "CustomerId"));
        if (m == null || l(m, "RelationStatusId") != 1) throw new ApiError("NO_INVITATION", "Aucune invitation en attente");
        m.addProperty("RelationStatusId", status);
        m.addProperty("ResponseDate", format(System.currentTimeMillis()));
        return new JsonObject();
    }

    private JsonObject removeMember(JsonObject q) {
        JsonObject g = group(l(q, "GroupId"));
        JsonObject m = member(g, l(q, "InvitedCustomerId"));
        if (m == null) throw new ApiError("NOT_IN_GROUP", "Ce client n'est pas dans le groupe");
        if (l(g, "InvitingCustomerId") != l(q, "CustomerId") && l(q, "InvitedCustomerId") != l(q, "CustomerId")) {
            throw new ApiError("NOT_OWNER", "Seul le créateur peut retirer un membre");
        }
        g.getAsJsonArray("Members").remove(m);
        return new JsonObject();
    }

    // ---- IBAN and holder photo service (/app.php/api/rest/ws_extent_*)

    synchronized JsonObject iban(String name, JsonObject q) {
        if (name.equals("ws_extent_session_open")) {
            if (!Objects.equals(s(accounts, "ibanUser"), s(q, "username")) || !Objects.equals(s(accounts, "ibanPassword"), s(q, "userpass"))) {
                throw new ApiError("IBAN_AUTH", "Identifiants du service IBAN incorrects");
            }
            String token = newToken();
            ibanSessions.put(token, new JsonObject());
            return obj("data", obj("session_token", token));
        }
        JsonObject session = ibanSessions.get(s(q, "session_token"));
        if (session == null) throw new ApiError("IBAN_SESSION", "Session du service IBAN inconnue");
        switch (name) {
            case "ws_extent_set_data_session":
                JsonObject data = o(q, "data");
                if (blank(s(data, "num_client")) || !String.valueOf(s(data, "email")).contains("@")) {
                    throw new ApiError("IBAN_DATA", "Client ou e-mail manquant");
                }
                session.add("data", data);
                return obj("data", obj("data", obj("session_token", s(q, "session_token"))));
            case "ws_extent_run_process":
                if (!session.has("data")) throw new ApiError("IBAN_DATA", "Aucune demande à traiter");
                ibanChanges.add(session.remove("data"));
                return new JsonObject();
            case "ws_extent_get_link_document":
                return obj("data", obj("url", url + "/photo/" + s(q, "num_client") + ".png"));
            default:
                throw new ApiError("UNKNOWN_METHOD", "Méthode inconnue : " + name);
        }
    }

    // ---- Helpers

    String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    static JsonObject copy(JsonObject o) {
        return (JsonObject) Json.out(o);
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : a(o, key)) result.add(e.getAsJsonObject());
        return result;
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    static String format(long millis) {
        return new SimpleDateFormat(DATE).format(millis);
    }

    private static long parse(String date) {
        try {
            return new SimpleDateFormat(DATE).parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    /** Replaces every relative date ("@-10d", "@+3dT20:45") of the seed data with a date. */
    private static JsonElement resolveDates(JsonElement e, long now) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String key : new ArrayList<>(o.keySet())) o.add(key, resolveDates(o.get(key), now));
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, resolveDates(array.get(i), now));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(now);
                Matcher offset = OFFSET.matcher(m.group(1));
                while (offset.find()) {
                    int field = "d".equals(offset.group(2)) ? Calendar.DAY_OF_MONTH : "h".equals(offset.group(2)) ? Calendar.HOUR_OF_DAY : Calendar.MINUTE;
                    c.add(field, Integer.parseInt(offset.group(1)));
                }
                if (m.group(2) != null) {
                    c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(2)));
                    c.set(Calendar.MINUTE, Integer.parseInt(m.group(3)));
                    c.set(Calendar.SECOND, 0);
                }
                return new JsonPrimitive(format(c.getTimeInMillis()));
            }
        }
        return e;
    }
}
