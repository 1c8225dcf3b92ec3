/*
 * Holds one TokenModel, passed to the constructor and replaceable through setTokenModel, with no
 * null check.
 */
package com.bravivo.lggs.eventbus.event;

import com.bravivo.lggs.model.TokenModel;

public class EventRefreshToken {
    private TokenModel tokenModel;

    public EventRefreshToken(TokenModel tokenModel) {
        this.tokenModel = tokenModel;
    }

    public TokenModel getTokenModel() {
        return tokenModel;
    }

    public void setTokenModel(TokenModel tokenModel) {
        this.tokenModel = tokenModel;
    }
}
