/*
 * Callback that receives an int code with any number of payload objects.
 */
package com.bravivo.lggs.interfaces;

public interface IResponse {
    void onBroadCast(int what, Object... obj);
}
