/*
 * Plain bean carrying the access and refresh tokens from a login or a refresh; its getters and
 * setters read and write the two fields without checks, so either token may be null.
 */
package com.bravivo.lggs.model;

/**
 * 登录/刷新 token 返回信息
 * <p>
 * The token endpoint answers plain OAuth JSON (no envelope), so the field names keep the
 * snake_case keys access_token / refresh_token.
 */
public class TokenModel {

    /**
     * 访问令牌
     */
    private String access_token;

    /**
     * 刷新令牌
     */
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
