/*
 * Lets the user pick a full date and time on six NumberPicker wheels and returns it as text. The
 * constructor inflates the layout and gives each wheel its range and starting value through
 * initPicker. It then ties the year and month wheels to updateDayRange, which uses maxDay to keep
 * the day wheel's upper bound in step with them. OK reads every wheel into a zero-padded string,
 * dismisses, and passes the string to the listener from setOnBirthdayListener; Cancel only
 * dismisses.
 */
package com.bravivo.lggs.dialogs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.bravivo.lggs.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择弹窗
 * <p>
 * Six wheels, year to second; OK hands the time as "yyyy-MM-dd HH:mm:ss" to
 * {@link PopDataPickerWindow#SaveData(String)}. Reused per screen, it keeps the last choice.
 */
public class DataPickerPopWindow extends PopupWindow implements View.OnClickListener {

    /**
     * 选择结果回调
     */
    public interface PopDataPickerWindow {
        /**
         * @param birthday the chosen time, "yyyy-MM-dd HH:mm:ss"
         */
        void SaveData(String birthday);
    }

    /**
     * Years offered on either side of the initial year.
     */
    private static final int YEAR_SPAN = 10;

    /**
     * The wheels whose getValue results make up the output; they are found once in the constructor
     * and keep their values between showings.
     */
    private NumberPicker npYear;
    /**
     * Holds months 1-12, one more than the 0-based Calendar month the constructor receives.
     */
    private NumberPicker npMonth;
    private NumberPicker npDay;
    private NumberPicker npHour;
    private NumberPicker npMinute;
    private NumberPicker npSecond;
    /**
     * Called on OK without a null check, so setOnBirthdayListener has to run before the user can
     * tap OK.
     */
    private PopDataPickerWindow mListener;

    /**
     * @param context the screen showing the popup
     * @param year    initial year
     * @param month   initial month, 0-based as in {@link Calendar#MONTH}
     * @param day     initial day of month
     * @param hour    initial hour of day (0-23)
     * @param minute  initial minute
     * @param second  initial second
     */
    public DataPickerPopWindow(Context context, int year, int month, int day, int hour, int minute, int second) {
        super(context);
        // Inflated with no parent, so the popup's own width and height set below decide its size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_data_picker, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key events, so Back dismisses it instead of reaching the screen
        // underneath.
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for a tap outside the popup to dismiss it.
        setBackgroundDrawable(new ColorDrawable(0xffffffff));

        npYear = contentView.findViewById(R.id.np_year);
        npMonth = contentView.findViewById(R.id.np_month);
        npDay = contentView.findViewById(R.id.np_day);
        npHour = contentView.findViewById(R.id.np_hour);
        npMinute = contentView.findViewById(R.id.np_minute);
        npSecond = contentView.findViewById(R.id.np_second);

        // The year wheel covers YEAR_SPAN years each way: a starting year Y offers Y-10 through
        // Y+10.
        initPicker(npYear, year - YEAR_SPAN, year + YEAR_SPAN, year);
        // Calendar month 0 is shown as 1, and 11 as 12.
        initPicker(npMonth, 1, 12, month + 1);
        // The day count comes from the starting year and month. A day past the month's end, e.g.
        // 31 for a 30-day month, is clamped to 30 by initPicker.
        initPicker(npDay, 1, maxDay(year, month + 1), day);
        initPicker(npHour, 0, 23, hour);
        initPicker(npMinute, 0, 59, minute);
        initPicker(npSecond, 0, 59, second);

        // The number of days follows the chosen year and month (28-31).
        NumberPicker.OnValueChangeListener dayRangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        // Only year and month change the number of days, so the day wheel itself gets no listener.
        npYear.setOnValueChangedListener(dayRangeListener);
        npMonth.setOnValueChangedListener(dayRangeListener);

        contentView.findViewById(R.id.tv_picker_ok).setOnClickListener(this);
        contentView.findViewById(R.id.tv_picker_cancel).setOnClickListener(this);
    }

    /**
     * 设置选择结果的监听
     */
    public void setOnBirthdayListener(PopDataPickerWindow listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // One listener serves both buttons, so the tapped view's id decides the action.
        int id = view.getId();
        if (id == R.id.tv_picker_ok) {
            // The time is built before dismissing, and the listener runs last, after the popup is
            // already closed.
            String time = getTimeString();
            dismiss();
            mListener.SaveData(time);
        } else if (id == R.id.tv_picker_cancel) {
            dismiss();
        }
    }

    /**
     * @return the wheels' value as "yyyy-MM-dd HH:mm:ss"
     */
    private String getTimeString() {
        // %04d and %02d pad with zeros, e.g. month 3 and second 7 give "03" and "07"; the fixed
        // locale keeps plain ASCII digits whatever the device language.
        return String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d:%02d",
                npYear.getValue(), npMonth.getValue(), npDay.getValue(),
                npHour.getValue(), npMinute.getValue(), npSecond.getValue());
    }

    private void updateDayRange() {
        // Leap years count: month 2 gives 29 when the year wheel holds a leap year, otherwise 28.
        int max = maxDay(npYear.getValue(), npMonth.getValue());
        // The current day is clamped first, so going from day 31 to a 30-day month leaves day 30.
        int day = Math.min(npDay.getValue(), max);
        // The new bound is applied before the value, so the clamped day always lies inside the
        // range when it is set.
        npDay.setMaxValue(max);
        npDay.setValue(day);
    }

    /**
     * Sets min and max, then a value clamped into that range, so an out-of-range start such as
     * hour 24 becomes 23.
     */
    private static void initPicker(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        // Wrapping lets a wheel scroll from its last value back to its first, e.g. minute 59 to 0.
        picker.setWrapSelectorWheel(true);
        // The wheels are scrolled, not typed into.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * @param month 1-based month
     */
    private static int maxDay(int year, int month) {
        // getInstance starts at the current time, and clear empties every field, so only the year
        // and month set below affect the result.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // Converts back to Calendar's 0-based month: 2 becomes 1, which is February.
        calendar.set(Calendar.MONTH, month - 1);
        // getActualMaximum accounts for leap years: month 2 gives 29 or 28, and month 4 gives 30.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
