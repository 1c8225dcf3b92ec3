/*
 * Wraps a WebSocket client so that each socket callback is passed to at most one listener, which
 * is set through setOnEventListener. getInstance is the only way to build one. It pairs the chosen
 * DraftMode with the library draft of the same name, and it returns null when the URL cannot be
 * parsed, so callers must check the result. Events that arrive before a listener is set, or after
 * it is set to null, are dropped rather than queued.
 */
package com.bravivo.lggs.network;

import com.orhanobut.logger.Logger;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_10;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.drafts.Draft_75;
import org.java_websocket.drafts.Draft_76;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketConnector extends WebSocketClient {
    private static final String TAG = "WebSocketConnector：";
    private OnEventListener listener;

    private WebSocketConnector(URI serverUri) {
        super(serverUri);
    }

    private WebSocketConnector(URI serverUri, Draft draft) {
        super(serverUri, draft);
    }

    /**
     * Each of the four DraftMode values picks its matching draft class. A URISyntaxException is
     * printed and becomes a null result instead of reaching the caller.
     */
    public static WebSocketConnector getInstance(String url, DraftMode mode) {
        WebSocketConnector connector = null;
        try {
            switch (mode) {
                case Draft_10:
                    connector = new WebSocketConnector(new URI(url), new Draft_10());
                    break;
                case Draft_17:
                    connector = new WebSocketConnector(new URI(url), new Draft_17());
                    break;
                case Draft_75:
                    connector = new WebSocketConnector(new URI(url), new Draft_75());
                    break;
                case Draft_76:
                    connector = new WebSocketConnector(new URI(url), new Draft_76());
                    break;
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
            connector = null;
        }

        return connector;
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        if (listener != null) listener.onOpen();
    }

    @Override
    public void onMessage(String message) {
        // Text frames are logged with the tag before they are forwarded, while binary frames below
        // are forwarded without logging.
        Logger.d(TAG + message);
        if (listener != null) listener.onMessage(message);
    }

    @Override
    public void onClose(int i, String s, boolean b) {
        // Only the close code reaches the listener; the reason text and the remote flag are
        // dropped.
        if (listener != null) listener.onClose(i);
    }

    @Override
    public void onError(Exception e) {
        Logger.d(TAG + e.getMessage());
        if (listener != null) listener.onError(e);
    }

    /**
     * This is not a library callback, so it forwards only when some caller invokes it directly.
     */
    public void onRealityWrite(byte[] bytes) {
        if (listener != null) listener.onRealityWrite(bytes);
    }

    @Override
    public void onMessage(ByteBuffer blob) {
        if (listener != null) listener.onMessage(blob);
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    public enum DraftMode {
        Draft_10, Draft_17, Draft_75, Draft_76
    }

    public interface OnEventListener {
        void onOpen();

        void onMessage(String message);

        void onMessage(ByteBuffer message);

        void onClose(int i);

        void onError(Exception e);

        void onRealityWrite(byte[] bytes);
    }
}
