/*
 * Formats a Unix time in seconds as a yyyy-MM-dd date string and binds it to a TextView, showing
 * empty text for 0.
 */
package com.sj33333.wisdomtown.daliang.Util;

import android.databinding.BindingAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LongTimeOrString {
    private static final String dateFormat="yyyy-MM-dd";
    public static String longTimeOrString(Long longtime){
        long time = longtime;
        time*=1000;
        // Subtracts eight hours before formatting in the default time zone, e.g. 86400 s becomes
        // 86,400,000 − 28,800,000 = 57,600,000 ms.
        time-=(8*60*60*1000);
         Date date=new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(date);
    }

    @BindingAdapter({"longTimeForStringTime"})
    public static void LongTimeForText(TextView time, Long longtime) {
        if (longtime==0){
            time.setText("");
        }else {
            time.setText(LongTimeOrString.longTimeOrString(longtime));
        }
    }
}
