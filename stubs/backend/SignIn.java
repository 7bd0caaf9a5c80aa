/*
 * Each request has its query parameters merged with those of a form or JSON body, where a body
 * value replaces a query value of the same name, and is then handled while locked on the backend.
 * The calls must come in order: authorize stores a fresh code mapped to the matching account,
 * token removes that code and records a new access token for the account in the backend's
 * accessTokens, and clientid looks the bearer token up there.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static backend.Json.l;
import static backend.Json.obj;
import static backend.Json.s;

/**
 * Stand-in for the web sign-in service (not part of the app), under /signin/:
 * - GET or POST authorize (client_id, redirect_uri, state, email, password): with the right
 *   e-mail and password, a 302 to redirect_uri?code=...&state=...; otherwise an HTML sign-in form.
 * - POST token (grant_type=authorization_code, code): {"access_token","token_type","expires_in"},
 *   or 400 {"error":"invalid_grant"}. A code works once.
 * - GET or POST clientid (header "Authorization: Bearer <token>" or access_token=): {"clientId":N},
 *   404 {"error":"CLIENT_NOT_FOUND","message":"CLIENT_NOT_FOUND"} for an account with no client,
 *   401 {"error":"invalid_token"} for an unknown token.
 * Parameters are read from the query, a form body or a JSON body.
 */
final class SignIn {
    private final Backend backend;
    private final Map<String, JsonObject> codes = new HashMap<>();

    SignIn(Backend backend) {
        this.backend = backend;
    }

    void handle(HttpExchange ex, String name, byte[] body) throws IOException {
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) p.put(e.getKey(), e.getValue().getAsString());
        } else {
            p.putAll(params(text));
        }
        synchronized (backend) {
            switch (name) {
                case "authorize": authorize(ex, p); break;
                case "token": token(ex, p); break;
                case "clientid": clientId(ex, p); break;
                default: BackendServer.send(ex, 404, "application/json", obj("error", "not_found").toString());
            }
        }
    }

    private void authorize(HttpExchange ex, Map<String, String> p) throws IOException {
        String redirect = p.getOrDefault("redirect_uri", "monabo://login");
        if (!s(backend.accounts, "signInClientId").equals(p.get("client_id")) || !redirect.startsWith("monabo://")) {
            BackendServer.html(ex, 400, "Connexion", "<p>Application ou adresse de retour inconnue.</p>");
            return;
        }
        String error = "";
        if (p.containsKey("email")) {
            JsonObject account = backend.account(p.get("email"), p.get("password"));
            if (account != null) {
                String code = backend.newToken();
                codes.put(code, account);
                String state = p.containsKey("state") ? "&state=" + enc(p.get("state")) : "";
                ex.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(code) + state);
                BackendServer.send(ex, 302, "text/plain", "");
                return;
            }
            error = "<p class=\"error\">E-mail ou mot de passe incorrect.</p>";
        }
        StringBuilder hidden = new StringBuilder();
        for (String key : new String[] {"client_id", "redirect_uri", "state"}) {
            if (p.containsKey(key)) hidden.append("<input type=\"hidden\" name=\"").append(key).append("\" value=\"").append(BackendServer.escape(p.get(key))).append("\">");
        }
        BackendServer.html(ex, 200, "Connexion", error + "<form method=\"post\" action=\"authorize\">" + hidden
                + "<label>E-mail <input type=\"email\" name=\"email\"></label><label>Mot de passe <input type=\"password\" name=\"password\"></label>"
                + "<button type=\"submit\">Se connecter</button></form>");
    }

    private void token(HttpExchange ex, Map<String, String> p) throws IOException {
        if (!"authorization_code".equals(p.get("grant_type"))) {
            BackendServer.send(ex, 400, "application/json", obj("error", "unsupported_grant_type").toString());
            return;
        }
        JsonObject account = codes.remove(String.valueOf(p.get("code")));
        if (account == null) {
            BackendServer.send(ex, 400, "application/json", obj("error", "invalid_grant", "error_description", "Code inconnu ou déjà utilisé").toString());
            return;
        }
        String token = backend.newToken();
        backend.accessTokens.put(token, account);
        BackendServer.send(ex, 200, "application/json", obj("access_token", token, "token_type", "Bearer", "expires_in", 3600).toString());
    }

    private void clientId(HttpExchange ex, Map<String, String> p) throws IOException {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : p.get("access_token");
        JsonObject account = token == null ? null : backend.accessTokens.get(token);
        if (account == null) {
            BackendServer.send(ex, 401, "application/json", obj("error", "invalid_token", "message", "invalid_token").toString());
        } else if (!account.has("Id")) {
            BackendServer.send(ex, 404, "application/json", obj("error", "CLIENT_NOT_FOUND", "message", "CLIENT_NOT_FOUND").toString());
        } else {
            BackendServer.send(ex, 200, "application/json", obj("clientId", l(account, "Id")).toString());
        }
    }

    static Map<String, String> params(String query) {
        Map<String, String> p = new HashMap<>();
        if (query == null || query.isEmpty()) return p;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
