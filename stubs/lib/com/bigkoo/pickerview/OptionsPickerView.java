// Stand-in for PickerView's OptionsPickerView (com.bigkoo.pickerview 3.x; not served by Maven
// Central here): a bottom dialog with a cancel/title/confirm bar over one to three linked columns
// (the second lists the children of the first column's choice, the third those of the second's).
// Items show getPickerViewText() when they are IPickerViewData, else toString(). Confirm hands
// the chosen indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private int textSize = 18;
        private final int[] selected = new int[3];
        private int cancelColor = Color.BLUE;
        private int submitColor = Color.BLUE;
        private boolean centerLabel = true;
        private int backgroundColor = 0x80000000;
        private float lineSpacing = 1.6f;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            title = text;
            return this;
        }

        public Builder setContentTextSize(int size) {
            textSize = size;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            selected[0] = option1;
            selected[1] = option2;
            selected[2] = option3;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        /** Only matters for column labels, which this stand-in does not show. */
        public Builder isCenterLabel(boolean center) {
            centerLabel = center;
            return this;
        }

        /** The colour of the mask around the picker. */
        public Builder setBackgroundId(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            lineSpacing = multiplier;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Builder builder;
    private final int[] selected;
    private final List<Column> columns = new ArrayList<>();
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        selected = builder.selected.clone();
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    /** The items of one column for the current choices to its left; empty past the given lists. */
    private List<?> items(int column) {
        if (column == 0) {
            return options1;
        }
        List<?> parent = column == 1 ? options2 : options3;
        for (int i = 0; i < column && parent != null; i++) {
            parent = selected[i] < parent.size() ? (List<?>) parent.get(selected[i]) : null;
        }
        return parent == null ? Collections.emptyList() : parent;
    }

    public void show() {
        Context context = builder.context;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        FrameLayout mask = new FrameLayout(context);
        mask.setBackgroundColor(builder.backgroundColor);
        mask.setOnClickListener(v -> dialog.dismiss());
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = text(context, "取消", builder.cancelColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        bar.addView(cancel);
        TextView title = text(context, builder.title, Color.BLACK);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView submit = text(context, "确定", builder.submitColor);
        submit.setOnClickListener(v -> {
            builder.listener.onOptionsSelect(selected[0], selected[1], selected[2], v);
            dialog.dismiss();
        });
        bar.addView(submit);
        panel.addView(bar);
        LinearLayout row = new LinearLayout(context);
        int count = options3 != null ? 3 : options2 != null ? 2 : 1;
        columns.clear();
        int height = (int) (5 * builder.textSize * builder.lineSpacing
                * context.getResources().getDisplayMetrics().scaledDensity);
        for (int i = 0; i < count; i++) {
            Column column = new Column(i);
            columns.add(column);
            // Each column here is a ListView in which a tapped row becomes the choice, unlike
            // PickerView, whose columns are scrolling wheels that choose the centred item.
            ListView list = new ListView(context);
            list.setAdapter(column);
            list.setOnItemClickListener(column);
            list.setSelection(selected[i]);
            row.addView(list, new LinearLayout.LayoutParams(0, height, 1));
        }
        panel.addView(row);
        mask.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog.setContentView(mask);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    private TextView text(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** One column: its rows, the chosen row highlighted; choosing resets the columns to its right. */
    private class Column extends BaseAdapter implements AdapterView.OnItemClickListener {
        final int index;

        Column(int index) {
            this.index = index;
        }

        @Override
        public int getCount() {
            return items(index).size();
        }

        @Override
        public Object getItem(int position) {
            return items(index).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = getItem(position);
            TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            view.setText(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
            view.setGravity(Gravity.CENTER);
            int padding = (int) (view.getTextSize() * (builder.lineSpacing - 1) / 2);
            view.setPadding(0, padding, 0, padding);
            boolean chosen = position == selected[index];
            view.setTextColor(chosen ? Color.BLACK : Color.GRAY);
            view.setBackgroundColor(chosen ? 0xFFEEEEEE : Color.TRANSPARENT);
            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selected[index] = position;
            for (int i = index + 1; i < 3; i++) {
                selected[i] = 0;
            }
            for (Column column : columns) {
                column.notifyDataSetChanged();
            }
        }
    }
}
