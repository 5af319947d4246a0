package org.telvovia.commons.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日付操作用ユーティリティクラスです。<br>
 * 値の設定、値の変更を伴う状態遷移を行うメソッドはクラスメソッドであるため、 直接インスタンスを生成することを許可しません。<br>
 */
public final class DateUtil {

    /** yyyyMMdd */
    public static final String FORMAT_YYYYMMDD = "yyyyMMdd";

    /** yyyy/MM/dd */
    public static final String FORMAT_YYYYsMMsDD = "yyyy/MM/dd";

    /** yyyy/MM/dd HH:mm */
    public static final String FORMAT_YYYYsMMsDD_24HHcMM = "yyyy/MM/dd HH:mm";

    /** yyyy/MM/dd HH:mm:ss */
    public static final String FORMAT_YYYYsMMsDD_24HHcMMcSS = "yyyy/MM/dd HH:mm:ss";

    /** yyyy/MM/dd HH:mm:ss.SSS */
    public static final String FORMAT_YYYYsMMsDD_24HHcMMcSSdSSS = "yyyy/MM/dd HH:mm:ss.SSS";

    /** yyyy/MM/dd hh:mm:ss.SSS a */
    public static final String FORMAT_YYYYsMMsDD_12HHcMMcSSdSSS_A = "yyyy/MM/dd hh:mm:ss.SSS a";

    /** y/M/d */
    public static final String FORMAT_YsMsD = "y/M/d";

    /** y/M/d HH:mm */
    public static final String FORMAT_YsMsD_24HHcMM = "y/M/d HH:mm";

    /** y/M/d HH:mm:ss */
    public static final String FORMAT_YsMsD_24HHcMMcSS = "y/M/d HH:mm:ss";

    /** y/M/d HH:mm:ss.SSS */
    public static final String FORMAT_YsMsD_24HHcMMcSSdSSS = "y/M/d HH:mm:ss.SSS";

    /** y/M/d hh:mm:ss.SSS a */
    public static final String FORMAT_YsMsD_12HHcMMcSSdSSS_A = "y/M/d hh:mm:ss.SSS a";

    /** y/M/d H:m */
    public static final String FORMAT_YsMsD_24HcM = "y/M/d H:m";

    /** y/M/d H:m:s */
    public static final String FORMAT_YsMsD_24HcMcS = "y/M/d H:m:s";

    /** y/M/d H:m:s.S */
    public static final String FORMAT_YsMsD_24HcMcSdS = "y/M/d H:m:s.S";

    /** y/M/d h:m:s.S a */
    public static final String FORMAT_YsMsD_12HcMcSdS_A = "y/M/d h:m:s.S a";

    /** yyyyMMddHHmmssSSS */
    public static final String FORMAT_YYYYMMDD24HHMMSSSSS = "yyyyMMddHHmmssSSS";

    /** HH:mm */
    public static final String FORMAT_24HHcMM = "HH:mm";

    /** HH:mm:ss */
    public static final String FORMAT_24HHcMMcSS = "HH:mm:ss";

    /** HH:mm:ss.SSS */
    public static final String FORMAT_24HHcMMcSSdSSS = "HH:mm:ss.SSS";

    /** H:m */
    public static final String FORMAT_24HcM = "H:m";

    /** H:m:s */
    public static final String FORMAT_24HcMcS = "H:m:s";

    /** H:m:s.S */
    public static final String FORMAT_24HcMcSdS = "H:m:s.S";

    /** yyyyMMdd_HHmm */
    public static final String FORMAT_YYYYMMDDu24HHMM = "yyyyMMdd_HHmm";

    /** yyyy */
    public static final String FORMAT_YYYY = "yyyy";

    /** MM */
    public static final String FORMAT_MM = "MM";

    /** dd */
    public static final String FORMAT_DD = "dd";

    /** HH(24時間表記) */
    public static final String FORMAT_24HH = "HH";

    /** hh(12時間表記) */
    public static final String FORMAT_12HH = "hh";

    /** mm */
    public static final String FORMAT_MI = "mm";

    /** ss */
    public static final String FORMAT_SS = "ss";

    /** SSS */
    public static final String FORMAT_SSS = "SSS";

    /** 午前/午後 */
    public static final String FORMAT_A = "a";

    /** 変換デフォルトフォーマット */
    public static final String DEFAULT_FORMAT = FORMAT_YYYYsMMsDD;

    /**
     * DateUtilのユーティリティメソッドはクラスメソッドであるため、 直接インスタンスを生成することを許可しません。<br>
     */
    private DateUtil() {
        super();
    }

