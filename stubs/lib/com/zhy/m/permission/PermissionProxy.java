/*
 * A small replacement of MPermissions 1.0 (com.zhy.m.permission.PermissionProxy), written for
 * this app from its callers (the app's own $$PermissionProxy classes implement it).
 */
package com.zhy.m.permission;

/**
 * Calls the target's annotated methods for a request code.
 */
public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
