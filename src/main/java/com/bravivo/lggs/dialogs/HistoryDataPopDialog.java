/*
 * Collects a history-track query of plate number, begin time and end time; each time can be typed
 * or chosen through a date picker followed by a time picker. onCreate fills in the plate when one
 * was given. It also presets the range from today's midnight to now, both formatted by
 * DateFormatUtil.formatDateSecond. pickDateTime writes the chosen moment back into the EditText it
 * was given. The query button trims the three fields and passes them to the listener from
 * setOnOkListener; that listener is called without a null check, so it must be set before the
 * button is pressed.
 */
package com.bravivo.lggs.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.bravivo.lggs.R;
import com.bravivo.lggs.utils.DateFormatUtil;

import java.util.Calendar;

/**
 * 两客一危历史轨迹查询弹窗
 * <p>
 * Plate (the selected vehicle's) and begin and end time, typed or picked; the query button hands
 * them unchecked to OnOkClickListener, and the caller dismisses the dialog.
 */
public class HistoryDataPopDialog extends Dialog {

    /**
     * The context the nested date and time picker dialogs are created with.
     */
    private Context mContext;
    /**
     * Starting plate, read only once, in onCreate.
     */
    private String carNumber;
    private OnOkClickListener onOkListener;

    /**
     * The three inputs are found in onCreate, so they stay null until the dialog is first shown.
     */
    private EditText etCarNumber;
    private EditText etBeginTime;
    private EditText etEndTime;

    /**
     * @param context   the activity the dialog is shown over
     * @param carNumber plate to fill in, null when no vehicle is selected
     */
    public HistoryDataPopDialog(Context context, String carNumber) {
        super(context);
        this.mContext = context;
        this.carNumber = carNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes before setContentView, because a window feature cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_history_data);

        etCarNumber = findViewById(R.id.et_car_number);
        etBeginTime = findViewById(R.id.et_begin_time);
        etEndTime = findViewById(R.id.et_end_time);
        Button btnPickBegin = findViewById(R.id.btn_pick_begin);
        Button btnPickEnd = findViewById(R.id.btn_pick_end);
        Button btnOk = findViewById(R.id.btn_history_ok);
        Button btnCancel = findViewById(R.id.btn_history_cancel);

        // A null or empty plate leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(carNumber)) {
            etCarNumber.setText(carNumber);
            // Moves the cursor to the end of the filled plate, so typing adds to it.
            etCarNumber.setSelection(carNumber.length());
        }

        // Today from 00:00:00 until now by default, within one day.
        Calendar now = Calendar.getInstance();
        // A second instance keeps now at the current time. The four sets below move this copy back
        // to midnight of the same day, e.g. 14:25:36.500 becomes 00:00:00.000.
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        etBeginTime.setText(DateFormatUtil.formatDateSecond(todayStart.getTime()));
        etEndTime.setText(DateFormatUtil.formatDateSecond(now.getTime()));

        btnPickBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDateTime(etBeginTime);
            }
        });

        btnPickEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDateTime(etEndTime);
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field is trimmed, so a plate typed with trailing spaces reaches the
                // listener without them.
                onOkListener.onOkClick(etCarNumber.getText().toString().trim(),
                        etBeginTime.getText().toString().trim(),
                        etEndTime.getText().toString().trim());
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A date picker then a time picker, both from now; the result goes to target with 00 seconds.
     */
    private void pickDateTime(final EditText target) {
        // One Calendar, starting at now, is shared by both callbacks: the date callback stores the
        // chosen day in it, and the time callback adds hour and minute on top.
        final Calendar calendar = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker gives a 0-based month, the same base Calendar.MONTH uses, so it is
                // stored unchanged.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The time picker opens only after a date is set, so cancelling the date picker
                // leaves target unchanged. It starts at the current hour and minute in 24-hour
                // mode.
                TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        // Seconds are zeroed, so choosing 9:05 writes 09:05:00.
                        calendar.set(Calendar.SECOND, 0);
                        target.setText(DateFormatUtil.formatDateSecond(calendar.getTime()));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                timePickerDialog.show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The date picker opens on today's date.
        datePickerDialog.show();
    }

    /**
     * Sets the query button's listener; it may be called after show().
     */
    public void setOnOkListener(OnOkClickListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    /**
     * Receives the trimmed query fields each time the query button is pressed.
     */
    public interface OnOkClickListener {
        /**
         * @param carNumber plate number, may be empty
         * @param beginTime begin time, yyyy-MM-dd HH:mm:ss
         * @param endTime   end time, yyyy-MM-dd HH:mm:ss
         */
        void onOkClick(String carNumber, String beginTime, String endTime);
    }
}
