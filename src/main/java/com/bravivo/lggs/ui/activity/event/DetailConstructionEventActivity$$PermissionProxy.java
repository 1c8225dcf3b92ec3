/*
 * Routes permission results for DetailConstructionEventActivity by request code. For code 1, a
 * grant calls requestCameraSuccess and a denial calls requestCameraFailed. Other codes do nothing,
 * and rationale has no effect.
 */
package com.bravivo.lggs.ui.activity.event;

import com.zhy.m.permission.PermissionProxy;

public class DetailConstructionEventActivity$$PermissionProxy implements PermissionProxy<DetailConstructionEventActivity> {
    @Override
    public void grant(DetailConstructionEventActivity source, int requestCode) {
        switch (requestCode) {
            case 1:
                source.requestCameraSuccess();
                break;
        }
    }

    @Override
    public void denied(DetailConstructionEventActivity source, int requestCode) {
        switch (requestCode) {
            case 1:
                source.requestCameraFailed();
                break;
        }
    }

    @Override
    public void rationale(DetailConstructionEventActivity source, int requestCode) {
    }

    /**
     * Returns false for code 1 and for every other code alike, so no rationale is ever asked for.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
            case 1:
                return false;
        }
        return false;
    }
}
