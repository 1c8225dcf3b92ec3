/*
 * Sends the results of permission requests made through MPermissions back to
 * SubmitTollEventActivity, chosen by request code. Request code 1 sends a grant to
 * requestCameraSuccess and a denial to requestCameraFailed. Any other code does nothing. No
 * rationale is handled, and needShowRationale returns false for every code.
 */
package com.bravivo.lggs.ui.activity.event;

import com.zhy.m.permission.PermissionProxy;

public class SubmitTollEventActivity$$PermissionProxy implements PermissionProxy<SubmitTollEventActivity>
{
    @Override
    public void grant(SubmitTollEventActivity source, int requestCode) 
    {
        switch(requestCode)
        {
            // Code 1 is the value of CAMERA_PHOTO, which the activity passes when it asks for the
            // camera permission.
            case 1:
            source.requestCameraSuccess();
            break;
            default:
            break;
        }
    }
    
    @Override
    public void denied(SubmitTollEventActivity source, int requestCode) 
    {
        switch(requestCode)
        {
            case 1:
            source.requestCameraFailed();
            break;
            default:
            break;
        }
    }
    
    @Override
    public void rationale(SubmitTollEventActivity source, int requestCode)
    {
        switch(requestCode)
        {
                        default:
                        break;
                    }
                }
                
                @Override
                public boolean needShowRationale(int requestCode)
                {
                    switch(requestCode)
                    {
                                default:
                                break;
                            }
                            return false;
                        }
                    }
