/*
 * Stand-in for the game's room server behind http://203.0.113.1:8080/ktv/... (a game's server is
 * not rebuilt here). A JDK HttpServer on 127.0.0.1 answers each path the library posts to with the
 * JSON it parses: ec 200 when the form fields that path's request sends are present, ec 400 when
 * one is missing; room/create also gives data.roomid, a new id per room. It prints each request it
 * gets and keeps no game logic. The JVM's proxy settings (-Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=PORT, see useAsProxy) point the server address at it.
 */
package ktv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class RoomServer {
    private static final Map<String, String[]> FIELDS = new LinkedHashMap<>();

    static {
        FIELDS.put("/ktv/room/create", new String[]{"channelid", "uid"});
        FIELDS.put("/ktv/room/join", new String[]{"channelid", "uid"});
        FIELDS.put("/ktv/room/quit", new String[]{"roomid", "uid"});
        FIELDS.put("/ktv/room/info", new String[]{"roomid"});
        FIELDS.put("/ktv/round/grab", new String[]{"channelid", "uid"});
        FIELDS.put("/ktv/round/excellent", new String[]{"roomid", "agree"});
        FIELDS.put("/ktv/round/create", new String[]{"roomid", "uid", "playlist"});
        FIELDS.put("/ktv/round/queryScoreRank", new String[]{"roomid"});
    }

    /** One request as received: its path and form fields. */
    public static class Received {
        public final String path;
        public final Map<String, String> form;

        Received(String path, Map<String, String> form) {
            this.path = path;
            this.form = form;
        }
    }

    private final HttpServer server;
    private final AtomicInteger nextRoomId = new AtomicInteger(1000);
    public final List<Received> received = Collections.synchronizedList(new ArrayList<>());

    public RoomServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Points the JVM's HTTP proxy at this server, so requests to the room server land here. */
    public RoomServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8));
        received.add(new Received(path, form));
        System.out.println("[room server] " + exchange.getRequestMethod() + " " + path + " appid="
                + exchange.getRequestHeaders().getFirst("appid") + " " + form);
        String[] fields = FIELDS.get(path);
        String reply;
        if (fields == null) {
            reply = "{\"ec\":404,\"em\":\"unknown path\"}";
        } else {
            String missing = null;
            for (String field : fields) {
                if (!form.containsKey(field)) {
                    missing = field;
                    break;
                }
            }
            if (missing != null) {
                reply = "{\"ec\":400,\"em\":\"missing " + missing + "\"}";
            } else if (path.equals("/ktv/room/create")) {
                reply = "{\"ec\":200,\"em\":\"ok\",\"data\":{\"roomid\":\"" + nextRoomId.getAndIncrement() + "\"}}";
            } else {
                reply = "{\"ec\":200,\"em\":\"ok\"}";
            }
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
