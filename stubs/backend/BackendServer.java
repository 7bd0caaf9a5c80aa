/*
 * Serves every request through one context on a loopback HttpServer, after start has loaded the
 * data from the backend.data file, the /backend-data.json resource or stubs/backend-data.json, in
 * that order. Paths under /signin/ go to SignIn. Other POST bodies are parsed as JSON objects and
 * passed to Backend: those under /app.php/api/rest/ go to iban, and the rest go to call, keyed by
 * their last path segment and carrying the AuthToken header. API errors, including bodies that
 * cannot be parsed, come back as HTTP 200 JSON envelopes. Other methods get HTML pages, rendered
 * while holding the Backend lock, and a runtime exception there gives a 404. The static helpers
 * act on the last started server and give null or false when none is current.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Map;

import static backend.Json.b;
import static backend.Json.l;
import static backend.Json.o;
import static backend.Json.s;

/**
 * Stand-in for the club's servers (not part of the app): one JDK HttpServer on 127.0.0.1 that
 * answers the ticketing backend (POST .../&lt;Endpoint&gt;, routed by the last path segment, so any
 * service prefix from the settings works), the IBAN and photo service (POST
 * /app.php/api/rest/ws_extent_*), the web sign-in service (/signin/*, see SignIn), the payment page
 * behind GetPaymentLink, and the simple pages the settings link to. State: see Backend.
 * Start: {@code BackendServer.start(0)} (0 = a free port), or {@code main} with a port argument.
 */
public final class BackendServer {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final Map<String, String> PAGES = Map.of(
            "faq", "Foire aux questions", "cgu", "Conditions générales d'utilisation", "cgv", "Conditions générales de vente",
            "forgotten-password", "Mot de passe oublié", "feedback", "Votre avis", "customer-account", "Mon compte client",
            "resale-rules", "Revente officielle");
    private static volatile BackendServer current;

    private final HttpServer http;
    private final Backend backend;
    private final SignIn signIn;
    private final String url;
    private volatile String lastIdentityHash;

    private BackendServer(HttpServer http, Backend backend) {
        this.http = http;
        this.backend = backend;
        this.signIn = new SignIn(backend);
        this.url = backend.url;
    }

    /** Starts a server on the port (0 = free port) and sets System property backend.url to it. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String url = "http://127.0.0.1:" + http.getAddress().getPort();
        BackendServer server;
        try {
            server = new BackendServer(http, new Backend(url, readData()));
        } catch (Exception e) {
            http.stop(0);
            throw new IOException("Backend stand-in: cannot load its data", e);
        }
        http.createContext("/", server::handle);
        http.start();
        System.setProperty("backend.url", url);
        current = server;
        return server;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening on " + server.url());
    }

    /** The server started last, or null. */
    public static BackendServer current() {
        return current;
    }

    /**
     * Marks the payment of this order as made, as the payment provider would: its unpaid
     * instalments are settled and the customer is unblocked once nothing is left unpaid.
     * Returns false if nothing was unpaid.
     */
    public static boolean setPaid(long orderId) {
        return current != null && current.backend.settle(orderId);
    }

    /** The x-identity-hash header of the last API request (null when it had none). */
    public static String lastIdentityHash() {
        return current == null ? null : current.lastIdentityHash;
    }

    /** The customer to whom SetTokenToCustomer issued this identity token, or null. */
    public static Long identityOwner(String identityToken) {
        return current == null ? null : current.backend.identityOwner(identityToken);
    }

    /** The state of this resale listing (a copy; server-side keys start with _), or null. */
    public static JsonObject listing(long id) {
        return current == null ? null : current.backend.listing(id);
    }

    public String url() {
        return url;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        if (current == this) current = null;
    }

