/*
 * Loads Facebook native ads through a NativeAdsManager and renders one into an inflated layout
 * laid over the main activity. loadNativeAd creates the manager once, and its callbacks set or
 * clear isReady. showNativeAd acts only when ready: it stores size, position, placement type and
 * AdChoices corner, then rebuilds the views with initNativeLayout. obtainView then binds the next
 * queued ad through setNativeMetaData, or asks for more ads when the queue is empty. The root
 * adLayout is added to the main activity once, tracked by isAddToGroup, and later shows reuse it
 * after clearing its children.
 */
package com.prirolin.op.ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.prirolin.ads.OpMain;
import com.prirolin.op.util.ResourceIdLookup;
import com.prirolin.op.util.ScreenInfo;
import com.prirolin.op.util.SystemUtils;
import com.prirolin.op.util.UMengUtil;

/**
 * facebook native ad.
 */
public class NativeFacebook extends BaseNativeAdapter implements NativeAdsManager.Listener {
    private static final String TAG = "NativeFacebookAdapter";
    private Activity context;

    private NativeAdsManager manager;
    /**
     * Start at -1 and are clamped to 0 by initLayout when no size has been given.
     */
    private int width = -1, height = -1;
    private RelativeLayout adLayout;
    private RelativeLayout iconLayout;
    private boolean isReady = false;

    /**
     * type 1 places the ad at a left margin of x, and any other value centers it horizontally.
     * ctrl picks the AdChoices corner: 1 top right, 2 bottom, anything else top left inside the
     * media view.
     */
    private int type = 0, ctrl = 1;
    private int x = 0, y = 0;
    /**
     * Set the first time adLayout goes into the activity, so later shows do not add it again.
     */
    private boolean isAddToGroup = false;

    private ImageView nativeAdIcon;
    private TextView nativeAdTitle;
    private MediaView nativeAdMedia;
    private TextView nativeAdSocialContext;
    private Button nativeAdCallToAction;
    private LinearLayout nativeAdContainer;
    private TextView nativeAdBody;

    public NativeFacebook(Activity context) {
        this.context = context;
    }


    /**
     * Chainable, but showNativeAd overwrites width and height with its own arguments before
     * building.
     */
    public NativeFacebook setNativeFBHeight(int mHeight) {
        this.height = mHeight;
        return this;
    }

    public NativeFacebook setNativeFBWidth(int mWidth) {
        this.width = mWidth;
        return this;
    }

    /**
     * These setters write to shared static AdStyle fields, so the style applies to every instance.
     */
    public NativeFacebook setBackgroundColor(int backgroundColor) {
        // Read only when initDefaultLayout inflates the views, so a change shows from the next
        // showNativeAd onward.
        AdStyle.backgroundColor = backgroundColor;
        return this;
    }

    public NativeFacebook setTitleColor(int highlightTextColor) {
        AdStyle.highlightTextColor = highlightTextColor;
        return this;
    }

    public NativeFacebook setDesColor(int subTextColor) {
        AdStyle.subTextColor = subTextColor;
        return this;
    }

    public NativeFacebook setButtonTitleColor(int buttonTextColor) {
        AdStyle.buttonTextColor = buttonTextColor;
        return this;
    }

    public NativeFacebook setButtonBackgroundColor(int buttonColor) {
        AdStyle.buttonColor = buttonColor;
        return this;
    }

    public NativeFacebook setTitleFont(Typeface boldTypeface) {
        AdStyle.boldTypeface = boldTypeface;
        return this;
    }

    public NativeFacebook setDesFont(Typeface regularTypeface) {
        AdStyle.regularTypeface = regularTypeface;
        return this;
    }

    public NativeFacebook setButtonFont(Typeface buttonTypeface) {
        AdStyle.buttonTypeface = buttonTypeface;
        return this;
    }

