/*
 * Sends each permission result to the activity by request code: code 1 calls requestCameraSuccess
 * when the permission is granted and requestCameraFailed when it is denied. No code shows a
 * rationale, and every other code is ignored.
 */
package com.bravivo.lggs.ui.activity.event;

import com.zhy.m.permission.PermissionProxy;

public class SubmitOtherEventActivity$$PermissionProxy implements PermissionProxy<SubmitOtherEventActivity>
{
  @Override
  public void grant(SubmitOtherEventActivity target, int requestCode)
  {
    switch (requestCode)
    {
      case 1:
        target.requestCameraSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(SubmitOtherEventActivity target, int requestCode)
  {
    switch (requestCode)
    {
      case 1:
        target.requestCameraFailed();
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(SubmitOtherEventActivity target, int requestCode)
  {
    switch (requestCode)
    {
      default:
        break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode)
  {
    switch (requestCode){
      default:
        return false;
    }
  }
}
