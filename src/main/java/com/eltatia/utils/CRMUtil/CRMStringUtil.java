/*
 * Gathers stateless static helpers that the app's screens share. They cover blank checks for
 * strings, text views and Retrofit responses; many variants that format, parse and compare dates
 * and times through SimpleDateFormat with fixed English or US locales; regex checks for mail
 * addresses, phone numbers, tax or identity numbers and names; and builders of SelectionItemEntity
 * option lists for sharing, printing and calendar actions, which read the Room database through
 * GeneralDao and admin setting flags. Each formatter is created inside the method that uses it, so
 * concurrent calls share no formatter. Many date helpers catch exceptions, print them and return a
 * fallback such as "", 0 or the current time, so callers must treat those values as possible
 * failures.
 */
package com.eltatia.utils.CRMUtil;

import android.content.Context;
import android.net.Uri;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import com.eltatia.R;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.SelectionItemEntity;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.SessionUtil;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

public class CRMStringUtil {

    /**
     * A null view counts as empty. Otherwise the trimmed text from getTextFromView decides, so a
     * view that holds only spaces is also empty.
     */
    public static boolean isEmptyStr(TextView targetView) {
        return targetView == null || isEmptyStr(CRMStringUtil.getTextFromView(targetView));
    }

    /**
     * Mirror of the view overload of isEmptyStr: true only when the view exists and its trimmed
     * text has at least one non-space character.
     */
    public static boolean isNonEmptyStr(TextView targetView) {
        return targetView != null && isNonEmptyStr(CRMStringUtil.getTextFromView(targetView));
    }

    /**
     * Returns "" for a null view or null text and trims the rest. The view checks above rely on
     * this, and callers can compare the result without null checks.
     */
    public static String getTextFromView(TextView targetView) {
        return targetView != null && targetView.getText() != null ? targetView.getText().toString().trim() : "";
    }

    /**
     * Reports only whether the view and its text object exist. It never reads the content, so an
     * empty field still returns true.
     */
    public static boolean getEditTextFromView(EditText targetView) {
        return targetView != null && targetView.getText() != null;
    }

    /**
     * Null becomes "" and other values are trimmed, so "  A1 " gives "A1". The parameter is a
     * String despite its name.
     */
    public static String getString(String targetView) {
        return targetView != null ? targetView.trim() : "";
    }

    public static boolean isNonEmptyStr(String targetValue) {
        return !isEmptyStr(targetValue);
    }

    /**
     * Null, "" and whitespace-only text all count as empty, because the value is trimmed before it
     * is compared with the zero-length string; "   " is empty.
     */
    public static boolean isEmptyStr(String targetValue) {
        return targetValue == null || targetValue.trim().equalsIgnoreCase("");
    }

    public static boolean isNonEmptyResponse(Response targetResponse) {
        return !isEmptyResponse(targetResponse);
    }

    /**
     * Retrofit leaves body() null for responses that are not successful and for missing bodies. An
     * error reply therefore counts as empty here, just like a null Response.
     */
    public static boolean isEmptyResponse(Response targetResponse) {
        return targetResponse == null || targetResponse.body() == null;
    }

    /**
     * Resolves a string resource through the context's Resources. An unknown id throws
     * Resources.NotFoundException, and a null context throws NullPointerException.
     */
    public static String getString(Context context, int targetMessage) {
        return context.getResources().getString(targetMessage);
    }


    /**
     * The String return type means the expression is string concatenation: the millisecond clock
     * followed directly by the employee id text. For example, millis 123456 and id "15" give
     * "12345615". The same employee calling twice within one millisecond gets the same value.
     */
    public static String getUniqueId(Context context) {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis() + SessionUtil.getEmpId(context);
    }

    /**
     * Returns null instead of throwing when the text does not parse. SimpleDateFormat is lenient
     * by default, so out-of-range parts roll over (month 13 becomes January of the next year), and
     * single-digit month or day values are accepted too.
     */
    public static Date getDateMMDDYYYY(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            Date dateObj = dateFormat.parse(date);
            return dateObj;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Current moment on a 12-hour clock with an English AM/PM marker, in the device's default time
     * zone. This is the text shape that most parsers in this class read back.
     */
    public static String getCurrentDateTime() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
            return dateFormat.format(new Date());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }


    /**
     * Same as getCurrentDateTime, but month and day have no leading zero, which matches the
     * M/d/yyyy text that getCurrentDateTimeMDYYYY parses.
     */
    public static String getCurrentDateTimeMD() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy hh:mm:ss a", Locale.ENGLISH);
            return dateFormat.format(new Date());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Yesterday's date in M/d/yyyy. The time of day that yesterday() keeps is dropped by the
     * pattern.
     */
    public static String getCurrentDateTimeMDYesterday() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy", Locale.ENGLISH);
            return dateFormat.format(yesterday());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Yesterday in zero-padded MM/dd/yyyy. Its output is identical to
     * getCurrentDateMMDDYYYYYesterday.
     */
    public static String getCurrentDateTimeMMDDYesterday() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            return dateFormat.format(yesterday());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }


    /**
     * last7Day returns a long, and DateFormat.format(Object) accepts a Number as epoch
     * milliseconds, so no Date wrapper is needed.
     */
    public static String getCurrentDateTimeMMDDYLast7Day() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            return dateFormat.format(last7Day());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Date seven days back in unpadded M/d/yyyy form, for callers that compare against M/d texts.
     */
    public static String getCurrentDateTimeMDLast7Day() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy", Locale.ENGLISH);
            return dateFormat.format(last7Day());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Produces the same MM/dd/yyyy text as getCurrentDateTimeMMDDYLast7Day.
     */
    public static String getCurrentDateTimeMMDDLast7Day() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            return dateFormat.format(last7Day());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Calendar.add carries across month and year boundaries, so on the first of a month this
     * yields the last day of the previous month. The current time of day is kept.
     */
    private static Date yesterday() {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return cal.getTime();
    }

    /**
     * Epoch milliseconds exactly seven calendar days before now, keeping the current time of day.
     * The formatters above keep only the date part of it.
     */
    public static long last7Day() {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -7);
        return cal.getTime().getTime();
    }

    /**
     * 24-hour clock with milliseconds for a given epoch value. Unboxing a null time throws inside
     * the try, so null yields "".
     */
    public static String getCurrentDateTimeMMddyyyyHHmmssSSS(Long time) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS", Locale.ENGLISH);
            Date date = new Date(time);
            return dateFormat.format(date);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }


    /**
     * Current moment in the MM/dd/yyyy HH:mm:ss.SSS shape that isTimeBooleanByNumberAfterSSS,
     * timecompare and isTodayTimeMMddyyyyHHmmssSSS parse.
     */
    public static String getCurrentDateTimeMMddyyyyHHmmssSSS() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS", Locale.ENGLISH);
            return dateFormat.format(new Date());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * The pattern has seven S letters, but SimpleDateFormat reads S as a plain millisecond count.
     * Seven fraction digits would therefore add over 20 minutes (1234567 ms). replaceFirst first
     * cuts the fraction to three digits, so a value ending "30.1234567" becomes "30.123", which is
     * 123 ms. The text has no zone, so it is read in the device zone. Null or unparsable input
     * returns the current time instead of failing.
     */
    public static Long getCurrentDateTimeYYYYMMDD(String serverDate) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS", Locale.ENGLISH);
            return dateFormat.parse(serverDate.replaceFirst("(\\.\\d{3})\\d+", "$1")).getTime();
        } catch (Exception exception) {
            exception.printStackTrace();
            return Calendar.getInstance().getTimeInMillis();
        }
    }

    /**
     * Formats the current instant in UTC with a literal Z suffix and milliseconds, so the result
     * does not depend on the device zone.
     */
    public static String getCurrentDateTimeYYYYMMDD() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return dateFormat.format(new Date());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Day-first dd/MM/yyyy for today. getCurrentDateMMDDYY gives the month-first form.
     */
    public static String getCurrentDate() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            return dateFormat.format(new Date());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Month-first date with dashes instead of slashes, e.g. "03-05-" followed by the year.
     */
    public static String getCurrent_Date() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
            return dateFormat.format(new Date());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Unpadded month and day, so the third month's fifth day prints as "3/5/" followed by the
     * year.
     */
    public static String getCurrentDateMDYY() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy", Locale.ENGLISH);
            return dateFormat.format(new Date());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Today in zero-padded MM/dd/yyyy. getCurrentDateMMDDYYYY produces the same output.
     */
    public static String getCurrentDateMMDDYY() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            return dateFormat.format(new Date());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Formats the calendar's instant passed as a Long, which DateFormat accepts as epoch
     * milliseconds. A null calendar throws inside the try and yields "".
     */
    public static String getCurrentDateMMDDYY(Calendar calendar) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            return dateFormat.format(calendar.getTimeInMillis());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Day-first rendering of the calendar's instant. A null calendar yields "".
     */
    public static String getCurrentDate(Calendar calendar) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            return dateFormat.format(calendar.getTimeInMillis());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Blank input returns 0 before any parsing. Because numeric fields accept any digit count,
     * zero-padded text such as "03/05/..." parses as well. Unparsable text also returns 0.
     */
    public static long getCurrentDateTimeMDYYYY(String myDate) {
        try {
            if (isEmptyStr(myDate))
                return 0;
            SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy hh:mm:ss a", Locale.ENGLISH);
            return dateFormat.parse(myDate).getTime();
        } catch (Exception exception) {
            exception.printStackTrace();
            getCurrentDateTimeMMDDYYYY(myDate);
            return 0;
        }
    }

    /**
     * DateFormat.parse reads from the start of the text and may stop early, so anything after the
     * seconds, such as a fraction or zone suffix, is ignored. With no zone in the pattern, the
     * value is read in the device zone. Blank or failing input returns 0.
     */
    public static long getCurrentDateTimeTMDYYYY(String myDate) {
        try {
            if (isEmptyStr(myDate))
                return 0;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            return dateFormat.parse(myDate).getTime();
        } catch (Exception exception) {
            exception.printStackTrace();
            getCurrentDateTimeMMDDYYYY(myDate);
            return 0;
        }
    }

    /**
     * Strict zero-padded 12-hour form. Null or unparsable text returns 0L rather than throwing.
     */
    public static long getCurrentDateTimeMMDDYYYY(String myDate) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
            return dateFormat.parse(myDate).getTime();
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0L;
        }
    }

    /**
     * Unlike the parsers above, failure here returns the current time rather than 0, so a bad
     * input is indistinguishable from a value equal to now.
     */
    public static long getCurrentDateDdMmYyYy(String myDate) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            return dateFormat.parse(myDate).getTime();
        } catch (Exception exception) {
            exception.printStackTrace();
            return Calendar.getInstance().getTimeInMillis();
        }
    }

    /**
     * Month-first date at local midnight. Null or unparsable input falls back to the current time,
     * as in getCurrentDateDdMmYyYy.
     */
    public static long getCurrentDateMMddYYYY(String myDate) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            return dateFormat.parse(myDate).getTime();
        } catch (Exception exception) {
            exception.printStackTrace();
            return Calendar.getInstance().getTimeInMillis();
        }
    }

    /**
     * Day-first rendering of a Date. A null date throws inside the try and yields "".
     */
    public static String getCurrentDate(Date date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            return dateFormat.format(date);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }


    /**
     * English month abbreviations are used whatever the device locale, giving text like "05 Mar"
     * followed by the year.
     */
    public static String getCurrentDateDDMMMYYYY() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            return dateFormat.format(new Date());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Produces the same yyyy-MM-dd HH:mm text as getCurrentDateYYYYMMDDHHMM.
     */
    public static String getCurrentDategetCurrentDateYYYYMMDDHHMM() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            return dateFormat.format(new Date());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * ISO-style date only, with no time or zone part.
     */
    public static String getCurrentDateYYYYMMDD() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            return dateFormat.format(new Date());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Single-letter M and d print without padding, so the length varies: month 3 day 5 appends
     * "35" to the year, while month 12 day 15 appends "1215".
     */
    public static String getCurrentDateYYYYMMDDSMALL() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMd", Locale.ENGLISH);
            return dateFormat.format(new Date());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }


    /**
     * 24-hour clock, so 14:05 prints as "14:05", not "02:05".
     */
    public static String getCurrentDateYYYYMMDDHHMM() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            return dateFormat.format(new Date());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Yesterday in day-first form, with the time of day dropped.
     */
    public static String getCurrentDateDDMMYYYYYesterday() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            return dateFormat.format(yesterday());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public static String getCurrentDateDDMMYYYY() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            return dateFormat.format(new Date());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Yesterday in month-first form, with the same output as getCurrentDateTimeMMDDYesterday.
     */
    public static String getCurrentDateMMDDYYYYYesterday() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            return dateFormat.format(yesterday());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public static String getCurrentDateMMDDYYYY() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            return dateFormat.format(new Date());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }


    /**
     * Formats only the time of day on a 24-hour clock with the US locale. The parameter named
     * context is a Date, and a null value throws because there is no try here.
     */
    public static String getCurrentTime(Date context) {
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss", Locale.US);
        String timestamp = time.format(context);
        return timestamp;
    }

    /**
     * Current time of day as 24-hour HH:mm:ss.
     */
    public static String getCurrentTime() {
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss", Locale.US);
        String timestamp = time.format(new Date());
        return timestamp;
    }

    /**
     * English month abbreviation and year, e.g. "Mar" plus the year.
     */
    public static String getCurrentMonthYear() {
        SimpleDateFormat time = new SimpleDateFormat("MMM yyyy", Locale.US);
        String timestamp = time.format(new Date());
        return timestamp;
    }


    /**
     * Produces the MM/yyyy shape that isMonthMMDDYYYYHHmm and isMonthContainMMDDYYYYHHmm expect as
     * their month argument.
     */
    public static String getCurrentMonth() {
        SimpleDateFormat time = new SimpleDateFormat("MM/yyyy", Locale.US);
        String timestamp = time.format(new Date());
        return timestamp;
    }


    /**
     * Same output as getCurrentDateDDMMMYYYY, but with the US locale.
     */
    public static String getCurrentDayMonthYear() {
        SimpleDateFormat time = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        String timestamp = time.format(new Date());
        return timestamp;
    }

    /**
     * 12-hour time with an AM/PM marker from the calendar's instant. A null calendar yields "".
     */
    public static String getCurrentTime(Calendar calendar) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            return dateFormat.format(calendar.getTime());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }


    // FOR TIME
    public static long getCurrentDateWithTime(String dateYYYYMMDDTHHMMSS) {
        // Parses 12-hour text such as "02:30 PM" and moves its hour and minute onto today, giving
        // 14 and 30. Seconds and milliseconds stay those of the current moment. Date.getHours
        // reads the parsed value in the device zone, so the hour matches what was typed. Failure
        // returns the current time.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            Date date = dateFormat.parse(dateYYYYMMDDTHHMMSS);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, date.getHours());
            calendar.set(Calendar.MINUTE, date.getMinutes());
            return calendar.getTimeInMillis();
        } catch (Exception exception) {
            exception.printStackTrace();
            return Calendar.getInstance().getTimeInMillis();
        }
    }

    /**
     * Accepts four input shapes tried in turn, each failure falling through to the next. It then
     * adds an H:mm offset to the parsed date and reports whether the current moment is already
     * past that threshold. Any failure along the way ends as false.
     */
    public static boolean isTimeBoolean(String firstTimeMMDDYYyyyHHMMSS, String secondTimeHHmm) {

        Date firstUserBean = null;
        try {
            // When the year field does not have exactly two digits, yy parsing takes it literally,
            // so this first pattern also accepts four-digit years. The later patterns only matter
            // for other shapes.
            DateFormat df = new SimpleDateFormat("MM/dd/yy hh:mm:ss a", Locale.ENGLISH);
            firstUserBean = df.parse(firstTimeMMDDYYyyyHHMMSS);
        } catch (Exception exception) {
            exception.printStackTrace();
            try {
                DateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                firstUserBean = df.parse(firstTimeMMDDYYyyyHHMMSS);

            } catch (ParseException e) {
                e.printStackTrace();

                try {
                    // Third shape: ISO-style date with 24-hour time, no seconds.
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
                    firstUserBean = df.parse(firstTimeMMDDYYyyyHHMMSS);

                } catch (Exception ee) {
                    ee.printStackTrace();

                    try {
                        // The text needs two spaces between year and hour and no space before the
                        // AM/PM marker.
                        DateFormat df = new SimpleDateFormat("MMM dd yyyy  HH:mma", Locale.ENGLISH);
                        firstUserBean = df.parse(firstTimeMMDDYYyyyHHMMSS);

                    } catch (Exception eee) {
                        // If all four patterns fail, firstUserBean stays null. The getYear call
                        // below then throws, and its catch returns false.
                        eee.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }


        try {

            // The offset must contain a colon. A bare "2" leaves no second element, the index
            // access throws, and the result is false.
            String[] timeArray = secondTimeHHmm.split(":");
            int hour = Integer.parseInt(timeArray[0]);
            int min = Integer.parseInt(timeArray[1]);

            Calendar userDate = Calendar.getInstance();
            userDate.set(Calendar.YEAR, firstUserBean.getYear() + 1900);
            userDate.set(Calendar.MONTH, firstUserBean.getMonth());
            userDate.set(Calendar.DAY_OF_MONTH, firstUserBean.getDate());
            // The lenient Calendar normalises overflowing fields. A parsed 10:50:00 plus "2:30"
            // sets hour 12 and minute 80, which resolves to 13:20 on the same day. Hour sums past
            // 23 carry into the next day.
            userDate.set(Calendar.HOUR_OF_DAY, hour + firstUserBean.getHours());
            userDate.set(Calendar.MINUTE, firstUserBean.getMinutes() + min);
            userDate.set(Calendar.SECOND, firstUserBean.getSeconds());
            userDate.set(Calendar.MILLISECOND, 0);
            // True only when now is strictly after the threshold; at the exact millisecond it is
            // false.
            return Calendar.getInstance().after(userDate);
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }


    /**
     * Uses a single input format and allows a bare hour offset: "2" means two hours with minutes
     * 0. The first text must parse, or the null date makes getYear throw NullPointerException to
     * the caller, since nothing here catches it. Non-numeric offsets throw NumberFormatException
     * the same way.
     */
    public static boolean isTimeBooleanByNumberAfter(String firstTimeMMDDYYyyyHHMMSS, String secondTimeHHmm) {

        Date firstUserBean = null;

        DateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        try {
            firstUserBean = df.parse(firstTimeMMDDYYyyyHHMMSS);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        String[] timeArray = secondTimeHHmm.split(":");
        int hour = Integer.parseInt(timeArray[0]);
        int min = 0;
        if (timeArray.length > 1) {
            min = Integer.parseInt(timeArray[1]);
        }

        Calendar userDate = Calendar.getInstance();
        userDate.set(Calendar.YEAR, firstUserBean.getYear() + 1900);
        userDate.set(Calendar.MONTH, firstUserBean.getMonth());
        userDate.set(Calendar.DAY_OF_MONTH, firstUserBean.getDate());
        userDate.set(Calendar.HOUR_OF_DAY, hour + firstUserBean.getHours());
        userDate.set(Calendar.MINUTE, min + firstUserBean.getMinutes());
        userDate.set(Calendar.SECOND, firstUserBean.getSeconds());
        userDate.set(Calendar.MILLISECOND, 0);
        return Calendar.getInstance().after(userDate);
    }


    /**
     * Adds the offset as raw milliseconds instead of through Calendar fields: "1:30" adds
     * 1×3,600,000 + 30×60,000 = 5,400,000 ms. An unparsable first time returns false, but a
     * non-numeric offset still throws NumberFormatException.
     */
    public static boolean isTimeBooleanByNumberAfterSSS(String firstTimeMMDDYYyyyHHMMSS, String secondTimeHHmm) {
        Date firstUserBean = null;

        DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS", Locale.ENGLISH);
        try {
            firstUserBean = df.parse(firstTimeMMDDYYyyyHHMMSS);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String[] timeArray = secondTimeHHmm.split(":");
        long hour = Integer.parseInt(timeArray[0]);
        long min = 0;
        if (timeArray.length > 1) {
            min = Integer.parseInt(timeArray[1]);
        }

        boolean isBooleanAfter = false;
        if (firstUserBean != null) {
            long timeInMillisecond = (hour * 60 * 60 * 1000) + (min * 60 * 1000);
            firstUserBean.setTime(firstUserBean.getTime() + timeInMillisecond);
            if (Calendar.getInstance().getTimeInMillis() > firstUserBean.getTime()) {
                isBooleanAfter = true;
            }
        }
        return isBooleanAfter;
    }


    /**
     * Builds the same threshold as isTimeBooleanByNumberAfter but returns whether now is strictly
     * before it, that is, still inside the window. At the exact threshold millisecond both methods
     * return false.
     */
    public static boolean isTimeBooleanByNumber(String firstTimeMMDDYYyyyHHMMSS, String secondTimeHHmm) {

        Date firstUserBean = null;

        DateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        try {
            firstUserBean = df.parse(firstTimeMMDDYYyyyHHMMSS);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String[] timeArray = secondTimeHHmm.split(":");
        int hour = Integer.parseInt(timeArray[0]);
        int min = 0;
        if (timeArray.length > 1) {
            min = Integer.parseInt(timeArray[1]);
        }

        Calendar userDate = Calendar.getInstance();
        userDate.set(Calendar.YEAR, firstUserBean.getYear() + 1900);
        userDate.set(Calendar.MONTH, firstUserBean.getMonth());
        userDate.set(Calendar.DAY_OF_MONTH, firstUserBean.getDate());
        userDate.set(Calendar.HOUR_OF_DAY, hour + firstUserBean.getHours());
        userDate.set(Calendar.MINUTE, min + firstUserBean.getMinutes());
        userDate.set(Calendar.SECOND, firstUserBean.getSeconds());
        userDate.set(Calendar.MILLISECOND, 0);
        return Calendar.getInstance().before(userDate);
    }

    /**
     * The offset is a plain minute count, not H:mm, and null means 0 minutes. A parsed 10:50:00
     * with "25" gives a threshold of 11:15:00, and the method returns true while now is earlier.
     * Unparsable first text throws NullPointerException at getYear.
     */
    public static boolean isTimeMinuteBooleanByNumber(String firstTimeMMDDYYyyyHHMMSS, String secondTimeHHmm) {

        Date firstUserBean = null;

        DateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        try {
            firstUserBean = df.parse(firstTimeMMDDYYyyyHHMMSS);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int min = 0;
        if (secondTimeHHmm != null) {
            min = Integer.parseInt(secondTimeHHmm);
        }

        Calendar userDate = Calendar.getInstance();
        userDate.set(Calendar.YEAR, firstUserBean.getYear() + 1900);
        userDate.set(Calendar.MONTH, firstUserBean.getMonth());
        userDate.set(Calendar.DAY_OF_MONTH, firstUserBean.getDate());
        userDate.set(Calendar.HOUR_OF_DAY, firstUserBean.getHours());
        userDate.set(Calendar.MINUTE, min + firstUserBean.getMinutes());
        userDate.set(Calendar.SECOND, firstUserBean.getSeconds());
        userDate.set(Calendar.MILLISECOND, 0);
        return Calendar.getInstance().before(userDate);
    }

    /**
     * On parse failure the date stays null, and Calendar.setTime(null) throws
     * NullPointerException. The outer catch turns that into the current time rather than 0.
     */
    public static long getMMMDDYYYYData(String firstTimeMMDDYYyyyHHMMSS) {
        try {
            Date firstUserBean = null;
            DateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
            try {
                firstUserBean = df.parse(firstTimeMMDDYYyyyHHMMSS);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar userDate = Calendar.getInstance();
            userDate.setTime(firstUserBean);
            return userDate.getTimeInMillis();
        } catch (Exception exception) {
            exception.printStackTrace();
            return Calendar.getInstance().getTimeInMillis();
        }
    }

    /**
     * Keeps the day of oldTime, or today when oldTime is 0, and replaces its time with HH:mm,
     * zeroing seconds and milliseconds. "09:15" gives that day at 09:15:00.000. Unparsable text
     * returns 0. oldTime must not be null, because comparing it with 0 unboxes it outside any try.
     */
    public static Long getTimeFormHours(Long oldTime, String updateTime) {
        Date firstUserBean = null;

        DateFormat df = new SimpleDateFormat("HH:mm", Locale.US);
        try {
            firstUserBean = df.parse(updateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (firstUserBean != null) {
            Calendar userDate = Calendar.getInstance();
            if (oldTime != 0) {
                userDate.setTimeInMillis(oldTime);
            }
            userDate.set(Calendar.HOUR_OF_DAY, firstUserBean.getHours());
            userDate.set(Calendar.MINUTE, firstUserBean.getMinutes());
            userDate.set(Calendar.SECOND, 0);
            userDate.set(Calendar.MILLISECOND, 0);
            return userDate.getTimeInMillis();
        }
        return 0l;
    }

    /**
     * True once now is strictly past today's HH:mm, with seconds counted from zero. It is false
     * before that moment and on parse failure.
     */
    public static boolean isTimeBoolean(String timeToCompare) {

        Date firstUserBean = null;

        DateFormat df = new SimpleDateFormat("HH:mm", Locale.US);
        try {
            firstUserBean = df.parse(timeToCompare);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (firstUserBean != null) {
            Calendar userDate = Calendar.getInstance();
            userDate.set(Calendar.HOUR_OF_DAY, firstUserBean.getHours());
            userDate.set(Calendar.MINUTE, firstUserBean.getMinutes());
            userDate.set(Calendar.SECOND, 0);
            userDate.set(Calendar.MILLISECOND, 0);
            return Calendar.getInstance().after(userDate);
        }
        return false;
    }

    /**
     * Only year, month and day take part in the comparison, so the times set on both calendars do
     * not change the result. Unparsable text gives false.
     */
    public static boolean isToday(String timeToCompare) {

        Date firstUserBean = null;

        DateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
        try {
            firstUserBean = df.parse(timeToCompare);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (firstUserBean != null) {

            Calendar userDate = Calendar.getInstance();
            userDate.set(Calendar.DAY_OF_MONTH, firstUserBean.getDate());
            userDate.set(Calendar.MONTH, firstUserBean.getMonth());
            userDate.set(Calendar.YEAR, firstUserBean.getYear() + 1900);
            userDate.set(Calendar.HOUR_OF_DAY, firstUserBean.getHours());
            userDate.set(Calendar.MINUTE, firstUserBean.getMinutes());
            userDate.set(Calendar.SECOND, firstUserBean.getSeconds());

            final Calendar calendarToday = Calendar.getInstance();
            calendarToday.set(Calendar.HOUR_OF_DAY, 0);
            calendarToday.set(Calendar.MINUTE, 0);
            calendarToday.set(Calendar.SECOND, 0);
            calendarToday.set(Calendar.MILLISECOND, 0);

            if (calendarToday.get(Calendar.YEAR) == userDate.get(Calendar.YEAR)
                    && calendarToday.get(Calendar.MONTH) == userDate.get(Calendar.MONTH)
                    && calendarToday.get(Calendar.DATE) == userDate.get(Calendar.DATE)) {
                return true;
            }
            return false;
        }
        return false;
    }


    /**
     * Same pattern as the String overload. On a mismatch it also sets "Not Valid Email" as the
     * view's error and leaves any existing error alone when the text is valid. A null view yields
     * "" as text and then throws at setError.
     */
    public static boolean isValidMail(TextView etMail) {
        boolean check;
        Pattern p;
        Matcher m;

        String EMAIL_STRING = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        p = Pattern.compile(EMAIL_STRING);
        String text = CRMStringUtil.getTextFromView(etMail);
        m = p.matcher(text);
        check = m.matches();
        if (!check) {
            etMail.setError("Not Valid Email");
        }
        return check;
    }

    public static boolean isValidMail(String mail) {
        boolean check;
        Pattern p;
        Matcher m;
        String EMAIL_STRING = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        p = Pattern.compile(EMAIL_STRING);
        m = p.matcher(mail);
        check = m.matches();
        return check;
    }

    /**
     * Only the length is checked, so any 12-character string returns true. A null string throws.
     */
    public static boolean isValidAadhaarNumber(String str) {
        boolean ret = true;
        if (str.length() != 12) {
            ret = false;
        }
        return ret;
    }

    /**
     * Requires five letters, four digits and one letter, ten characters in total, in either case.
     * Checking that find's match equals the whole input amounts to a full-string match, so
     * "ABCDE1234F" passes and "XABCDE1234F" fails.
     */
    public static boolean isValidPanCardNo(String str) {
        // Regex to check valid PAN Card number.
        String regex
                = "(([A-Za-z]{5})([0-9]{4})([a-zA-Z]))";

        // Compile the ReGex
        Pattern p = Pattern.compile(regex);

        // Pattern class contains matcher()
        // method to find matching between
        // given string and regular expression.
        Matcher m = p.matcher(str);

        // Return if the string
        // matched the ReGex
        return (m.find() && m.group().equals(str));
    }


    public static boolean isValid(String phoneNumber) {
        String regEx = "(0/91)?[6-9][0-9]{9}";
        if (Patterns.PHONE.matcher(phoneNumber).matches()) {
            // THIS WILL INSTANTLY CHECK WHETHER THE NUMBER IS A VALID PHONE NUMBER
        }
        // CREATE PATTERN
        Pattern pattern = Pattern.compile(regEx);

        // MAKE COMPARISON WITH PATTERN
        Matcher matcher = pattern.matcher(phoneNumber);

        // ASSING COMPARISON RESULT TO BOOLEAN
        return matcher.find() && matcher.group().equals(phoneNumber);
    }

    /**
     * Delegates to Android's Patterns.PHONE, a loose pattern that accepts digits with separators
     * such as spaces, dashes and parentheses, and a leading +.
     */
    public static boolean isValidphone(String phoneNumber) {
        if (Patterns.PHONE.matcher(phoneNumber).matches()) {
            // THIS WILL INSTANTLY CHECK WHETHER THE NUMBER IS A VALID PHONE NUMBER
            return true;
        } else {
            return false;
        }
    }

    /**
     * Up to three decimals, trailing zeros dropped, with DecimalFormat's default HALF_EVEN
     * rounding: 3.14159 gives "3.142" and 2.0 gives "2". The decimal separator follows the device
     * locale.
     */
    public static String getValue(double value) {
        DecimalFormat df = new DecimalFormat("#.###");
        return df.format(value);
    }

    /**
     * Parses the text as a double first, so null or non-numeric input returns "" instead of
     * throwing.
     */
    public static String getValue(String value) {
        try {
            DecimalFormat df = new DecimalFormat("#.###");
            return df.format(Double.valueOf(value));
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * The "#" pattern rounds to a whole number with HALF_EVEN: "2.5" gives "2", "3.5" gives "4"
     * and "7.6" gives "8". Non-numeric input returns "".
     */
    public static String getValueOnly(String value) {
        try {
            DecimalFormat df = new DecimalFormat("#");
            return df.format(Double.valueOf(value));
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Loads the order and resolves two parties: the reference from the order's
     * ServiceTaxApplicableOn id and the customer from its Client_Id. Each comes from a stored
     * MyDataBean, or else from the ClientEntity row including deleted ones, and a blank phone is
     * filled from a contact record. Only parties that end up with a phone become rows. The order
     * must exist, or the first getter throws NullPointerException.
     */
    public static ArrayList<SelectionItemEntity> getWhatsClientNameList(Context context, String orderId) {
        ArrayList<SelectionItemEntity> myDataBeanArrayList = new ArrayList<>();
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        OrderDetailsEntity orderDetailsEntity = generalDao.getOrderDetails(orderId);
        // The same id is passed as both query arguments.
        MyDataBean reference = generalDao.getMyDataBeanByClient(orderDetailsEntity.getServiceTaxApplicableOn(), orderDetailsEntity.getServiceTaxApplicableOn());
        if (reference == null) {
            ClientEntity clientEntity = generalDao.getClientEntityWithDeleted(orderDetailsEntity.getServiceTaxApplicableOn());
            if (clientEntity != null) {
                reference = new MyDataBean();
                reference.setClient_Id(clientEntity.getClientId());
                reference.setClient_Name(clientEntity.getClientName());
                reference.setClient_Type(clientEntity.getClientType());
                reference.setPhone1(clientEntity.getPhoneNumber());
            }
        }
        MyDataBean customer = generalDao.getMyDataBeanByClient(orderDetailsEntity.getClient_Id(), orderDetailsEntity.getClient_Id());
        if (customer == null) {
            ClientEntity clientEntity = generalDao.getClientEntityWithDeleted(orderDetailsEntity.getClient_Id());
            if (clientEntity != null) {
                customer = new MyDataBean();
                customer.setClient_Id(clientEntity.getClientId());
                customer.setClient_Name(clientEntity.getClientName());
                customer.setClient_Type(clientEntity.getClientType());
                customer.setPhone1(clientEntity.getPhoneNumber());
            }
        }
        if ((reference != null && isEmptyStr(reference.getPhone1())) || (customer != null && isEmptyStr(customer.getPhone1()))) {
            if (reference != null && isEmptyStr(reference.getPhone1())) {
                // The contact lookup uses both the client id and the custom client id of the
                // resolved bean.
                ClientContactCallBean clientContactCallBean = generalDao.getClientContactCallBeanByPhone(reference.getClient_Id(), reference.getCustomClientId());
                if (clientContactCallBean != null) {
                    reference.setPhone1(clientContactCallBean.getPhone());
                }
            }
            if (customer != null && isEmptyStr(customer.getPhone1())) {
                ClientContactCallBean clientContactCallBean = generalDao.getClientContactCallBeanByPhone(customer.getClient_Id(), customer.getCustomClientId());
                if (clientContactCallBean != null) {
                    customer.setPhone1(clientContactCallBean.getPhone());
                }
            }
        }

        // Request code 7008 tags the reference row and 7009 the customer row, so the caller can
        // tell which party was picked. The list holds zero, one or two items, reference first. A
        // label reads "Name (Type, Phone)", or "Name (Phone)" when the type is blank.
        SelectionItemEntity referenceEntity = new SelectionItemEntity();
        referenceEntity.setRequestCode(7008);
        if (reference != null) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(reference.getClient_Name());
            if (isNonEmptyStr(reference.getPhone1())) {
                stringBuffer.append(" (");
                if (isNonEmptyStr(reference.getClient_Type())) {
                    stringBuffer.append(reference.getClient_Type());
                    stringBuffer.append(", ");
                }
                stringBuffer.append(reference.getPhone1())
                        .append(")");
                referenceEntity.setText(stringBuffer.toString());
                referenceEntity.setDrawableId(R.drawable.ic_whatsapp);
                myDataBeanArrayList.add(referenceEntity);
            }
        }

        SelectionItemEntity customerEntity = new SelectionItemEntity();
        customerEntity.setRequestCode(7009);
        if (customer != null) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(customer.getClient_Name());
            if (isNonEmptyStr(customer.getPhone1())) {
                stringBuffer.append(" (");
                if (isNonEmptyStr(customer.getClient_Type())) {
                    stringBuffer.append(customer.getClient_Type());
                    stringBuffer.append(", ");
                }
                stringBuffer.append(customer.getPhone1())
                        .append(")");
                customerEntity.setText(stringBuffer.toString());
                customerEntity.setDrawableId(R.drawable.ic_whatsapp);
                myDataBeanArrayList.add(customerEntity);
            }
        }
        return myDataBeanArrayList;
    }

    /**
     * Overload for callers that already hold ClientEntity objects. The reference comes from the
     * stored bean, or else from the entity's own fields, with a contact phone as fallback. The
     * customer's entity phone is used directly when present and looked up otherwise. Rows that are
     * added carry the phone in ExtraInfo so the caller can address the message without parsing the
     * label.
     */
    public static ArrayList<SelectionItemEntity> getWhatsClientNameList(Context context, ClientEntity customer, ClientEntity reference) {
        ArrayList<SelectionItemEntity> myDataBeanArrayList = new ArrayList<>();
        CRMGoogleRoomDatabase googleRoomDatabase = CRMGoogleRoomDatabase.getInstance(context);
        GeneralDao generalDao = googleRoomDatabase.generalDao();

        if (reference != null) {
            MyDataBean referenceBean = generalDao.getMyDataBeanByClient(reference.getClientId(), reference.getClientId());

            // Fall back to the entity's own details when no bean is stored
            if (referenceBean == null) {
                referenceBean = new MyDataBean();
                referenceBean.setClient_Id(reference.getClientId());
                referenceBean.setClient_Name(reference.getClientName());
                referenceBean.setClient_Type(reference.getClientType());
                referenceBean.setPhone1(reference.getPhoneNumber());
            }


            SelectionItemEntity referenceEntity = new SelectionItemEntity();
            referenceEntity.setRequestCode(7008);
            if (isEmptyStr(referenceBean.getPhone1()) && isEmptyStr(referenceBean.getPhone1())) {
                ClientContactCallBean clientContactCallBean = generalDao.getClientContactCallBeanByPhone(referenceBean.getClient_Id(), referenceBean.getCustomClientId());
                if (clientContactCallBean != null) {
                    referenceBean.setPhone1(clientContactCallBean.getPhone());
                }
            }

            // Without a phone the label is never set and the reference row is not added.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(referenceBean.getClient_Name());
            if (isNonEmptyStr(referenceBean.getPhone1())) {
                stringBuffer.append(" (");
                if (isNonEmptyStr(referenceBean.getClient_Type())) {
                    stringBuffer.append(referenceBean.getClient_Type());
                    stringBuffer.append(", ");
                }
                stringBuffer.append(referenceBean.getPhone1())
                        .append(")");
                referenceEntity.setText(stringBuffer.toString());
                referenceEntity.setDrawableId(R.drawable.ic_whatsapp);
                referenceEntity.setExtraInfo(referenceBean.getPhone1());
                myDataBeanArrayList.add(referenceEntity);
            }
        }

        // Stays null when there is no customer, and every later use is inside the customer branch.
        SelectionItemEntity customerEntity = null;
        if (customer != null) {
            customerEntity = new SelectionItemEntity();
            customerEntity.setRequestCode(7009);
            customerEntity.setDrawableId(R.drawable.ic_whatsapp);


            StringBuffer stringBuffer = new StringBuffer();
            // When the entity itself has a phone, it is used without touching the database.
            if (isNonEmptyStr(customer.getPhoneNumber())) {
                stringBuffer.append(customer.getClientName());
                if (isNonEmptyStr(customer.getPhoneNumber())) {
                    stringBuffer.append(" (");
                    if (isNonEmptyStr(customer.getClientType())) {
                        stringBuffer.append(customer.getClientType());
                        stringBuffer.append(", ");
                    }
                    stringBuffer.append(customer.getPhoneNumber())
                            .append(")");
                    customerEntity.setText(stringBuffer.toString());
                    myDataBeanArrayList.add(customerEntity);
                }
                // ExtraInfo is set on the same object already placed in the list, so the listed
                // row carries the phone.
                customerEntity.setExtraInfo(customer.getPhoneNumber());
            } else {
                // Otherwise the stored bean or the deleted-inclusive ClientEntity row supplies
                // name, type and phone. If neither has a phone, no customer row is added.
                MyDataBean customerBean = CRMGoogleRoomDatabase.getInstance(context).generalDao().getMyDataBeanByClient(customer.getClientId(), customer.getClientId());
                if (customerBean == null) {
                    ClientEntity customerEntity1 = generalDao.getClientEntityWithDeleted(customer.getClientId());
                    if (customerEntity1 != null) {
                        customerBean = new MyDataBean();
                        customerBean.setClient_Name(customerEntity1.getClientName());
                        customerBean.setClient_Type(customerEntity1.getClientType());
                        customerBean.setPhone1(customerEntity1.getPhoneNumber());
                    }
                }

                if (customerBean != null) {
                    stringBuffer.append(customerBean.getClient_Name());
                    if (isNonEmptyStr(customerBean.getPhone1())) {
                        stringBuffer.append(" (");
                        if (isNonEmptyStr(customerBean.getClient_Type())) {
                            stringBuffer.append(customerBean.getClient_Type());
                            stringBuffer.append(", ");
                        }
                        stringBuffer.append(customerBean.getPhone1())
                                .append(")");
                        customerEntity.setText(stringBuffer.toString());
                        customerEntity.setExtraInfo(customerBean.getPhone1());
                        myDataBeanArrayList.add(customerEntity);
                    }
                }
            }
        }

        return myDataBeanArrayList;
    }

    /**
     * Builds the invoice action list in a fixed order. Print (2210) is always added first.
     * WhatsApp share (2209) is added unless HideCustomerInfoOnCart is set, PDF share (2099) when
     * the caller enables it, and skip (2211) when SkipOptionOnCartPage is set. An admin flag
     * counts as on whenever getAdminSettingFlag returns non-null, whatever its value.
     */
    public static ArrayList<SelectionItemEntity> getWhatsPrintSelection(GeneralDao generalDao, boolean isWhatsAppPdfEnable) {
        ArrayList<SelectionItemEntity> selectionItemEntityList = new ArrayList<>();


        SelectionItemEntity printInvoice = new SelectionItemEntity();
        printInvoice.setRequestCode(2210);
        printInvoice.setText(R.string.print_invoice);
        printInvoice.setDrawableId(R.drawable.ic_printshop);
        selectionItemEntityList.add(printInvoice);

        boolean isHideCustomerInfoOn = generalDao.getAdminSettingFlag("HideCustomerInfoOnCart") != null;
        if (!isHideCustomerInfoOn) {
            SelectionItemEntity saveAndShareWhatsapp = new SelectionItemEntity();
            saveAndShareWhatsapp.setRequestCode(2209);
            saveAndShareWhatsapp.setText(R.string.share_invoice);
            saveAndShareWhatsapp.setDrawableId(R.drawable.ic_whatsapp);
            selectionItemEntityList.add(saveAndShareWhatsapp);
        }

        if (isWhatsAppPdfEnable) {
            SelectionItemEntity isCallPdfApi = new SelectionItemEntity();
            isCallPdfApi.setRequestCode(2099);
            isCallPdfApi.setText(R.string.share_as_pdf);
            isCallPdfApi.setDrawableId(R.drawable.ic_baseline_share);
            selectionItemEntityList.add(isCallPdfApi);
        }

        boolean isSkipOptionOnCartPage = generalDao.getAdminSettingFlag("SkipOptionOnCartPage") != null;
        if (isSkipOptionOnCartPage) {
            SelectionItemEntity skip = new SelectionItemEntity();
            skip.setRequestCode(2211);
            skip.setText(R.string.skip);
            skip.setDrawableId(R.drawable.ic_skip);
            selectionItemEntityList.add(skip);
        }
        return selectionItemEntityList;
    }

    /**
     * Order-screen variant with no print row. Share uses 2208 and PDF 2100 instead of 2209 and
     * 2099, while skip keeps 2211, the same as the invoice list.
     */
    public static ArrayList<SelectionItemEntity> getWhatsPrintSelectionOrder(GeneralDao generalDao, boolean isWhatsAppPdfEnable) {
        ArrayList<SelectionItemEntity> selectionItemEntityList = new ArrayList<>();

        boolean isHideCustomerInfoOn = generalDao.getAdminSettingFlag("HideCustomerInfoOnCart") != null;
        if (!isHideCustomerInfoOn) {
            SelectionItemEntity saveAndShareWhatsapp = new SelectionItemEntity();
            saveAndShareWhatsapp.setRequestCode(2208);
            saveAndShareWhatsapp.setText(R.string.share_invoice);
            saveAndShareWhatsapp.setDrawableId(R.drawable.ic_whatsapp);
            selectionItemEntityList.add(saveAndShareWhatsapp);
        }

        if (isWhatsAppPdfEnable) {
            SelectionItemEntity isCallPdfApi = new SelectionItemEntity();
            isCallPdfApi.setRequestCode(2100);
            isCallPdfApi.setText(R.string.share_as_pdf);
            isCallPdfApi.setDrawableId(R.drawable.ic_baseline_share);
            selectionItemEntityList.add(isCallPdfApi);
        }

        boolean isSkipOptionOnCartPage = generalDao.getAdminSettingFlag("SkipOptionOnCartPage") != null;
        if (isSkipOptionOnCartPage) {
            SelectionItemEntity skip = new SelectionItemEntity();
            skip.setRequestCode(2211);
            skip.setText(R.string.skip);
            skip.setDrawableId(R.drawable.ic_skip);
            selectionItemEntityList.add(skip);
        }
        return selectionItemEntityList;
    }

    /**
     * Fixed two-item list, apply leave (2213) then scheduler (2214); it needs no database access.
     */
    public static ArrayList<SelectionItemEntity> getCalenderWidget() {
        ArrayList<SelectionItemEntity> selectionItemEntityList = new ArrayList<>();


        SelectionItemEntity applyLeave = new SelectionItemEntity();
        applyLeave.setRequestCode(2213);
        applyLeave.setText(R.string.apply_leave);
        applyLeave.setDrawableId(R.drawable.ic_sun_umbrella);
        selectionItemEntityList.add(applyLeave);

        SelectionItemEntity scheduler = new SelectionItemEntity();
        scheduler.setRequestCode(2214);
        scheduler.setText(R.string.schedular);
        scheduler.setDrawableId(R.drawable.ic_schedule_cal);
        selectionItemEntityList.add(scheduler);

        return selectionItemEntityList;
    }

    /**
     * The lookahead forbids any later digit, so the match is the last run of digits. "INV/12/0045"
     * gives "0045" with its leading zeros kept, and text without digits gives "". Null text throws
     * NullPointerException.
     */
    public static String getLastNumber(String text) {
        final Matcher matcher = Pattern.compile("(\\d+)(?!.*\\d)").matcher(text);
        if (matcher.find()) {
            String lastDigits = matcher.group();
            return lastDigits;
        }
        return "";
    }

    /**
     * A date-only parse sets local midnight, so the output carries 12:00:00 AM, e.g. "03/05/" plus
     * the year becomes "3/5/" plus the year and " 12:00:00 AM".
     */
    public static String getDateTimeMDyyyyHHmmss(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            Date dateObj = dateFormat.parse(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M/d/yyyy hh:mm:ss a", Locale.ENGLISH);
            return simpleDateFormat.format(dateObj);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Reads the unpadded 12-hour form and returns a day-first date with a two-digit year.
     */
    public static String getDate(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy hh:mm:ss a", Locale.ENGLISH);
            Date dateObj = dateFormat.parse(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy", Locale.ENGLISH);
            return simpleDateFormat.format(dateObj);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }


    /**
     * Keeps only the time, on a 12-hour clock: "...14:05:09.123" gives "02:05 PM".
     */
    public static String getTimeTodayTimeMMddyyyyHHmmssSSS(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS", Locale.ENGLISH);
            Date dateObj = dateFormat.parse(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            return simpleDateFormat.format(dateObj);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * 12-hour input reduced to "hh:mm a". getTimeTodayTimeMMddyyyyhhmma performs the same
     * conversion.
     */
    public static String getTimeTodayTimeMMddyyyyHHmmss(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
            Date dateObj = dateFormat.parse(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            return simpleDateFormat.format(dateObj);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public static String getTimeTodayTimeMMddyyyyhhmma(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
            Date dateObj = dateFormat.parse(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            return simpleDateFormat.format(dateObj);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Reads month-first date with 24-hour time and returns "dd MMM yyyy" with English month names.
     */
    public static String getTimeTodayTimeMMMddyyyy(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.ENGLISH);
            Date dateObj = dateFormat.parse(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            return simpleDateFormat.format(dateObj);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Reduces the 12-hour timestamp form to an English month abbreviation and year.
     */
    public static String getMMMyyyy(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
            Date dateObj = dateFormat.parse(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
            return simpleDateFormat.format(dateObj);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }


    /**
     * The input has no fraction, so the output gains ".000", e.g. "...14:05:09" becomes
     * "MM/dd/yyyy 14:05:09.000" with the date reordered month-first.
     */
    public static String getTimeTodayTimeyyyyMMddHHmmss(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date dateObj = dateFormat.parse(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS", Locale.ENGLISH);
            return simpleDateFormat.format(dateObj);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Drops the time from yyyy-MM-dd HH:mm:ss text and returns a month-first date.
     */
    public static String getGrommingTodayTimeyyyyMMddHHmmss(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date dateObj = dateFormat.parse(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            return simpleDateFormat.format(dateObj);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Drops time and milliseconds from the MM/dd/yyyy HH:mm:ss.SSS form.
     */
    public static String getGroomingTodayMMddyyyy(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS", Locale.ENGLISH);
            Date dateObj = dateFormat.parse(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            return simpleDateFormat.format(dateObj);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Reorders month-first text into day-first with an English month name, keeping the 24-hour
     * time.
     */
    public static String getDDMMMYYYYHHMM(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.ENGLISH);
            Date dateObj = dateFormat.parse(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH);
            return simpleDateFormat.format(dateObj);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Same reordering as getDDMMMYYYYHHMM, but it keeps seconds and the AM/PM marker.
     */
    public static String getDDMMMYYYYHHMMSS(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
            Date dateObj = dateFormat.parse(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm:ss a", Locale.ENGLISH);
            return simpleDateFormat.format(dateObj);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public static String getCurrentDateTimeMMDDYYYYHHmm() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.ENGLISH);
            return dateFormat.format(new Date());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * 12-hour variant of getCurrentDateTimeMMDDYYYYHHmm, without seconds.
     */
    public static String getCurrentDateTimeMMDDYYYYHHmmAMPM() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH);
            return dateFormat.format(new Date());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Parses both strings in the device zone and returns true when month and year are equal. The
     * day and time of the first string play no part, so any date inside the named month matches. A
     * parse failure in either string returns false.
     */
    public static boolean isMonthMMDDYYYYHHmm(String date, String monthYYYY) {
        boolean monthMatch = false;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.ENGLISH);
            Date oreginalDate = dateFormat.parse(date);
            Calendar oreginalCalendar = Calendar.getInstance();
            if (oreginalDate != null) {
                oreginalCalendar.setTime(oreginalDate);
            }

            SimpleDateFormat myMonthFormat = new SimpleDateFormat("MM/yyyy", Locale.ENGLISH);
            Date monthDate = myMonthFormat.parse(monthYYYY);
            Calendar monthCalendar = Calendar.getInstance();
            if (monthDate != null) {
                monthCalendar.setTime(monthDate);
            }

            if (monthCalendar.get(Calendar.MONTH) == oreginalCalendar.get(Calendar.MONTH)
                    && monthCalendar.get(Calendar.YEAR) == oreginalCalendar.get(Calendar.YEAR)) {
                monthMatch = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
        return monthMatch;
    }

    public static boolean isDatecompare(String strData2, String strData1) {
        boolean compare = false;
        try {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date strD1 = format.parse(strData1);
            Date strD2 = format.parse(strData2);
            if (strD1 != null && strD2 != null) {

                if (strD1.compareTo(strD2) > 0) {
                    return true;
                } else if (strD1.compareTo(strD2) < 0) {
                    return true;
                } else if (strD1.compareTo(strD2) == 0) {

                }
            }
        } catch (Exception exception) {
            return compare;
        }
        return compare;
    }


    /**
     * Returns strData2 minus strData1 in whole minutes, truncated toward zero by long division:
     * 10:00:00.000 to 10:02:59.999 gives 2, and the reverse gives -2. Unparsable input returns 0,
     * the same as equal times.
     */
    public static long timecompare(String strData2, String strData1) {
        DateFormat format = new SimpleDateFormat(
                "MM/dd/yyyy HH:mm:ss.SSS", Locale.US);

        long minuteDiff = 0;

        try {
            Date strD1 = format.parse(strData1);
            Date strD2 = format.parse(strData2);

            minuteDiff = (strD2.getTime() - strD1.getTime()) / (60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minuteDiff;
    }

    /**
     * Converts day-first to month-first, so "05/03/" plus a year becomes "03/05/" plus that year.
     */
    public static String getMMyyyyToMyyyy(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            Date dateObj = dateFormat.parse(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            return simpleDateFormat.format(dateObj);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Compares the formatted day strings of the input and now, so only the calendar day in the
     * device zone matters. A parse failure gives false.
     */
    public static boolean isTodayTimeMMddyyyyHHmmssSSS(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS", Locale.ENGLISH);
            Date dateObj = dateFormat.parse(date);
            Date nowDate = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            if (simpleDateFormat.format(dateObj).equalsIgnoreCase(simpleDateFormat.format(nowDate))) {
                return true;
            }
            return false;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }


    /**
     * With series "A", employee id "7" and number "12", BillWithEmployee on gives "A/7/M/12" and
     * off gives "A/M/12". A blank or null series is returned unchanged, without the number.
     */
    public static String getBillNumber(Context context, GeneralDao generalDao, String billSeries, String orderBillNoGenerated) {
        if (generalDao.getAdminSettingFlag("BillWithEmployee") != null) {
            if (isNonEmptyStr(billSeries)) {
                billSeries = billSeries + "/" + SessionUtil.getEmpId(context) + "/M/" + orderBillNoGenerated;
            }
        } else {
            if (isNonEmptyStr(billSeries)) {
                billSeries = billSeries + "/M/" + orderBillNoGenerated;
            }
        }
        return billSeries;
    }

    /**
     * Letters, digits and whitespace only. The text is trimmed first, so inner spaces are allowed,
     * and an empty field fails because + needs at least one character.
     */
    public static boolean isValidName(TextView editText) {
        Pattern ps = Pattern.compile("^[a-zA-Z\\s0-9]+$");
        String name = editText.getText().toString().trim();
        Matcher ms = ps.matcher(name);
        return ms.matches();
    }

    /**
     * Like isValidName but without digits, so "Ann Lee" passes and "Ann2" fails.
     */
    public static boolean isValidOnlyName(TextView editText) {
        Pattern ps = Pattern.compile("^[a-zA-Z\\s]+$");
        String name = editText.getText().toString().trim();
        Matcher ms = ps.matcher(name);
        return ms.matches();
    }

    /**
     * Returns true when the node has no children or the map is null. A radio child counts only
     * when its dynamic id equals the number stored under the parent's id, and if that option has
     * children, the answer comes from recursing into them and ends the loop. Other children marked
     * required, by IsRequired "true" or RequiredFieldValidator, must have their id as a map key.
     * When a radio child exists, the map must hold a numeric string for the parent, or parseInt
     * throws.
     */
    public static boolean checkWhetherIsValidOrNot(ActivityDynamicWorkFlow dynamicWorkFlow, Map<Integer, String> firstValueHashMap) {
        if (dynamicWorkFlow.getChild() == null || firstValueHashMap == null) {
            return true;
        }

        for (ActivityDynamicWorkFlow individualWork : dynamicWorkFlow.getChild()) {
            if (isNonEmptyStr(individualWork.getDataType()) && individualWork.getDataType().equalsIgnoreCase("radio")) {
                int parentValue = Integer.parseInt(firstValueHashMap.get(dynamicWorkFlow.getDynamicId()));
                if (individualWork.getDynamicId() == parentValue) {
                    if (individualWork.getChild() != null && individualWork.getChild().size() > 0) {
                        // The selected radio option decides the result from its own children
                        return CRMStringUtil.checkWhetherIsValidOrNot(individualWork, firstValueHashMap);
                    }
                }
            } else if ((isNonEmptyStr(individualWork.getIsRequired()) && individualWork.getIsRequired().equalsIgnoreCase("true"))
                    || (isNonEmptyStr(individualWork.getValidationType()) && individualWork.getValidationType().equalsIgnoreCase("RequiredFieldValidator"))) {
                if (firstValueHashMap.size() == 0 || !firstValueHashMap.containsKey(individualWork.getDynamicId())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The manu value goes through Uri.encode, so spaces or ampersands in it cannot split the
     * query. The employee id is appended from the session.
     */
    public static String getPdfUrl(String orderId, Context context, String manu) {
        return URLConstants.WEB_VIEW_BASE_URL + "/ExternalReport/PrintPreview.aspx?OrderId=" + orderId + "&invoicetype=Original&taxtype=HSN&taxseparate=0&tablelayout=false&onlyproducts=false&tmplt=3&horizontal=false&Emp_Id="
                + SessionUtil.getEmpId(context) + "&mfg=" + Uri.encode(manu);
    }

    /**
     * Month and day without year or padding, e.g. "3/5".
     */
    public static String getMD() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("M/d", Locale.ENGLISH);
            return dateFormat.format(new Date());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * 24-hour month-first timestamp with seconds and no milliseconds.
     */
    public static String getCurrentDateTimeMMDDYYYYHhMmSs() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
            return dateFormat.format(new Date());
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Digits only. Hours are on a 12-hour clock with no marker, so 01:00 and 13:00 both render as
     * "01".
     */
    public static String getDdMmYyyyHhMmSs() {
        Date date = Calendar.getInstance().getTime();
        return new SimpleDateFormat("ddMMyyyyhhmmss", Locale.US).format(date);
    }

    /**
     * Like getTimeFormHours, but hours before 12 move to the next day, so an early-morning end
     * lands after an evening start. "02:30" on oldTime's day becomes the following day at 02:30,
     * while "22:00" stays on the same day. Setting DATE to the day plus one rolls leniently across
     * month ends.
     */
    public static Long getTimeFormHoursNightTravel(Long oldTime, String updateTime) {
        Date firstUserBean = null;

        DateFormat df = new SimpleDateFormat("HH:mm", Locale.US);
        try {
            firstUserBean = df.parse(updateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (firstUserBean != null) {
            Calendar userDate = Calendar.getInstance();
            if (oldTime != 0) {
                userDate.setTimeInMillis(oldTime);
            }
            if (firstUserBean.getHours() < 12) {
                userDate.set(Calendar.DATE, userDate.get(Calendar.DATE) + 1);
            }
            userDate.set(Calendar.HOUR_OF_DAY, firstUserBean.getHours());
            userDate.set(Calendar.MINUTE, firstUserBean.getMinutes());
            userDate.set(Calendar.SECOND, 0);
            userDate.set(Calendar.MILLISECOND, 0);
            return userDate.getTimeInMillis();
        }
        return 0l;
    }

    /**
     * Same day-only comparison as isTodayTimeMMddyyyyHHmmssSSS, for input without seconds.
     */
    public static boolean isTodayTimeMMddyyyy(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.ENGLISH);
            Date dateObj = dateFormat.parse(date);
            Date nowDate = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            if (simpleDateFormat.format(dateObj).equalsIgnoreCase(simpleDateFormat.format(nowDate))) {
                return true;
            }
            return false;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Reorders a yyyy-MM-dd HH:mm:ss.SSS timestamp into a month-first date. Unparsable input
     * returns "".
     */
    public static String getMMDDYYYY(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
            Date dateObj = dateFormat.parse(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            if (dateObj != null) {
                return simpleDateFormat.format(dateObj);
            } else {
                return date;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Parsing stops after the seconds, so trailing fraction or zone text is ignored. Blank input
     * returns "" and the result is a day-first date.
     */
    public static String getCurrentDateTimeTMDYYYYParse(String myDate) {
        try {
            if (isEmptyStr(myDate))
                return "";
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            Date dateObj = dateFormat.parse(myDate);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            if (dateObj != null) {
                return simpleDateFormat.format(dateObj);
            } else {
                return "";
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }


    /**
     * Uses the CurrencyUpdation preference when it is non-blank and not "0"; otherwise it falls
     * back to the app's rs string resource.
     */
    public static String getCurrency(Context context) {
        String getSymbol = SharedPrefManager.getPreferences(context, "CurrencyUpdation");
        if (isNonEmptyStr(getSymbol) && !getSymbol.equalsIgnoreCase("0")) {
            return getSymbol;
        } else {
            return CRMStringUtil.getString(context, R.string.rs);
        }
    }

    /**
     * Both values are parsed with a 12-hour field and no marker onto the same base day, and the
     * difference is returned in minutes, e.g. "09:45" minus "09:00" gives 45. When the second
     * value parses to epoch millisecond 0, the result stays 0. Failure also returns 0.
     */
    public static long timeCompareByHours(String strData2, String strData1) {
        DateFormat format = new SimpleDateFormat(
                "hh:mm", Locale.US);

        long minuteDiff = 0;

        try {
            Date strD1 = format.parse(strData1);
            Date strD2 = format.parse(strData2);
            if (strD1 != null && strD2 != null && strD2.getTime() != 0) {
                minuteDiff = (strD2.getTime() - strD1.getTime()) / (60 * 1000);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minuteDiff;
    }

    /**
     * True only when the parsed M/d/yyyy 12-hour timestamp is strictly later than now. Parse
     * failure or null gives false.
     */
    public static boolean isFutureDate(String firstTimeHHmm) {
        Date firstUserBean = null;

        DateFormat df = new SimpleDateFormat("M/d/yyyy hh:mm:ss a", Locale.ENGLISH);
        try {
            firstUserBean = df.parse(firstTimeHHmm);
            if (firstUserBean != null) {
                Calendar currentCalendar = Calendar.getInstance();
                if (currentCalendar.getTimeInMillis() < firstUserBean.getTime()) {
                    return true;
                }
            }
            return false;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }


    /**
     * Fifteen characters: two digits, five uppercase letters, four digits, one uppercase letter,
     * one character from 1–9 or A–Z, a literal Z, then one digit or uppercase letter. Lowercase
     * input fails, and null returns false before matching.
     */
    public static boolean isValidGSTNo(String str) {
        // Regex to check valid GST (Goods and Services Tax) number
        String regex = "^[0-9]{2}[A-Z]{5}[0-9]{4}"
                + "[A-Z]{1}[1-9A-Z]{1}"
                + "Z[0-9A-Z]{1}$";
        // Compile the ReGex
        Pattern p = Pattern.compile(regex);

        // If the GST number is null
        // return false
        if (str == null) {
            return false;
        }
        // Pattern class contains matcher() method
        // to find matching between given string
        // and regular expression.
        Matcher m = p.matcher(str);

        // Return if the string
        // matched the ReGex
        return m.matches();
    }

    /**
     * Chooses a default unit label from the session company id. Ids "183" and "281" give Bag and
     * "294" gives Pack. Id "168" when BASE_URL contains "stage", or "245" when it contains "api",
     * gives Packet. Any other company gets Piece.
     */
    public static String defaultUnitType(Context context) {
        boolean isProNicolas = false;
        if (URLConstants.BASE_URL.contains("stage")) {
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("168")) {
                isProNicolas = true;
            }
        }
        if (URLConstants.BASE_URL.contains("api")) {
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("245")) {
                isProNicolas = true;
            }
        }
        String UnitTypeValue = "";

        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("183")
                || SessionUtil.getCompanyId(context).equalsIgnoreCase("281")) {
            UnitTypeValue = "Bag";
        } else if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            UnitTypeValue = "Pack";
        } else if (isProNicolas) {
            UnitTypeValue = "Packet";
        } else {
            UnitTypeValue = "Piece";
        }

        return UnitTypeValue;
    }

    /**
     * Company id "294" gets "Survey"; every other company gets "Sale".
     */
    public static String defaultSaleName(Context context) {
        String serverType = "Sale";
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            serverType = "Survey";
        }
        return serverType;
    }


    /**
     * Milliseconds elapsed from the parsed check-in time to now, e.g. a check-in 90 minutes ago
     * gives 5,400,000. A future check-in gives a negative value, and a parse failure gives 0.
     */
    public static long getCheckInTime(String timeString) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
            Date date = dateFormat.parse(timeString);
            Calendar calendar = Calendar.getInstance();
            if (date != null) {
                return calendar.getTimeInMillis() - date.getTime();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Strips the time from the 12-hour timestamp form, leaving MM/dd/yyyy. Unparsable input
     * returns "".
     */
    public static String getMMDDYYYYBy(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
            Date dateObj = dateFormat.parse(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            if (dateObj != null) {
                return simpleDateFormat.format(dateObj);
            } else {
                return date;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Applies the same month-and-year test as isMonthMMDDYYYYHHmm: the day and time of the first
     * string are ignored, and a parse failure gives false.
     */
    public static boolean isMonthContainMMDDYYYYHHmm(String date, String monthYYYY) {
        boolean monthMatch = false;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.ENGLISH);
            Date oreginalDate = dateFormat.parse(date);
            Calendar oreginalCalendar = Calendar.getInstance();
            if (oreginalDate != null) {
                oreginalCalendar.setTime(oreginalDate);
            }

            SimpleDateFormat myMonthFormat = new SimpleDateFormat("MM/yyyy", Locale.ENGLISH);
            Date monthDate = myMonthFormat.parse(monthYYYY);
            Calendar monthCalendar = Calendar.getInstance();
            if (monthDate != null) {
                monthCalendar.setTime(monthDate);
            }

            if (monthCalendar.get(Calendar.MONTH) == oreginalCalendar.get(Calendar.MONTH)
                    && monthCalendar.get(Calendar.YEAR) == oreginalCalendar.get(Calendar.YEAR)) {
                monthMatch = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
        return monthMatch;
    }
}