    @Override
    public void initNativeLayout(Activity activity) {
        // The same adLayout is kept across shows because it is the view already added to the
        // activity; only its children are replaced.
        if (adLayout == null) {
            adLayout = new RelativeLayout(activity);
            adLayout.setFocusable(false);
            adLayout.setFocusableInTouchMode(false);
        } else {
            // Drops the previous ad container and AdChoices layer before fresh ones are added.
            adLayout.removeAllViews();
        }

        initLayout(activity);
    }

    private RelativeLayout initLayout(Context context) {
        int whidth = ScreenInfo.getWidthPixels();
        // This local shadows the height field; this.height is the field.
        int height = ScreenInfo.getHeightPixels();

        // Sizes are clamped to the screen, floored at 0, then scaled by density. Each compound
        // multiply truncates: 101 at density 2.75 gives 277.75, stored as 277. Because the fields
        // end up in pixels, showNativeAd must reset them before each rebuild.
        this.width = this.width > whidth ? whidth : this.width;
        this.height = this.height > height ? height : this.height;

        this.width = this.width > 0 ? this.width : 0;
        this.height = this.height > 0 ? this.height : 0;

        this.width *= ScreenInfo.getDensity();
        this.height *= ScreenInfo.getDensity();

        initDefaultLayout(context);

        // The container and the AdChoices layer get identical params, so the layer covers exactly
        // the ad area.
        adLayout.addView(nativeAdContainer, getNativePostionParams());
        // The AdChoices corners 1 and 2 sit in this layer over the ad.
        iconLayout = new RelativeLayout(context);
        adLayout.addView(iconLayout, getNativePostionParams());

        setNativeLayout(adLayout);

        return adLayout;

    }

    private void initDefaultLayout(Context context) {
        // Inflated with no parent, so the root's own layout attributes are not applied;
        // getNativePostionParams decides placement instead.
        nativeAdContainer
                = (LinearLayout) LayoutInflater.from(context)
                .inflate(ResourceIdLookup.getLayoutRes("facebook_native_layout_default"), null);
        nativeAdContainer.setBackgroundColor(AdStyle.backgroundColor);

        nativeAdMedia = (MediaView) nativeAdContainer
                .findViewById(ResourceIdLookup.getIdRes("nativeAdMedia"));
        nativeAdIcon = (ImageView) nativeAdContainer
                .findViewById(ResourceIdLookup.getIdRes("nativeAdIcon"));
        nativeAdTitle = (TextView) nativeAdContainer
                .findViewById(ResourceIdLookup.getIdRes("nativeAdTitle"));
        nativeAdTitle.setTextColor(AdStyle.highlightTextColor);
        nativeAdTitle.setTypeface(AdStyle.boldTypeface);
        nativeAdSocialContext = (TextView) nativeAdContainer
                .findViewById(ResourceIdLookup.getIdRes("nativeAdSocialContext"));
        nativeAdSocialContext.setTextColor(AdStyle.subTextColor);
        nativeAdSocialContext.setTypeface(AdStyle.regularTypeface);
        nativeAdCallToAction = (Button) nativeAdContainer
                .findViewById(ResourceIdLookup.getIdRes("nativeAdCallToAction"));
        nativeAdCallToAction.setBackgroundColor(AdStyle.buttonColor);
        nativeAdCallToAction.setTextColor(AdStyle.buttonTextColor);
        nativeAdCallToAction.setTypeface(AdStyle.buttonTypeface);
    }

    private void obtainView() {
        if (manager != null) {
            // With an empty queue a new batch is requested and nothing is bound on this call,
            // leaving the container unfilled until a later show.
            NativeAd nativeAd = manager.nextNativeAd();
            if (nativeAd == null) {
                manager.loadAds(NativeAd.MediaCacheFlag.ALL);
            } else {
                setNativeMetaData(nativeAd);
            }
        }
    }

