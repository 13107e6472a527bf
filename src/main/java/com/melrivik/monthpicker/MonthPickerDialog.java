/*
 * Builder collects the start month and year, the limits and the listeners, and build passes it to
 * the private constructor, which inflates a MonthPickerView, initialises it with those values and
 * wires the two buttons. The view does the clamping and keeps the choice; the dialog only reads
 * its final month and year when OK is pressed. Month and year changes made while picking reach the
 * optional listeners before any OK.
 */
package com.melrivik.monthpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.melrivik.databinding.MonthPickerDialogBinding;

/**
 * Picks a month and year. OK reports them through OnDateSetListener (month zero-based) and
 * closes; Cancel only closes.
 */
public class MonthPickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(int selectedMonth);
    }

    public interface OnYearChangedListener {
        void onYearChanged(int selectedYear);
    }

    /**
     * Each build gives a new dialog with its own freshly inflated picker.
     */
    private MonthPickerDialog(Builder builder) {
        super(builder.context);
        final MonthPickerView picker = MonthPickerDialogBinding.inflate(LayoutInflater.from(getContext())).monthPicker;
        // init clamps the year into the min/max range and the month into the enabled months before
        // the dialog shows.
        picker.init(builder.activatedYear, builder.activatedMonth, builder.minYear, builder.maxYear,
                builder.minMonth, builder.monthStart, builder.monthEnd,
                builder.onMonthChangedListener, builder.onYearChangedListener);
        if (builder.title != null) {
            setTitle(builder.title);
        }
        setView(picker);
        setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(android.R.string.ok), (dialog, which) -> {
            if (builder.onDateSetListener != null) {
                // The year read here has already been clamped by the picker, so the listener never
                // gets a year outside the range.
                builder.onDateSetListener.onDateSet(picker.getMonth(), picker.getYear());
            }
            dismiss();
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(android.R.string.cancel), (dialog, which) -> dismiss());
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener onDateSetListener;
        private int activatedYear, activatedMonth;
        /**
         * Defaults allow 1900 to 2100 and all twelve months, numbered 0 to 11.
         */
        private int minYear = 1900, maxYear = 2100, minMonth = 0, monthStart = 0, monthEnd = 11;
        private String title;
        private OnMonthChangedListener onMonthChangedListener;
        private OnYearChangedListener onYearChangedListener;

        /**
         * month is zero-based, like the values the listener receives.
         */
        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.onDateSetListener = listener;
            this.activatedYear = year;
            this.activatedMonth = month;
        }

        public Builder setActivatedMonth(int month) {
            activatedMonth = month;
            return this;
        }

        public Builder setActivatedYear(int year) {
            activatedYear = year;
            return this;
        }

        public Builder setMinYear(int year) {
            minYear = year;
            return this;
        }

        public Builder setMaxYear(int year) {
            maxYear = year;
            return this;
        }

        /**
         * Only limits months in minYear; later years start at the range start.
         */
        public Builder setMinMonth(int month) {
            minMonth = month;
            return this;
        }

        /**
         * start and end are inclusive zero-based months, applied to every year.
         */
        public Builder setMonthRange(int start, int end) {
            monthStart = start;
            monthEnd = end;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnMonthChangedListener(OnMonthChangedListener listener) {
            onMonthChangedListener = listener;
            return this;
        }

        public Builder setOnYearChangedListener(OnYearChangedListener listener) {
            onYearChangedListener = listener;
            return this;
        }

        public MonthPickerDialog build() {
            return new MonthPickerDialog(this);
        }
    }
}
