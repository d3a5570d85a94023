/*
 * Builds full-screen exit overlays in two arrangements: side by side in the horizontal one and
 * stacked in the vertical one. Both follow the same steps. They make sure the rect adapter has an
 * AdView and build a root LinearLayout with either the quit_background drawable or translucent
 * black. They add a title image and three buttons: cancel, more apps and quit. Then they move the
 * adapter's single AdView into an ad pane. Each drawable is looked up by name at run time, and a
 * built-in android drawable is used when the lookup returns 0. The caller attaches the returned
 * view.
 */
package com.prirolin.op.ad.adapter;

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

public abstract class AdViewCreator {
    private static final String TAG = "AdViewCreator";

    private Activity mActivity;

    /**
     * Width is split 2:3 by weight, so on a 1000-pixel-wide screen the button column gets 400
     * pixels and the ad pane 600. Inside the column, title and buttons share the height 1:4.
     */
    public static View createHorizontalAdView(OpMain op, AdMobRectAdapter admobRectAdapter, Activity activity) {
        // The ad view is created and loaded lazily. If there is no unit ID it stays null, and the
        // right pane is then left empty.
        if (null==admobRectAdapter.mAdView) {
            admobRectAdapter.reset();
        }
        LinearLayout content = new LinearLayout(activity);
        // 0: Horizontal, 1: Vertical
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        LayoutParams contentParams = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        contentParams.gravity = Gravity.CENTER;
        content.setLayoutParams(contentParams);
        // getIdentifier returns 0 when the app package has no drawable named quit_background,
        // which selects the plain black fallback.
        int background = activity.getResources().getIdentifier("quit_background", "drawable",
                activity.getPackageName());
        if (background == 0) {
            content.setBackgroundColor(Color.BLACK);
            // An alpha of 200 out of 255 leaves the black backdrop about 78 percent opaque, so the
            // screen beneath shows faintly.
            content.getBackground().setAlpha(200);
        } else {
            content.setBackgroundResource(background);
        }
        // consume clicks on the backdrop
        content.setOnClickListener(new OnClickListener() {

            // The empty body is enough: registering a listener makes the layout clickable, so
            // touches on the backdrop stop here instead of reaching views beneath it.
            @Override
            public void onClick(View v) {
            }
        });

        // create left area
        LayoutParams leftParams = new LayoutParams(
                0, LayoutParams.FILL_PARENT);
        // A width of 0 with a weight lets LinearLayout size this column purely by its weight
        // share.
        leftParams.weight = 2;
        LinearLayout left = new LinearLayout(activity);
        left.setOrientation(LinearLayout.VERTICAL);
        left.setGravity(Gravity.CENTER);
        content.addView(left, leftParams);
        // One params object is reused for the title and every button, so each keeps its natural
        // drawable size.
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        LinearLayout clickTitleLayout = new LinearLayout(activity);
        clickTitleLayout.setGravity(Gravity.CENTER);
        clickTitleLayout.setClickable(false);
        // Height 0 with weight 1 gives the title row one fifth of the column against the button
        // block's weight of 4.
        left.addView(clickTitleLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0, 1));
        // 创建title
        TextView clickTitle = new TextView(activity);
        int title = activity.getResources().getIdentifier("op_exit_title", "drawable",
                activity.getPackageName());
        // With no op_exit_title drawable the title shows a built-in system icon instead.
        if (title == 0) {
            clickTitle.setBackgroundResource(android.R.drawable.sym_action_chat);
        } else {
            clickTitle.setBackgroundResource(title);
        }
        clickTitleLayout.addView(clickTitle, buttonParams);


        LayoutParams midParams = new LayoutParams(LayoutParams.FILL_PARENT, 0);
        // Weight 4 gives the buttons the remaining four fifths of the column height.
        midParams.weight = 4;
        clickTitleLayout.setGravity(Gravity.CENTER);
        LinearLayout mid = new LinearLayout(activity);
        // Vertical orientation stacks the buttons top to bottom: cancel, more apps, quit.
        mid.setOrientation(LinearLayout.VERTICAL);
        mid.setGravity(Gravity.CENTER);
        left.addView(mid, midParams);

        Button c = new Button(activity);
        int cancel = activity.getResources().getIdentifier("op_exit_cancel", "drawable",
                activity.getPackageName());
        if (cancel == 0) {
            // Fallback when op_exit_cancel is missing.
            c.setBackgroundResource(android.R.drawable.ic_menu_call);
        } else {
            c.setBackgroundResource(cancel);
        }
        mid.addView(c, buttonParams);
        // Cancel hides the overlay, so the next back press shows it again.
        c.setOnClickListener(new HorizontalCancelListener(content));

