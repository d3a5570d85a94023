/*
 * Builds a dimmed, full-screen rating prompt over the current activity, with a title naming the
 * app above two stacked, centred buttons. All view work is posted to the UI thread, so the static
 * entry can be called from any thread. The prompt is attached with addContentView on top of the
 * existing content. One shared close listener detaches it again from whatever parent it was given.
 */
package com.prirolin.op.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.prirolin.ads.OpMain;

/**
 * Full-screen overlay that asks the player to rate the game, built like AdViewCreator's quit view.
 */
public final class RateView {

    /**
     * Builds the overlay on the UI thread and adds it on top of the activity content. Rate opens
     * the market page; both buttons close the overlay.
     */
    public static void createAdQuitView(final OpMain op, final Activity activity) {
        // runOnUiThread runs the body at once when already on the UI thread and otherwise queues
        // it, so the overlay may appear only after this method has returned.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                final LinearLayout content = new LinearLayout(activity);
                content.setOrientation(LinearLayout.VERTICAL);
                content.setGravity(Gravity.CENTER);
                content.setBackgroundColor(Color.BLACK);
                // Alpha 200 of 255 applies only to the background drawable, so the game shows
                // dimly through the backdrop while the title and buttons stay fully opaque.
                content.getBackground().setAlpha(200);
                // consume clicks on the backdrop
                content.setClickable(true);

                TextView title = new TextView(activity);
                title.setText("Enjoying " + OpMain.getApplicationName(activity) + "? Please rate it!");
                title.setTextColor(Color.WHITE);
                title.setTextSize(20);
                content.addView(title);

                // Removes the overlay from the parent that addContentView placed it in; both
                // buttons share this listener, so either one closes the prompt the same way.
                final OnClickListener close = new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ((ViewGroup) content.getParent()).removeView(content);
                    }
                };
                Button rate = new Button(activity);
                rate.setText("Rate now");
                rate.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The market call comes before the overlay is removed; close is invoked
                        // directly with the same view rather than through a second click.
                        OpMain.callViewInMarket();
                        close.onClick(v);
                    }
                });
                content.addView(rate);

                Button later = new Button(activity);
                later.setText("Later");
                later.setOnClickListener(close);
                content.addView(later);

                // MATCH_PARENT in both directions makes the backdrop cover the whole content area,
                // and being added last it draws over the game's own views.
                activity.addContentView(content, new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));
            }
        });
    }
}
