/*
 * Routes MPermissions results to DetailAccidentEventActivity. Request code 1 calls
 * requestCameraSuccess when granted and requestCameraFailed when denied; any other code does
 * nothing, and no rationale is shown.
 */
package com.bravivo.lggs.ui.activity.event;

import com.zhy.m.permission.PermissionProxy;

public class DetailAccidentEventActivity$$PermissionProxy implements PermissionProxy<DetailAccidentEventActivity>{

    @Override
    public void grant(DetailAccidentEventActivity source, int requestCode) {
        // Code 1 is the camera request sent by the activity's submit button.
        switch (requestCode) {
            case 1: {
                source.requestCameraSuccess();
                break;
            }
        }
    }

    @Override
    public void denied(DetailAccidentEventActivity source, int requestCode) {
        switch (requestCode) {
            case 1: {
                source.requestCameraFailed();
                break;
            }
        }
    }

    @Override
    public void rationale(DetailAccidentEventActivity source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

}
