/*
 * Looks up each of the row's eight views by id when constructed and stores them on the holder,
 * then sets them all back to null on unbind. The binding keeps the holder until unbind, and unbind
 * may run only once.
 */
package com.bravivo.lggs.adapter;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bravivo.lggs.R;

public class FacilityCheckAdapter$FacilityViewHolder_ViewBinding<T extends FacilityCheckAdapter.FacilityViewHolder> implements Unbinder {
    protected T target;

    public FacilityCheckAdapter$FacilityViewHolder_ViewBinding(T target, Finder finder, Object source) {
        // Each lookup is required: a missing id or a view of another class makes the constructor
        // throw, with the quoted field name in the message.
        this.target = target;

        target.btnStationName = finder.findRequiredViewAsType(source, R.id.btn_station_name, "field 'btnStationName'", Button.class);
        target.btnBoardLeft = finder.findRequiredViewAsType(source, R.id.btn_board_left, "field 'btnBoardLeft'", ImageButton.class);
        target.btnCameraLeft = finder.findRequiredViewAsType(source, R.id.btn_camera_left, "field 'btnCameraLeft'", ImageButton.class);
        target.btnBoardRight = finder.findRequiredViewAsType(source, R.id.btn_board_right, "field 'btnBoardRight'", ImageButton.class);
        target.btnCameraRight = finder.findRequiredViewAsType(source, R.id.btn_camera_right, "field 'btnCameraRight'", ImageButton.class);
        target.btnNorthLine = finder.findRequiredViewAsType(source, R.id.btn_north_line, "field 'btnNorthLine'", Button.class);
        target.btnSouthLine = finder.findRequiredViewAsType(source, R.id.btn_south_line, "field 'btnSouthLine'", Button.class);
        target.llDeviceContainer = finder.findRequiredViewAsType(source, R.id.ll_device_container, "field 'llDeviceContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnStationName = null;
        target.btnBoardLeft = null;
        target.btnCameraLeft = null;
        target.btnBoardRight = null;
        target.btnCameraRight = null;
        target.btnNorthLine = null;
        target.btnSouthLine = null;
        target.llDeviceContainer = null;

        // Dropping the holder reference last is what makes a later unbind fail the check above.
        this.target = null;
    }
}