    /**
     * 入力された日付の文字列をジェネリックな日付クラスに変換します。 入力の日付の文字列が不正の場合には例外が発生します。<br>
     * 
     * @param date 日付の文字列
     * @param format 日付フォーマット
     * @return ジェネリックな日付
     */
    public static Date parse(String date, String format) {
        try {
            // Empty input gives null rather than an exception. The format is not lenient, so an
            // out-of-range value such as 2001/13/01 fails instead of rolling over.
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            dateFormat.setLenient(false);
            return StringUtil.isEmpty(date) ? null : dateFormat.parse(date);
        } catch (ParseException e) {
            // The ParseException is not kept as the cause; only the input string appears in the
            // message.
            throw new RuntimeException("日付書式、または日付文字列が不正な為、Dateオブジェクトへの変換に失敗しました [" + date
                    + "]");
        }
    }

    /**
     * 入力された日付の文字列をジェネリックな日付クラスに変換します。 入力の日付の文字列が不正の場合には例外が発生します。<br>
     * フォーマットは先頭から順に試行されます。<br>
     * 
     * @param date 日付の文字列
     * @param format 日付フォーマット
     * @return ジェネリックな日付
     */
    public static Date parse(String date, String[] format) {
        // The formats are tried in order and the first that parses wins, so put the stricter
        // patterns first; "y/M/d" placed ahead of a time pattern would parse only the date part.
        for (int i = 0; i <= format.length - 1; i++) {
            try {
                // An empty date returns null on the first pass without trying any format.
                SimpleDateFormat dateFormat = new SimpleDateFormat(format[i]);
                dateFormat.setLenient(false);
                return StringUtil.isEmpty(date) ? null : dateFormat.parse(date);
            } catch (ParseException e) {
                // A failure on any format but the last moves on to the next one; only the last
                // format's failure throws.
                if (i < format.length - 1) {
                    continue;
                }
                throw new RuntimeException("日付書式、または日付文字列が不正な為、Dateオブジェクトへの変換に失敗しました [" + date
                        + "]");
            }
        }
        // Reached only when the format array is empty.
        return null;
    }

    /**
     * 入力された日付の文字列をジェネリックな日付クラスに変換します。 入力の日付の文字列が不正の場合には例外が発生します。<br>
     * 
     * @param date 日付の文字列
     * @return ジェネリックな日付
     */
    public static Date parse(String date) {
        return parse(date, DEFAULT_FORMAT);
    }

    /**
     * 入力された日付を文字列に変換します。 入力の日付、フォーマットが不正の場合には例外が発生します。<br>
     * 
     * @param date 日付
     * @param format 日付フォーマット
     * @return 日付を表す文字列
     */
    public static String format(Date date, String format) {
        // A null date gives "" rather than an exception; each call builds its own SimpleDateFormat
        // because that class is not thread-safe to share.
        return date == null ? "" : new SimpleDateFormat(format).format(date);
    }

    /**
     * 入力された日付を文字列に変換します。<br>
     * 
     * @param date 日付
     * @return 日付を表す文字列
     */
    public static String format(Date date) {
        return format(date, DEFAULT_FORMAT);
    }

    /**
     * 日付から年を文字列に変換します。<br>
     * 
     * @param date 日付
     * @return 日付から変換した年を表す文字列
     */
    public static String getYear(Date date) {
        return date == null ? "" : format(date, FORMAT_YYYY);
    }

    /**
     * 日付から月を文字列に変換します。<br>
     * 
     * @param date 日付
     * @return 日付から変換した月を表す文字列
     */
    public static String getMonth(Date date) {
        return date == null ? "" : format(date, DateUtil.FORMAT_MM);
    }

    /**
     * 日付から日を文字列に変換します。<br>
     * 
     * @param date 日付
     * @return 日付から変換した日を表す文字列
     */
    public static String getDay(Date date) {
        return date == null ? "" : format(date, DateUtil.FORMAT_DD);
    }

    /**
     * 日付から時を文字列に変換します。<br>
     * 
     * @param date 日付
     * @return 日付から変換した時を表す文字列
     */
    public static String getHour(Date date) {
        return date == null ? "" : format(date, DateUtil.FORMAT_24HH);
    }

    /**
     * 日付から時を文字列に変換します。<br>
     * 
     * @param date 日付
     * @return 日付から変換した時を表す文字列(12時間表示)
     */
    public static String getHour12(Date date) {
        return date == null ? "" : format(date, DateUtil.FORMAT_12HH);
    }

    /**
     * 日付から分を文字列に変換します。<br>
     * 
     * @param date 日付
     * @return 日付から変換した分を表す文字列
     */
    public static String getMinute(Date date) {
        return date == null ? "" : format(date, DateUtil.FORMAT_MI);
    }

