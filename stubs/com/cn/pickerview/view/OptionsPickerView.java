/*
 * Stand-in for the picker views' OptionsPickerView (com.cn.pickerview.view), written from this app's
 * callers: up to four linked wheels (each level lists the children of the item picked above it);
 * returnData() hands the picked indexes to the OnOptionsSelectListener.
 */
package com.cn.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.cn.pickerview.listener.CustomListener;
import com.cn.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final List<NumberPicker> levels = new ArrayList<>();
    private List<?> options1;
    private List<?> options2;
    private List<?> options3;
    private List<?> options4;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener customListener) {
        super(context, true);
        this.listener = listener;
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, null);
            addToContainer(custom);
            if (customListener != null) customListener.customLayout(custom);
        } else {
            addTitleBar(null, null, v -> {
                returnData();
                dismiss();
            });
        }
        addWheels();
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        setPicker(options1, options2, options3, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3,
                          List<? extends List<? extends List<? extends List<?>>>> options4) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.options4 = options4;
        levels.clear();
        wheels.removeAllViews();
        int count = options4 != null ? 4 : options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < count; i++) {
            final int level = i;
            NumberPicker wheel = newWheel(false);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> refresh(level + 1));
            levels.add(wheel);
        }
        refresh(0);
    }

    /** 从第 from 级起，按上级选中项重新填充各级，选中第一项 */
    private void refresh(int from) {
        for (int i = from; i < levels.size(); i++) {
            List<?> items = items(i);
            String[] texts = new String[items.size()];
            for (int j = 0; j < texts.length; j++) {
                Object item = items.get(j);
                texts[j] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            // The lower levels here always go back to their first item, whereas the library by
            // default keeps each one's old index, clamped to the new list.
            fill(levels.get(i), texts, 0);
        }
    }

    private List<?> items(int level) {
        List<?> list = level == 0 ? options1 : level == 1 ? options2 : level == 2 ? options3 : options4;
        for (int i = 0; i < level && list != null; i++) {
            int index = levels.get(i).getValue();
            list = index < list.size() ? (List<?>) list.get(index) : null;
        }
        return list != null ? list : Collections.emptyList();
    }

    private int selected(int level) {
        return level < levels.size() ? levels.get(level).getValue() : 0;
    }

    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(selected(0), selected(1), selected(2), selected(3), null);
        }
    }
}
