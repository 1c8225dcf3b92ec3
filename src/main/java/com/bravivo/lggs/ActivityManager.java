/*
 * Keeps one process-wide list of IResponse listeners and fans coded messages out to them. add,
 * remove and broadCast all lock the same object, so registration and delivery never interleave.
 */
package com.bravivo.lggs;

import com.bravivo.lggs.interfaces.IResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理IResponse监听并广播消息
 *
 */
public class ActivityManager {
    private static ActivityManager activityManager = new ActivityManager();
    private List<IResponse> responseList = new ArrayList<>();

    private final byte[] syn = new byte[1];

    public static ActivityManager getInstance() {
        return activityManager;
    }

    /**
     * 添加监听
     *
     * @param iResponse
     */
    public void add(IResponse iResponse) {
        synchronized (syn) {
            responseList.add(iResponse);
        }
    }

    /**
     * 删除
     *
     * @param iResponse
     */
    public void remove(IResponse iResponse) {
        synchronized (syn) {
            responseList.remove(iResponse);
        }
    }


    /**
     * Delivers in registration order and skips null entries. A listener added twice is called
     * twice. Callbacks run on the caller's thread while the lock is held.
     */
    public void broadCast(int what, Object... params) {
        synchronized (syn) {
            for (int i = 0; i < responseList.size(); i++) {
                IResponse iResponse = responseList.get(i);
                if (iResponse != null) {
                    iResponse.onBroadCast(what, params);
                }
            }
        }
    }


}