    /**
     * 日付から秒を文字列に変換します。<br>
     * 
     * @param date 日付
     * @return 日付から変換した秒を表す文字列
     */
    public static String getSecond(Date date) {
        return date == null ? "" : format(date, DateUtil.FORMAT_SS);
    }

    /**
     * 日付からミリ秒を文字列に変換します。<br>
     * 
     * @param date 日付
     * @return 日付から変換したミリ秒を表す文字列
     */
    public static String getMilliSecond(Date date) {
        return date == null ? "" : format(date, DateUtil.FORMAT_SSS);
    }

    /**
     * 日付からAMを判断します。<br>
     * 24時間表記の時が12未満の場合に午前と判断します。<br>
     * 
     * @param date 日付
     * @return 午前と判断した場合、true
     */
    public static boolean isAM(Date date) {
        // Hours 00 to 11 count as AM and 12 to 23 as PM. A null date gives "", read as 0, and so
        // returns true.
        return StringUtil.parsePrimitiveInt(format(date, DateUtil.FORMAT_24HH)) < 12;
    }

    /**
     * 今の日付を取得します。<br>
     * 
     * @return 今の日付
     */
    public static Date getNowDate() {
        return new Date();
    }

    /**
     * 今の年を取得して文字列に変換します。<br>
     * 
     * @return 今の年を表す文字列
     */
    public static String getNowYear() {
        return getYear(new Date());
    }

    /**
     * 今の月を取得して文字列に変換します。<br>
     * 
     * @return 今の月を表す文字列
     */
    public static String getNowMonth() {
        return getMonth(new Date());
    }

    /**
     * 今の日を取得して文字列に変換します。<br>
     * 
     * @return 今の日を表す文字列
     */
    public static String getNowDay() {
        return getDay(new Date());
    }

    /**
     * 今の時刻を取得して文字列に変換します。<br>
     * 
     * @return 今の時刻を表す文字列(24時間表示)
     */
    public static String getNowHour() {
        return getHour(new Date());
    }

    /**
     * 今の時刻を取得して文字列に変換します。<br>
     * 
     * @return 今の時刻を表す文字列(12時間表示)
     */
    public static String getNowHour12() {
        return getHour12(new Date());
    }

    /**
     * 今の分を取得して文字列に変換します。<br>
     * 
     * @return 今の分を表す文字列
     */
    public static String getNowMinute() {
        return getMinute(new Date());
    }

    /**
     * 今の時刻からAMを判断します。<br>
     * 
     * @return 午前と判断した場合、true
     */
    public static boolean isAMAtNow() {
        return isAM(new Date());
    }

    /**
     * 与えられた文字列が指定されたフォーマットで日付型に変換できるかどうかをチェックします。<br>
     * 日付の値が存在しない場合も無効とします。<br>
     * 
     * @param date 日付
     * @param format 日付表示フォーマット
     * @return 変換可否判定
     */
    public static boolean isValidityDateStringValue(String date, String format) {

        // Unlike parse, null is rejected here, and an empty string reaches the parser.
        if (date == null || format == null) {
            return false;
        }

        try {
            // Parsing is not lenient, so "2001/02/30" is invalid, but it needs only a matching
            // prefix, so "2001/02/01xyz" counts as valid.
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            dateFormat.setLenient(false);
            dateFormat.parse(date);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 与えられた文字列が指定されたフォーマットで日付型に変換できるかどうかをチェックします。<br>
     * 日付の値が存在しない場合も無効とします。<br>
     * 
     * @param date 日付
     * @param format 日付表示フォーマット
     * @return 変換可否判定
     */
    public static boolean isValidityDateStringValue(String date, DateFormat format) {

        if (date == null || format == null) {
            return false;
        }

        try {
            // The caller's DateFormat is used as given, with its leniency setting; sharing one
            // instance across threads is not safe.
            format.parse(date);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 与えられた文字列が標準フォーマット(yyyy/MM/dd)で日付型に変換できるかどうかをチェックします。<br>
     * 日付の値が存在しない場合も無効とします。<br>
     * 
     * @param date 日付
     * @return 変換可否判定
     */
    public static boolean isValidityDateStringValue(String date) {

        if (date == null) {
            return false;
        }

        try {
            // Only the default yyyy/MM/dd pattern is checked, with the same strict values and
            // prefix matching as above.
            SimpleDateFormat defaultFormat = new SimpleDateFormat(DEFAULT_FORMAT);
            defaultFormat.setLenient(false);
            defaultFormat.parse(date);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
