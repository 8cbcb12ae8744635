// Stand-in for the app's server and the Eitaa API on this machine, its state seeded from data.json.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.LocalDate;
import java.util.*;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    public static final JsonArray checked = new JsonArray();
    private static final Map<String, JsonObject> users = new HashMap<>();
    private static JsonObject data;

    public static synchronized void start() throws IOException {
        if (data != null) return;
        data = JsonParser.parseReader(new FileReader("stubs/server/data.json", UTF_8)).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8931), 0);
        http.createContext("/", StubServer::handle);
        http.start();
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            if (field.contains("=")) form.put(field.split("=")[0], URLDecoder.decode(field.split("=", 2)[1], UTF_8));
        }
        int code = 200;
        String body;
        try {
            body = answer(exchange.getRequestURI().getPath().substring(1), form, users.get(exchange.getRequestHeaders().getFirst("token")));
        } catch (Exception e) {
            code = 400;
            body = e.getMessage();
        }
        byte[] bytes = body.getBytes(UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static String answer(String path, Map<String, String> form, JsonObject user) throws Exception {
        JsonArray orders = data.getAsJsonArray("orders"), items = new JsonArray();
        JsonObject shop = data.getAsJsonObject("shop");
        switch (path) {
            case "start":
                String token = "token-" + form.get("android_id");
                users.putIfAbsent(token, json("{payments:[],coin:" + data.get("coin") + "}"));
                return "{token:'" + token + "',coin:" + users.get(token).get("coin") + ",config:" + data.get("config")
                        + ",offer:" + data.get("offer") + ",notices:" + data.get("notices") + "}";
            case "eitaa/chat":
                JsonObject chat = find(data.getAsJsonArray("chats"), "id", form.get("chat").replaceAll(".*/", ""));
                return chat == null ? "{status:'fail',code:513,data:'CHAT_INVALID'}" : "{status:'ok',data:" + chat + "}";
            case "eitaa/photo":
                return Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get("stubs/server/photo.png")));
        }
        if (user == null) throw new Exception("login_required");
        JsonArray payments = user.getAsJsonArray("payments");
        switch (path) {
            case "Z2V0T3JkZXJzVG9DaGVjay5waHA=":
                return data.get("check").toString();
            case "b3JkZXJzQ2hlY2tlZC5waHA=":
                checked.add(json("{order_type:'" + form.get("order_type") + "',orders:" + form.get("orders") + "}"));
                return user.get("coin").toString();
            case "Z2V0UHJvZHVjdEl0ZW1zLnBocA==":
                return shop.toString();
            case "c2V0UGF5bWVudC5waHA=":
                items.addAll(shop.getAsJsonObject("products").getAsJsonArray("items"));
                items.addAll(shop.getAsJsonObject("specialProducts").getAsJsonArray("items"));
                JsonObject product = find(items, "sku", form.get("product_id"));
                if (product == null) throw new Exception("product_not_found");
                if (find(payments, "orderId", form.get("order_id")) != null) throw new Exception("already_paid");
                user.addProperty("coin", user.get("coin").getAsInt() + product.get("coin").getAsInt());
                JsonObject payment = json("{coin:" + product.get("coin") + ",price:" + product.get("price") + ",date:'" + LocalDate.now() + "'}");
                payment.addProperty("orderId", form.get("order_id"));
                payments.add(payment);
                return "{payment:" + payment + ",coinBalance:" + user.get("coin") + "}";
            case "getPayments":
                return payments.toString();
            case "getOrders":
                return orders.toString();
            case "Y2FuY2VsT3JkZXIucGhw":
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(data.get("key").getAsString().getBytes(), "AES"));
                JsonObject order = find(orders, "orderId", new String(cipher.doFinal(Base64.getDecoder().decode(form.get("order_id")))));
                if (order == null) throw new Exception("order_not_found");
                orders.remove(order);
                return "ok";
        }
        throw new Exception("not_found");
    }

    private static JsonObject json(String text) { return JsonParser.parseString(text).getAsJsonObject(); }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) if (element.getAsJsonObject().get(key).getAsString().equals(value)) return element.getAsJsonObject();
        return null;
    }
}