    public RelativeLayout.LayoutParams getNativePostionParams() {
        // width and height are already pixels here, while x and y go through SystemUtils.dpToPx.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.topMargin = SystemUtils.dpToPx(y);
        if (type == 1) {
            params.leftMargin = SystemUtils.dpToPx(x);
        } else {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        return params;
    }

    /**
     * The default AdChoices branch needs nativeAdMedia to be non-null.
     */
    @Override
    public void setNativeMetaData(Object data) {
        // Any other data type is ignored and leaves the views untouched.
        if (data instanceof NativeAd) {
            NativeAd adData = (NativeAd) data;

            if (nativeAdSocialContext != null) {
                nativeAdSocialContext.setText(adData.getAdSocialContext());
            }

            if (nativeAdCallToAction != null) {
                nativeAdCallToAction.setText(adData.getAdCallToAction());
            }

            if (nativeAdTitle != null) {
                nativeAdTitle.setText(adData.getAdTitle());
            }

            if (nativeAdBody != null) {
                nativeAdBody.setText(adData.getAdBody());
            }

            NativeAd.downloadAndDisplayImage(adData.getAdIcon(), nativeAdIcon);

            if (nativeAdMedia != null) {
                nativeAdMedia.setNativeAd(adData);
            }

            // Registers the whole container, so the views inside it take part in the ad's
            // interaction handling.
            adData.registerViewForInteraction(nativeAdContainer);

            // A new AdChoicesView is made each bind; the old one went away with the previous
            // iconLayout or container.
            AdChoicesView adChoicesView = new AdChoicesView(context, adData, true);
            if (ctrl == 1) {
                //top right
                RelativeLayout.LayoutParams params
                        = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.topMargin = 2;
                params.rightMargin = 2;
                iconLayout.addView(adChoicesView, params);
            } else if (ctrl == 2) {
                //bottom left
                RelativeLayout.LayoutParams params
                        = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // With no horizontal rule the view stays at the left edge, giving the bottom-left
                // corner.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.topMargin = 2;
                params.rightMargin = 2;
                iconLayout.addView(adChoicesView, params);
            } else {
                //top left
                RelativeLayout.LayoutParams params
                        = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = 2;
                params.leftMargin = 2;
                nativeAdMedia.addView(adChoicesView, params);
            }
        }
    }

    @Override
    public void onAdsLoaded() {
        // Set once the manager's batch arrives; showNativeAd does nothing until then.
        isReady = true;
    }

    @Override
    public void onAdError(AdError error) {
        // Cleared on a failed load, which blocks showNativeAd until a later batch succeeds.
        isReady = false;
        System.out.println(
                "cache facebook native ads error," + error.getErrorMessage() + ",errorCode="
                + error.getErrorCode());
    }

    public boolean isFbNativeAdReady() {
        return isReady;
    }

    @Override
    public void loadNativeAd() {
        // The manager is created only once, on the first call; later calls do nothing, and refills
        // go through obtainView.
        if (manager == null) {
            // Requests up to five ads per batch, using the unit ID held in UMengUtil at that
            // moment.
            manager = new NativeAdsManager(context, UMengUtil.sFacebookNativeUnitID, 5);
            manager.setListener(this);
            manager.loadAds(NativeAd.MediaCacheFlag.ALL);
        }
    }

    public void showNativeAd(int width, int height, int x, int y, int type, int ctrl) {
        if (isFbNativeAdReady()) {
            this.height = height;
            this.width = width;
            this.type = type;
            this.ctrl = ctrl;
            this.x = x;
            this.y = y;

            // Rebuilds all views, so each show picks up the newest size, position and style.
            initNativeLayout(context);

            if (adLayout != null) {
                obtainView();
                // If the ad is already marked shown, views are rebuilt and rebound, but visibility
                // and attachment are left as they are.
                if (!isShown()) {
                    adLayout.setVisibility(View.VISIBLE);
                    setShown(true);
                    if (!isAddToGroup) {
                        isAddToGroup = true;
                        // Attached to the main activity from OpMain rather than to this instance's
                        // context, filling the screen so the margins position the ad.
                        OpMain.getOpMain().getMainActivity()
                                .addContentView(adLayout,
                                        new RelativeLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                }
            }
        }
    }
}
