/*
 * Routes the permission result for SubmitConstructEventActivity by request code, so that code 1
 * (CAMERA_PHOTO) reaches the activity's camera success or failure method. Any other code is
 * ignored.
 */
package com.bravivo.lggs.ui.activity.event;

import com.zhy.m.permission.PermissionProxy;

public class SubmitConstructEventActivity$$PermissionProxy implements PermissionProxy<SubmitConstructEventActivity>
{

  @Override
  public void grant(SubmitConstructEventActivity source, int requestCode) {
    switch (requestCode) {
			case 1:
				source.requestCameraSuccess();
				break;
			default:
				break;
		}
  }

  @Override
  public void denied(SubmitConstructEventActivity source, int requestCode) {
    switch (requestCode) {
			case 1:
				source.requestCameraFailed();
				break;
			default:
				break;
		}
  }

  @Override
  public void rationale(SubmitConstructEventActivity source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }

}
