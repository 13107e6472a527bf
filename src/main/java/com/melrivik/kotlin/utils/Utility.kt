package com.melrivik.kotlin.utils

import android.content.Context
import android.os.Build
import android.util.Log
import com.techiness.progressdialoglibrary.ProgressDialog
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object Utility {


    private const val TAG = "Utility"
    /**
     * One dialog shared by every caller of show and hide.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Reparses a date string from one pattern into another. The input is read with English day and
     * month names, as feeds write them in any app language; the output uses the device locale.
     * Returns null when the input is null or cannot be parsed.
     */
    fun convertParseDate(
        inputDateString: String?,
        inputDateFormatString: String,
        outputDateFormatString: String
    ): String? {
        Log.e(TAG, "inputDateString : $inputDateString")
        val inputDateFormat: DateFormat =
            SimpleDateFormat(inputDateFormatString, Locale.ENGLISH)
        val outputDateFormat = SimpleDateFormat(outputDateFormatString, Locale.getDefault())
        var outputDateString: String? = null
        var date: Date? = null
        try {
            date = inputDateString?.let { inputDateFormat.parse(it) }
            outputDateString = date?.let { outputDateFormat.format(it) }
            Log.e(TAG, "date : $date")
            Log.e(TAG, "outputDateString : $outputDateString")

        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return outputDateString
    }

    /*
    pass your date string which you want to
    and also pass your Date Format for e.g : 10/10/2019 10:10:10 -> dd/MM/yyyy HH:mm:ss
    */

    fun getTimesAgoDate(date: String?, dateFormat: String = "yyyy-M-dd HH:mm:ss"): String {
        // A null date gives an empty string rather than an elapsed time.
        if (date == null) {
            return ""
        }
        var temp: Date? = null
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        var datetime = 0L
        try {
            temp = sdf.parse(date)
            // If parsing fails, datetime stays 0, so the difference is measured from the epoch and
            // shows a very large day count.
            datetime = temp!!.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val current = Calendar.getInstance().time
        val currentTime = current.time
        // Splits diff into whole days, then splits the remainder into hours, minutes and seconds.
        // For example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        val diff = currentTime - datetime
        val secondInMills: Long = 1000
        val minuteInMills = secondInMills * 60
        val hourInMills: Long = minuteInMills * 60
        val dayInMills: Long = hourInMills * 24
        var elapsedDays = diff / dayInMills
        var elapsedhours = diff % dayInMills / hourInMills
        var elapsedminutes = diff % dayInMills % hourInMills / minuteInMills
        var elapsedseconds = diff % dayInMills % hourInMills % minuteInMills / secondInMills

        // Debug log
        System.out.printf("%d days, %d hours, %d minutes, %d seconds%n",
            elapsedDays, elapsedhours, elapsedminutes, elapsedseconds)

        // Only the largest non-zero unit is shown, so 1 day and 5 hours reads "1 days ago".
        // Anything under a minute reports seconds, including "0 seconds ago".
        return if (elapsedDays.toString() == "0") {
            if (elapsedhours.toString() == "0") {
                if (elapsedminutes.toString() == "0") {

                    if (elapsedseconds.toString() == "0") {
                        "$elapsedseconds" + " seconds ago"
                    } else {
                        "$elapsedseconds" + " seconds ago"
                    }
                } else {
                    "$elapsedminutes" + " minutes ago"
                }
            } else {
                "$elapsedhours" + " hours ago"
            }
        } else {
            "$elapsedDays" + " days ago"
        }
    }


    /**
     * Dismisses the dialog and drops the reference, so the dialog's activity is not kept.
     */
    fun hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }


    /**
     * Dismisses any dialog still held before creating a new one, so only one is tracked at a time.
     * The dialog follows the system theme from Android R onward and is light below it.
     */
    fun showProgressDialog(msg: String?, context: Context) {
        if (progressDialog != null) progressDialog!!.dismiss()

        progressDialog = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ProgressDialog(context, ProgressDialog.THEME_FOLLOW_SYSTEM)
        } else {
            ProgressDialog(context, ProgressDialog.THEME_LIGHT)
        }
        if (msg != null) progressDialog!!.setMessage(msg)
        progressDialog!!.show()
    }


}
