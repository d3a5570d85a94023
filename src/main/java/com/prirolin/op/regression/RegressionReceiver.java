/*
 * Posts a single notification when a broadcast arrives long enough after the last recorded launch.
 * The notification's title and text are taken in turn from the "regression" string resource. State
 * lives in the "luanch" SharedPreferences: lastLuanchTime, regressionNotificationNum, which picks
 * the wait from HOUR_DAY, and currRegressionCountNum, which picks the message. The resource is
 * split into "$$"-separated entries of the form title||text. Tapping the notification opens the
 * activity named by the intent's avtivityName extra in this app's package.
 */
package com.prirolin.op.regression;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.prirolin.ads.AppResources;
import com.prirolin.op.util.ResourceIds;

public class RegressionReceiver extends BroadcastReceiver {


    public static final int NOTIFICATION_ID = 1;   //可以理解为Notification的一个标识符

    /**
     * Wait in hours before each successive notification, chosen by regressionNotificationNum.
     * onReceive wraps that number back to 0 after the sixth notification, so the cycle 1, 24, 24,
     * 48, 72, 120 repeats.
     */
    public static final int HOUR_DAY[] = {
            1, 24, 24, 48, 72, 120
    };

    /**
     * Advances the message index by one and commits at once. It is used when the current entry is
     * unusable, so the next broadcast tries the following entry while lastLuanchTime stays
     * unchanged.
     */
    private void saveCurrRegressionCountNum(SharedPreferences sp, int curregressioncount) {
        SharedPreferences.Editor spe = sp.edit();
        spe.putInt("currRegressionCountNum", curregressioncount + 1);
        spe.commit();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences spa = context.getSharedPreferences("luanch", Context.MODE_PRIVATE);
        long lastluanchtime = spa.getLong("lastLuanchTime", 0);
        int count = spa.getInt("regressionNotificationNum", 0);
        // Example: count 3 gives HOUR_DAY[3] = 48, so 48 * 3600000 = 172800000 ms. The product is
        // computed as an int and peaks at 120 * 3600000, within int range, before widening to
        // long.
        long hourindex = HOUR_DAY[count % HOUR_DAY.length] * 60 * 60 * 1000;
        // Newline characters are removed before splitting, so entries may span several lines in
        // the resource; for example "A||a$$B||b" yields two entries.
        String str = context.getString(
                ResourceIds.getStringId(context, "regression"))
                .replaceAll("\\\n", "");
        String[] regressions = str.split("\\$\\$");
        if (str.trim().equals("")) {
            return;
        }
        // A missing lastLuanchTime reads as 0, so with none stored this check passes.
        if (System.currentTimeMillis() - lastluanchtime <= hourindex) {
            return;
        }
        final int regressionarraylength = regressions.length;
        int curregressioncount = spa.getInt("currRegressionCountNum", 0);
        // The stored counter only grows, and taking it modulo the entry count walks the entries in
        // order and restarts at the first; for example counter 5 with 3 entries picks entry 2.
        int findex = curregressioncount % regressionarraylength;

        if (regressions[findex].trim().equals("")) {
            saveCurrRegressionCountNum(spa, curregressioncount);
            return;
        }

        // An entry without the title||text separator is skipped the same way as an empty one.
        if (regressions[findex].indexOf("||") == -1) {
            saveCurrRegressionCountNum(spa, curregressioncount);
            return;
        }

        String title = regressions[findex].split("\\|\\|", -1)[0];
        // Only the first two "||" parts are read, so any text after a second "||" is ignored; an
        // empty part stays, as an empty title or text.
        String text = regressions[findex].split("\\|\\|", -1)[1];

        NotificationManager pushManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle b = intent.getExtras();
        // The activity class name comes from the broadcast's extras and is resolved within this
        // app's package. The same intent object then serves as the PendingIntent target.
        String classname = b.getString("avtivityName");
        intent.setComponent(new ComponentName(context.getPackageName(), classname));
        intent.setAction(Intent.ACTION_VIEW);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);
        Notification notification = new Notification(AppResources.icon, title, System.currentTimeMillis());
        notification.setLatestEventInfo(context, title, text, pi);
        notification.defaults = Notification.DEFAULT_SOUND;  //使用默认的声音
        notification.flags = Notification.FLAG_AUTO_CANCEL;  //点击后通知自动取消

        // The fixed NOTIFICATION_ID means each new notification replaces any earlier one still
        // shown.
        pushManager.notify(NOTIFICATION_ID, notification);
        SharedPreferences.Editor spe = spa.edit();
        // The wait index is advanced only after posting, wrapping at HOUR_DAY.length so that 5
        // becomes 0. lastLuanchTime is reset to now, so the next notification waits the next
        // interval from this moment.
        int regressionNotificationNum = count + 1;
        if (regressionNotificationNum >= HOUR_DAY.length) {
            spe.putInt("regressionNotificationNum", 0);
        } else {
            spe.putInt("regressionNotificationNum", regressionNotificationNum);
        }
        spe.putLong("lastLuanchTime", System.currentTimeMillis());
        spe.putInt("currRegressionCountNum", curregressioncount + 1);
        spe.commit();
    }

}
