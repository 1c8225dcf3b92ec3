/*
 * Request callback with empty default hooks; subclasses override only the before, result, error,
 * no-change or progress cases they need.
 */
package com.bravivo.lggs.interfaces;

import java.util.List;

public abstract class RequestListener<T> {

    public void onBefore() {
    }

    public void onResponse(T s) {
    }

    public void onResponse(List<T> s) {
    }

    public void onError() {
    }

    public void onDataNoChange() {
    }

    public void inProgress(float progress, long total) {
    }
}