        Button b = new Button(activity);
        int more = activity.getResources().getIdentifier("op_exit_more", "drawable",
                activity.getPackageName());
        if (more == 0) {
            b.setBackgroundResource(android.R.drawable.ic_menu_compass);
        } else {
            b.setBackgroundResource(more);
        }
        mid.addView(b, buttonParams);
        b.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Delegates to the OpMain instance passed in by the caller.
                op.showMoreApps();
            }
        });

        Button quit = new Button(activity);
        int quitIcon = activity.getResources().getIdentifier("op_exit_quit", "drawable",
                activity.getPackageName());
        if (quitIcon == 0) {
            // With no op_exit_quit drawable this shares the compass fallback with the more-apps
            // button.
            quit.setBackgroundResource(android.R.drawable.ic_menu_compass);
        } else {
            quit.setBackgroundResource(quitIcon);
        }
        mid.addView(quit, buttonParams);
        quit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the activity is finished here; the process is not ended.
                activity.finish();
            }
        });

        // create right area holding the ad
        LayoutParams rightParams = new LayoutParams(
                0, LayoutParams.FILL_PARENT);
        // Weight 3 against the column's 2 gives the ad pane three fifths of the width.
        rightParams.weight = 3;
        LinearLayout right = new LinearLayout(activity);
        right.setGravity(Gravity.CENTER);
        content.addView(right, rightParams);

        // The ad view moves here from an earlier overlay, which keeps its empty pane.
        if(null!=admobRectAdapter.mAdView) {
            // A view may have only one parent, and addView would throw IllegalStateException if
            // the ad view still belonged to an earlier overlay.
            detach(admobRectAdapter.mAdView);
            right.addView(admobRectAdapter.mAdView);
        }
        return content;

    }

    /**
     * Heights are split 1:5:2 among title, ad and button row, so on an 800-pixel-tall screen they
     * get 100, 500 and 200 pixels.
     */
    public static View createVerticalAdView(OpMain op, AdMobRectAdapter admobRectAdapter, Activity activity) {
        if (null==admobRectAdapter.mAdView) {
            // Same lazy creation as the horizontal layout. If no unit ID exists, the ad row stays
            // empty.
            admobRectAdapter.reset();
        }
        LinearLayout content = new LinearLayout(activity);
        // 0: Horizontal, 1: Vertical
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        LayoutParams contentParams = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        contentParams.gravity = Gravity.CENTER;
        content.setLayoutParams(contentParams);
        int background = activity.getResources().getIdentifier("quit_background", "drawable",
                activity.getPackageName());
        if (background == 0) {
            content.setBackgroundColor(Color.BLACK);
            content.getBackground().setAlpha(200);
        } else {
            content.setBackgroundResource(background);
        }
        // consume clicks on the backdrop
        content.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // title area
        LayoutParams topParams = new LayoutParams(
                LayoutParams.FILL_PARENT, 0);
        LinearLayout top = new LinearLayout(activity);
        // Weight 1 of the total 8 goes to the title row.
        topParams.weight = 1;
        top.setGravity(Gravity.CENTER);
        content.addView(top, topParams);

        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextView titleView = new TextView(activity);
        int titleRes = activity.getResources().getIdentifier("op_exit_title", "drawable",
                activity.getPackageName());
        if (titleRes == 0) {
            titleView.setBackgroundResource(android.R.drawable.sym_action_chat);
        } else {
            titleView.setBackgroundResource(titleRes);
        }
        top.addView(titleView, buttonParams);


        // ad area
        LayoutParams leftParams = new LayoutParams(
                LayoutParams.FILL_PARENT, 0        );
        // Despite its name, this row holds the ad in the middle of the stack with weight 5.
        leftParams.weight = 5;
        LinearLayout left = new LinearLayout(activity);
        left.setGravity(Gravity.CENTER);
        content.addView(left, leftParams);
        if(null!=admobRectAdapter.mAdView) {
            // Detaching first lets the same AdView move between overlays without an
            // IllegalStateException.
            detach(admobRectAdapter.mAdView);
            left.addView(admobRectAdapter.mAdView);
        }


        // button row
        LayoutParams midParams = new LayoutParams(
                LayoutParams.FILL_PARENT, 0);
        // Weight 2 for the button row at the bottom.
        midParams.weight = 2;
        LinearLayout mid = new LinearLayout(activity);
        // Horizontal, so the three button cells sit side by side.
        mid.setOrientation(LinearLayout.HORIZONTAL);
        mid.setGravity(Gravity.CENTER);
        content.addView(mid, midParams);

        // One params object is shared by all three cells. Each has full width and weight 1, so the
        // row divides into equal thirds: a 900-pixel row gives each cell 300 pixels.
        LayoutParams rightParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        rightParams.gravity = Gravity.CENTER;
        rightParams.weight = 1;
        LinearLayout right_icon = new LinearLayout(activity);
        right_icon.setGravity(Gravity.CENTER);
        mid.addView(right_icon, rightParams);

        // exitTitle carries the cancel drawable and acts as the cancel button.
        Button exitTitle = new Button(activity);
        int cancel = activity.getResources().getIdentifier("op_exit_cancel", "drawable",
                activity.getPackageName());
        if (cancel == 0) {
            exitTitle.setBackgroundResource(android.R.drawable.ic_menu_call);
        } else {
            exitTitle.setBackgroundResource(cancel);
        }
        right_icon.addView(exitTitle, buttonParams);
        // As in the horizontal layout, this button only hides the overlay and leaves the activity
        // running.
        exitTitle.setOnClickListener(new VerticalCancelListener(content));

        LinearLayout right_icon2 = new LinearLayout(activity);
        right_icon2.setGravity(Gravity.CENTER);
        mid.addView(right_icon2, rightParams);

        Button more_much_button = new Button(activity);
        int more = activity.getResources().getIdentifier("op_exit_more", "drawable",
                activity.getPackageName());
        if (more == 0) {
            more_much_button.setBackgroundResource(android.R.drawable.ic_menu_compass);
        } else {
            more_much_button.setBackgroundResource(more);
        }
        right_icon2.addView(more_much_button, buttonParams);
        more_much_button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same delegation to OpMain as in the horizontal layout.
                op.showMoreApps();
            }
        });

        LinearLayout right_icon3 = new LinearLayout(activity);
        right_icon3.setGravity(Gravity.CENTER);
        mid.addView(right_icon3, rightParams);

        Button more_icon = new Button(activity);
        // more_icon carries the quit drawable and finishes the activity when clicked.
        int more_icon_back = activity.getResources().getIdentifier("op_exit_quit", "drawable",
                activity.getPackageName());
        if (more_icon_back == 0) {
            more_icon.setBackgroundResource(android.R.drawable.ic_menu_compass);
        } else {
            more_icon.setBackgroundResource(more_icon_back);
        }

        right_icon3.addView(more_icon, buttonParams);

        more_icon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // As in the horizontal layout, only the activity is finished.
                activity.finish();
            }
        });

        return content;
    }

    /**
     * Removes the view from its current parent so it can be added to a new container. A view with
     * no parent is left untouched.
     */
    private static void detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Click handler that hides the given overlay; the view stays in the layout.
     */
    private static final class HorizontalCancelListener implements View.OnClickListener {
        /**
         * The overlay root that is hidden on click.
         */
        private final LinearLayout overlay;

        HorizontalCancelListener(LinearLayout overlay) {
            this.overlay = overlay;
        }

        @Override
        public void onClick(View view) {
            // GONE also frees the space the overlay took up.
            this.overlay.setVisibility(View.GONE);
        }
    }

    /**
     * Click handler that forwards to OpMain.showMoreApps().
     */
    private static final class HorizontalMoreListener implements View.OnClickListener {
        private final OpMain opMain;

        HorizontalMoreListener(OpMain opMain) {
            this.opMain = opMain;
        }

        @Override
        public void onClick(View view) {
            opMain.showMoreApps();
        }
    }

    /**
     * Click handler that finishes the activity; unlike the vertical one, it never exits the process.
     */
    private static final class HorizontalQuitListener implements View.OnClickListener {
        /**
         * Activity finished on click.
         */
        private final Activity context;

        HorizontalQuitListener(Activity context) {
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            context.finish();
        }
    }

    /**
     * Click handler that hides the given overlay.
     */
    private static final class VerticalCancelListener implements View.OnClickListener {
        /**
         * The overlay root that is hidden on click. It keeps its place in the hierarchy and can be
         * made visible again.
         */
        private final LinearLayout overlay;

        VerticalCancelListener(LinearLayout overlay) {
            this.overlay = overlay;
        }

        @Override
        public void onClick(View view) {
            // GONE also releases the layout space the overlay took up.
            this.overlay.setVisibility(View.GONE);
        }
    }

    /**
     * Click handler that forwards to OpMain.showMoreApps().
     */
    private static final class VerticalMoreListener implements View.OnClickListener {
        private final OpMain opMain;

        VerticalMoreListener(OpMain opMain) {
            this.opMain = opMain;
        }

        @Override
        public void onClick(View view) {
            opMain.showMoreApps();
        }
    }

    /**
     * Click handler that finishes the activity and may also end the process.
     */
    private static final class VerticalQuitListener implements View.OnClickListener {
        private final Activity context;

        VerticalQuitListener(Activity context) {
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            context.finish();
            // When OpMain.jniCall is false, System.exit(0) ends the whole process right after the
            // activity is finished. Otherwise only the activity ends.
            if (!OpMain.jniCall) {
                System.exit(0);
            }
        }
    }
}
