/*
 * Connects permission results to the activity for request code 1: a grant calls
 * requestCameraSuccess and a denial calls requestCameraFailed. Any other code is ignored.
 * rationale does nothing, and needShowRationale returns false for every code, so no rationale step
 * ever runs before the request.
 */
package com.bravivo.lggs.ui.activity.event;

import com.zhy.m.permission.PermissionProxy;

public class EditBeginningConstructionActivity$$PermissionProxy implements PermissionProxy<EditBeginningConstructionActivity> {
    @Override
    public void grant(EditBeginningConstructionActivity source, int requestCode) {
        switch (requestCode) {
            case 1:
                source.requestCameraSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(EditBeginningConstructionActivity source, int requestCode) {
        switch (requestCode) {
            case 1:
                source.requestCameraFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(EditBeginningConstructionActivity source, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // Both branches return false, so code 1 gets the same answer as every other code.
        switch (requestCode) {
            case 1:
                return false;
            default:
                return false;
        }
    }
}
