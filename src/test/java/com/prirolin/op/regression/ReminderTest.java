/*
 * Checks the come-back reminder: the repeating alarm set at launch and the notification that
 * RegressionReceiver posts. The receiver is called directly, with the Robolectric clock moved
 * forward between calls, and its results are read from the shadow NotificationManager. A count
 * stored under regressionNotificationNum in the luanch preferences decides how long the next post
 * waits.
 */
package com.prirolin.op.regression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.velriza.snowman.Game;
import com.velriza.snowman.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The come-back reminder: the alarm set at launch, and what the receiver posts when.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private Context app;
    private NotificationManager notifications;
    private SharedPreferences launch;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = app.getSystemService(NotificationManager.class);
        // The preferences where the receiver keeps regressionNotificationNum.
        launch = app.getSharedPreferences("luanch", Context.MODE_PRIVATE);
    }

    private static Intent broadcast() {
        // The extra names the activity that the posted notification should open; the key is
        // spelled as the receiver reads it.
        return new Intent().putExtra("avtivityName", MainActivity.class.getName());
    }

    private String postedTitle() {
        // Null means nothing is posted under the receiver's id, for example after cancelAll.
        Notification posted = shadowOf(notifications).getNotification(RegressionReceiver.NOTIFICATION_ID);
        return posted == null ? null : posted.extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void theReminderWaitsAnHourAfterLaunchAndOpensTheGame() {
        Game.start();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class))
                .getNextScheduledAlarm();
        // The alarm repeats every 60 * 1000 ms, one minute, so the receiver itself decides on each
        // call whether enough time has passed to post.
        assertEquals(60 * 1000L, alarm.getIntervalMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(RegressionReceiver.class.getName(), fired.getComponent().getClassName());

        // Right after launch nothing is posted. After 61 minutes the first message is posted,
        // tapping it opens MainActivity, and the stored count becomes 1.
        new RegressionReceiver().onReceive(app, fired);
        assertNull("nothing at once", postedTitle());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        new RegressionReceiver().onReceive(app, fired);
        assertEquals("Your snowman misses you", postedTitle());
        Notification posted = shadowOf(notifications).getNotification(RegressionReceiver.NOTIFICATION_ID);
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(1, launch.getInt("regressionNotificationNum", -1));

        // Once the notification is cleared, another call at the same moment posts nothing, because
        // the next reminder waits a day.
        notifications.cancelAll();
        new RegressionReceiver().onReceive(app, fired);
        assertNull("the next one waits a day", postedTitle());
    }

    @Test
    public void messagesSkipEmptyAndMalformedEntriesAndTheWaitWraps() {
        // Entries are marked by $$ and each entry joins a title and a text with ||. The leading
        // empty entry and "broken", which has no ||, are the cases under test.
        final String messages = "$$One||first$$broken$$Two||second";
        final Resources base = app.getResources();
        // Wraps the app so getString returns the test's message string for any id, leaving the
        // other resources as they are.
        Context context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return messages;
                    }
                };
            }
        };
        // Clock moved past the first hour's wait before the first call.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        new RegressionReceiver().onReceive(context, broadcast());
        // A call that lands on a skipped entry posts nothing, and the next call posts the
        // following entry.
        assertNull("empty entry skipped", postedTitle());
        new RegressionReceiver().onReceive(context, broadcast());
        assertEquals("One", postedTitle());

        notifications.cancelAll();
        // The count is set to the last HOUR_DAY index, so the wait comes from that last entry: 119
        // hours later is still too soon, 121 is enough. After the malformed entry is skipped,
        // "Two" is posted and the count wraps to 0.
        launch.edit().putInt("regressionNotificationNum", RegressionReceiver.HOUR_DAY.length - 1).commit();
        ShadowSystemClock.advanceBy(Duration.ofHours(119));
        new RegressionReceiver().onReceive(context, broadcast());
        assertNull("waits the last HOUR_DAY", postedTitle());
        ShadowSystemClock.advanceBy(Duration.ofHours(2));
        new RegressionReceiver().onReceive(context, broadcast());
        assertNull("malformed entry skipped", postedTitle());
        new RegressionReceiver().onReceive(context, broadcast());
        assertEquals("Two", postedTitle());
        assertEquals("wrapped", 0, launch.getInt("regressionNotificationNum", -1));
    }
}
