/*
 * Routes runtime-permission results for EditNotBeginConstructActivity by request code: code 1
 * calls requestCameraSuccess when granted and requestCameraFailed when denied, other codes do
 * nothing, and rationale is not shown because needShowRationale returns false.
 */
package com.bravivo.lggs.ui.activity.event;

import com.zhy.m.permission.PermissionProxy;

public class EditNotBeginConstructActivity$$PermissionProxy implements PermissionProxy<EditNotBeginConstructActivity> {

  @Override
  public void grant(EditNotBeginConstructActivity source, int requestCode) {
    switch(requestCode) {
      case 1: {
        source.requestCameraSuccess();
        break;
      }

      default:
        break;
      }
    }

  @Override
  public void denied(EditNotBeginConstructActivity source, int requestCode) {
    switch(requestCode) {
      case 1: {
        source.requestCameraFailed();
        break;
      }

      default:
        break;
    }
  }

  @Override
  public void rationale(EditNotBeginConstructActivity source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(final int requestCode) {
    return false;
  }
}
