/*
 * Bundles a DeviceBaseModel camera with two integer codes, one for display and one for direction,
 * plus a north flag. The no-argument constructor leaves the model null and both codes zero. The
 * three-argument constructor sets the model and both codes but never the north flag, which stays
 * false until setNorth runs. Every field is independent and accepts any value, including null for
 * the model.
 */
package com.bravivo.lggs.eventbus.event;

import com.bravivo.lggs.model.DeviceBaseModel;

public class EventCameraDetail {
    public static final int TYPE_CAMERA_LIST = 0;
    public static final int TYPE_CAMERA_OTHER = 0;
    /**
     * Kept by reference, so changes made to the passed model elsewhere show through
     * getCameraModel.
     */
    private DeviceBaseModel cameraModel;
    private int displayType;
    private int directionType;
    /**
     * Neither constructor takes this flag, so setNorth is its only way in.
     */
    private boolean north;

    public EventCameraDetail() {
    }

    public EventCameraDetail(DeviceBaseModel cameraModel, int displayType, int directionType) {
        this.cameraModel = cameraModel;
        this.displayType = displayType;
        this.directionType = directionType;
    }

    public DeviceBaseModel getCameraModel() {
        return cameraModel;
    }

    public void setCameraModel(DeviceBaseModel cameraModel) {
        this.cameraModel = cameraModel;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getDirectionType() {
        return directionType;
    }

    public void setDirectionType(int directionType) {
        this.directionType = directionType;
    }

    public boolean isNorth() {
        return north;
    }

    public void setNorth(boolean north) {
        this.north = north;
    }
}
