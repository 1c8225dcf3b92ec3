/*
 * A small replacement of MPermissions 1.0 (com.zhy.m.permission.MPermissions), written for this
 * app from its callers: only the members the app calls.
 */
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions reported through the activity's {@code <Activity>$$PermissionProxy} class,
 * which calls its {@link PermissionGrant} or {@link PermissionDenied} method for the request code.
 */
public class MPermissions {

    private static final String PROXY_SUFFIX = "$$PermissionProxy";

    /**
     * When every permission is held, reports "granted" at once; else asks the user for the
     * missing ones, whose answer arrives in the activity's onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            findProxy(activity).grant(activity, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Reports the user's answer: "denied" when any permission was refused (or the request was
     * interrupted, which gives no results), else "granted".
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        // An empty result counts as denied here, while MPermissions 1.0 reports denied only for a
        // result that is not granted, so an empty one gives granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            findProxy(activity).grant(activity, requestCode);
        } else {
            findProxy(activity).denied(activity, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> findProxy(Activity activity) {
        String name = activity.getClass().getName() + PROXY_SUFFIX;
        try {
            return (PermissionProxy<Object>) Class.forName(name).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can not find " + name, e);
        }
    }
}
