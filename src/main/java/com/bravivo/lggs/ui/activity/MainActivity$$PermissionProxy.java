/*
 * Routes permission results from the MPermissions library to MainActivity. Request code 2 calls
 * requestSuccess when the permission is granted and requestFailed when it is denied. Any other
 * code does nothing, and no rationale is ever shown.
 */
package com.bravivo.lggs.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class MainActivity$$PermissionProxy implements PermissionProxy<MainActivity> {

    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {

            default:
                return false;
        }
    }

    @Override
    public void grant(MainActivity source, int requestCode) {
        switch (requestCode) {
            case 2:
                source.requestSuccess();
                break;
        }
    }

    @Override
    public void denied(MainActivity source, int requestCode) {
        switch (requestCode) {
            case 2:
                source.requestFailed();
                break;
        }
    }

    @Override
    public void rationale(MainActivity source, int requestCode) {

    }
}
