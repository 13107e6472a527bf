/*
 * Holds the chosen year and month and redraws the year label, the two buttons and the twelve month
 * cells through refresh after each change. onFinishInflate finds the header views and builds the
 * grid; init must follow before the view is shown, since only it sets the limits and first calls
 * refresh. Clicking a month or a year button updates the state, refreshes, then calls the matching
 * listener.
 */
package com.melrivik.monthpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.os.ConfigurationCompat;

import com.melrivik.R;

import java.text.DateFormatSymbols;

/**
 * A year with previous/next buttons above a 3x4 grid of months. Only months inside the range
 * (and not before the min month in the min year) can be picked.
 */
public class MonthPickerView extends LinearLayout {
    private static final int COLOR_SELECTED_BG = 0xFF1976D2;

    /**
     * Indexed by zero-based month, filled row by row in onFinishInflate.
     */
    private final TextView[] monthViews = new TextView[12];
    private TextView tvYear;
    private View btnPrev, btnNext;

    private int year, month, minYear, maxYear, minMonth, rangeStart, rangeEnd;
    private MonthPickerDialog.OnMonthChangedListener onMonthChangedListener;
    private MonthPickerDialog.OnYearChangedListener onYearChangedListener;

    public MonthPickerView(Context context) {
        super(context);
    }

    public MonthPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvYear = findViewById(R.id.year);
        btnPrev = findViewById(R.id.ibPrev);
        btnNext = findViewById(R.id.ibNext);
        btnPrev.setOnClickListener(v -> changeYear(year - 1));
        btnNext.setOnClickListener(v -> changeYear(year + 1));

        // Month names follow the first locale of the current configuration; only the first twelve
        // entries are used.
        String[] names = new DateFormatSymbols(ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0)).getShortMonths();
        TableLayout grid = findViewById(R.id.picker_view);
        for (int row = 0; row < 4; row++) {
            TableRow tableRow = new TableRow(getContext());
            for (int col = 0; col < 3; col++) {
                // Three cells a row, so row 2, column 1 gives month 7.
                final int m = row * 3 + col;
                TextView tv = new TextView(getContext());
                tv.setText(names[m]);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(16);
                // 12 dp in pixels: at density 2.0 this is 24.
                int pad = (int) (12 * getResources().getDisplayMetrics().density);
                tv.setPadding(0, pad, 0, pad);
                // The clicked month is clamped by refresh, and the listener is called with the
                // clicked index.
                tv.setOnClickListener(v -> {
                    month = m;
                    refresh();
                    if (onMonthChangedListener != null) {
                        onMonthChangedListener.onMonthChanged(m);
                    }
                });
                monthViews[m] = tv;
                // Zero width with weight 1 shares the row equally among the three cells.
                tableRow.addView(tv, new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));
            }
            grid.addView(tableRow);
        }
    }

    void init(int year, int month, int minYear, int maxYear, int minMonth, int rangeStart, int rangeEnd,
              MonthPickerDialog.OnMonthChangedListener monthListener,
              MonthPickerDialog.OnYearChangedListener yearListener) {
        this.minYear = minYear;
        // A maxYear below minYear is raised to it, so the range always holds at least one year;
        // with range 2015 to 2024, a year of 2030 becomes 2024.
        this.maxYear = Math.max(minYear, maxYear);
        this.year = Math.min(Math.max(year, this.minYear), this.maxYear);
        this.month = month;
        this.minMonth = minMonth;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.onMonthChangedListener = monthListener;
        this.onYearChangedListener = yearListener;
        refresh();
    }

    int getYear() {
        return year;
    }

    int getMonth() {
        return month;
    }

    private void changeYear(int newYear) {
        // Out-of-range years are ignored with no callback, so the year stays inside the limits.
        if (newYear < minYear || newYear > maxYear) {
            return;
        }
        year = newYear;
        refresh();
        if (onYearChangedListener != null) {
            onYearChangedListener.onYearChanged(year);
        }
    }

    /**
     * With minYear 2015, minMonth 3 and range start 0, months before 3 are disabled in 2015 only.
     */
    private int firstEnabledMonth() {
        return year == minYear ? Math.max(rangeStart, minMonth) : rangeStart;
    }

    private void refresh() {
        int first = firstEnabledMonth();
        // Math.max is applied last: with first 3 and month 1 the month becomes 3, with rangeEnd 8
        // and month 11 it becomes 8, and if first passes rangeEnd the month is first. No listener
        // is called for this change.
        month = Math.max(first, Math.min(month, rangeEnd));
        tvYear.setText(String.valueOf(year));
        btnPrev.setEnabled(year > minYear);
        btnNext.setEnabled(year < maxYear);
        for (int m = 0; m < 12; m++) {
            TextView tv = monthViews[m];
            boolean enabled = m >= first && m <= rangeEnd;
            tv.setEnabled(enabled);
            tv.setSelected(m == month);
            tv.setBackgroundColor(m == month ? COLOR_SELECTED_BG : Color.TRANSPARENT);
            tv.setTextColor(m == month ? Color.WHITE : enabled ? Color.BLACK : Color.LTGRAY);
        }
    }
}
