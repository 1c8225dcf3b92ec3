/*
 * PushServer: part of the small working replacement of the app's backend (see Backend), for the tests and the start
 * command. The WebSocket the app's EventReceiveService connects to (ws://www.server.example:6070, no path), built on
 * Java-WebSocket 1.3.4's WebSocketServer with the hixie-76 draft the client uses (Draft_76). It keeps the connections
 * and, per connection, what the client sent: "SystemCode=...&Token=...", "BusDangerous=True|False",
 * "InternalVehicle=True|False". push(type, jsonArray) sends {"Code":"001","Message":"","DataValue":"<type>|<array>"}
 * to the connections that sent a valid token; type 1 only to those with BusDangerous=True, type 3 only to those with
 * InternalVehicle=True.
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_76;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class PushServer extends WebSocketServer {

    private final Map<WebSocket, JSONObject> subscriptions = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    private PushServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port), Collections.<Draft>singletonList(new Draft_76()));
        setConnectionLostTimeout(0);   // hixie-76 has no ping frames
    }

    /** Starts the server and waits until it listens. */
    static PushServer open(int port) throws IOException {
        PushServer s = new PushServer(port);
        s.start();
        try {
            if (!s.started.await(10, TimeUnit.SECONDS) || s.failure != null) {
                s.close();
                throw new IOException("WebSocket port " + port + ": " + s.failure);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return s;
    }

    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    int push(int type, String jsonArray) {
        JSONObject msg = new JSONObject(true);
        msg.put("Code", "001");
        msg.put("Message", "");
        msg.put("DataValue", type + "|" + jsonArray);
        String text = msg.toJSONString();
        int sent = 0;
        for (Map.Entry<WebSocket, JSONObject> e : subscriptions.entrySet()) {
            if (!e.getKey().isOpen() || e.getValue().getString("userUID") == null) continue;
            if (type == 1 && !e.getValue().getBooleanValue("BusDangerous")) continue;
            if (type == 3 && !e.getValue().getBooleanValue("InternalVehicle")) continue;
            e.getKey().send(text);
            sent++;
        }
        return sent;
    }

    List<JSONObject> subscriptions() {
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<WebSocket, JSONObject> e : subscriptions.entrySet()) if (e.getKey().isOpen()) out.add(e.getValue());
        return out;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        JSONObject s = new JSONObject(true);
        s.put("BusDangerous", false);
        s.put("InternalVehicle", false);
        subscriptions.put(conn, s);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        subscriptions.remove(conn);
    }

    /** "SystemCode=GuangleHighway&Token=..." once, then "BusDangerous=True" / "InternalVehicle=False" ... */
    @Override
    public void onMessage(WebSocket conn, String message) {
        JSONObject s = subscriptions.get(conn);
        if (s == null || message == null) return;
        for (String pair : message.trim().split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            String key = pair.substring(0, i).trim(), value = pair.substring(i + 1).trim();
            if (key.equalsIgnoreCase("BusDangerous") || key.equalsIgnoreCase("InternalVehicle")) {
                s.put(key.equalsIgnoreCase("BusDangerous") ? "BusDangerous" : "InternalVehicle", "True".equalsIgnoreCase(value));
            } else {
                s.put(key, value);
                if (key.equalsIgnoreCase("Token")) {
                    JSONObject user = Backend.userOf(value);
                    s.put("userUID", user == null ? null : user.getString("userUID"));
                }
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {   // the server itself failed (e.g. the port is taken)
            failure = ex;
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
