/*
 * A small replacement of MPermissions 1.0 (com.zhy.m.permission.PermissionDenied), written for
 * this app from its callers.
 */
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method run when a permission of request code {@link #value()} is refused.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface PermissionDenied {
    int value();
}
