/*
 * Stand-in for the picker views' TimePickerView (com.cn.pickerview.view), written from this app's
 * callers: one wheel for each shown field (year, month, day, hour, minute, second); confirm hands the
 * picked date, kept within the range, to the OnTimeSelectListener.
 */
package com.cn.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.cn.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar picked;
    private final String[] labels;
    private final NumberPicker[] columns = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar start, Calendar end, String[] labels, boolean cyclic, boolean outSideCancelable,
                          String cancelText, String submitText) {
        super(context, outSideCancelable);
        this.listener = listener;
        this.start = start != null ? (Calendar) start.clone() : calendar(1900);
        this.end = end != null ? (Calendar) end.clone() : calendar(2100);
        this.picked = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        this.labels = labels;
        addTitleBar(cancelText, submitText, v -> {
            if (this.listener != null) this.listener.onTimeSelect(value().getTime(), v);
            dismiss();
        });
        addWheels();
        for (int i = 0; i < 6; i++) {
            if (type == null || (i < type.length && type[i])) {
                final int field = i;
                columns[i] = newWheel(cyclic);
                columns[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    int day = field == 2 ? newVal + 1 : picked.get(Calendar.DAY_OF_MONTH);
                    picked.set(Calendar.DAY_OF_MONTH, 1);
                    picked.set(FIELDS[field], low(field) + newVal);
                    picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    refreshDays();
                });
            }
        }
        for (int i = 0; i < 6; i++) {
            if (columns[i] != null) {
                int high = i == 0 ? this.end.get(Calendar.YEAR) : picked.getActualMaximum(FIELDS[i]);
                fill(columns[i], texts(i, low(i), high), picked.get(FIELDS[i]) - low(i));
            }
        }
    }

    private static Calendar calendar(int year) {
        Calendar c = Calendar.getInstance();
        c.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        return c;
    }

    private int low(int field) {
        return field == 0 ? start.get(Calendar.YEAR) : field == 2 ? 1 : 0;
    }

    private String[] texts(int field, int low, int high) {
        String[] texts = new String[Math.max(0, high - low + 1)];
        String label = labels != null && field < labels.length && labels[field] != null ? labels[field] : "";
        for (int i = 0; i < texts.length; i++) {
            texts[i] = (field == 1 ? low + i + 1 : low + i) + label;
        }
        return texts;
    }

    /** 年、月变化后，天数随之变化 */
    private void refreshDays() {
        if (columns[2] != null) {
            fill(columns[2], texts(2, 1, picked.getActualMaximum(Calendar.DAY_OF_MONTH)), picked.get(Calendar.DAY_OF_MONTH) - 1);
        }
    }

    private Calendar value() {
        Calendar c = (Calendar) picked.clone();
        c.set(Calendar.MILLISECOND, 0);
        // Unlike the library, this stub does not limit the month, day and time wheels to the
        // range; on confirm, a pick outside the range is replaced by the start or end itself.
        if (c.before(start)) return (Calendar) start.clone();
        if (c.after(end)) return (Calendar) end.clone();
        return c;
    }
}