    private static String readData() throws IOException {
        String path = System.getProperty("backend.data");
        if (path != null) return Files.readString(Paths.get(path));
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return Files.readString(Paths.get("stubs/backend-data.json"));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/signin/")) {
                signIn.handle(ex, name, body);
            } else if ("POST".equals(ex.getRequestMethod())) {
                JsonObject answer;
                lastIdentityHash = ex.getRequestHeaders().getFirst("x-identity-hash");
                try {
                    String text = new String(body, StandardCharsets.UTF_8);
                    JsonObject request = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                    answer = path.startsWith("/app.php/api/rest/") ? backend.iban(name, request)
                            : backend.call(name, request, ex.getRequestHeaders().getFirst("AuthToken"));
                } catch (Backend.ApiError e) {
                    answer = e.envelope();
                } catch (RuntimeException e) {
                    answer = new Backend.ApiError("INVALID_REQUEST", "Requête invalide : " + e).envelope();
                }
                send(ex, 200, "application/json; charset=utf-8", answer.toString());
            } else {
                page(ex, path, SignIn.params(ex.getRequestURI().getRawQuery()));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** The GET pages: links from the settings, e-tickets, season cards, catering, payment, images. */
    private void page(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        String[] parts = path.split("/");
        String id = parts.length > 2 ? parts[2].replace(".pkpass", "").replace(".png", "") : "";
        synchronized (backend) {
            try {
                if (parts.length == 3 && parts[1].equals("pages") && PAGES.containsKey(id)) {
                    html(ex, 200, PAGES.get(id), "<p>Page « " + escape(PAGES.get(id)) + " » du club"
                            + (query.containsKey("lang") ? " (" + escape(query.get("lang")) + ")" : "") + ".</p>");
                } else if (parts.length == 3 && (parts[1].equals("p") || parts[1].equals("passes") || parts[1].equals("pdf"))) {
                    JsonObject t = backend.ticket(Long.parseLong(id), 0)[0];
                    if (!b(t, "IsDemat")) throw new Backend.ApiError("ETICKET_NOT_GENERATED", "");
                    html(ex, 200, "E-billet " + id, "<p>" + escape(s(o(t, "Session"), "Name")) + " – " + escape(s(o(t, "Session"), "Date"))
                            + "</p><p>" + escape(s(o(t, "Seating"), "Stand")) + ", rang " + escape(s(o(t, "Seating"), "Row"))
                            + ", place " + escape(s(o(t, "Seating"), "SeatNumber")) + "</p><p class=\"barcode\">" + escape(s(t, "BarCode")) + "</p>");
                } else if (parts.length == 3 && parts[1].equals("ecard")) {
                    ecard(ex, Long.parseLong(id));
                } else if (path.equals("/catering")) {
                    JsonObject token = backend.secureTokens.get(query.get("token"));
                    if (token == null) {
                        html(ex, 403, "Restauration", "<p>Jeton invalide.</p>");
                    } else {
                        html(ex, 200, "Restauration", "<p>Bonjour " + escape(s(o(token, "Customer"), "FirstName")) + ", commandez votre repas.</p>");
                    }
                } else if (parts.length == 3 && parts[1].equals("payment") && backend.payments.containsKey(id)) {
                    JsonObject payment = backend.payments.get(id);
                    if (b(payment, "Paid")) {
                        ex.getResponseHeaders().set("Location", s(payment, "CallbackURL"));
                        send(ex, 302, "text/plain", "");
                    } else {
                        html(ex, 200, "Paiement", "<p class=\"status\">unpaid</p><p>Commande " + l(payment, "OrderId") + " : "
                                + payment.get("Amount").getAsBigDecimal() + " € à régler. Paiement en attente.</p>");
                    }
                } else if (parts.length == 3 && (parts[1].equals("photo") || parts[1].equals("logo"))) {
                    send(ex, 200, "image/png", PNG);
                } else {
                    html(ex, 404, "Introuvable", "<p>Page introuvable.</p>");
                }
            } catch (RuntimeException e) {
                html(ex, 404, "Introuvable", "<p>Document introuvable.</p>");
            }
        }
    }

    private void ecard(HttpExchange ex, long orderProductId) throws IOException {
        for (JsonObject order : backend.orders) {
            for (JsonObject product : Backend.list(order, "Products")) {
                if (l(product, "Id") != orderProductId || !b(product, "IsSeasonTicket")) continue;
                JsonObject c = backend.customer(l(order, "_CustomerId"));
                JsonElement first = product.getAsJsonArray("Tickets").get(0);
                html(ex, 200, "Carte d'abonné", "<p>" + escape(s(c, "FirstName") + " " + s(c, "LastName")) + "</p><p>Abonnement n° "
                        + orderProductId + " – " + escape(s(o(first.getAsJsonObject(), "Seating"), "Stand")) + "</p>");
                return;
            }
        }
        html(ex, 404, "Introuvable", "<p>Carte introuvable.</p>");
    }

    static void html(HttpExchange ex, int status, String title, String body) throws IOException {
        send(ex, status, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>");
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
