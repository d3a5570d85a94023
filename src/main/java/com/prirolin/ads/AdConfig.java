/*
 * Groups shared ad settings as interface constants: placement keys, config key names and a store
 * link prefix, plus an onInit callback for implementers. Interface fields are implicitly public
 * static final, so every implementer and caller reads the same fixed values.
 */
package com.prirolin.ads;

public interface AdConfig {
    boolean DEBUG = false;
    String shareTitle = "share_title";
    String shareText = "share_text";
    /**
     * Ends in id=, so appending an app package name directly yields a full details link.
     */
    String marketLinkPrefix = "market://details?id=";

    String bannerPlacement = "banner";
    String popupPlacement = "popup";
    String admobPlacement = "admob";
    String facebookPlacement = "fb";
    String chartboostPlacement = "cb";
    String airpushPlacement = "airpush";
    String videoPlacement = "video";
    String myIdKey = "myid";
    String nativePlacement = "native";
    String nativeIdKey = "nativeid";

    String firstPlacement = "first";


    String adMobBannerIdKey = "adMobBannerId";
    String adMobInterstitialIdKey = "adMobInterstitialId";
    String emptyValue1 = "";
    String emptyValue2 = "";
    String chartboostAppIdKey = "chartboostAppId";
    String chartboostAppSignKey = "chartboostAppSign";
    String emptyValue3 = "";
    String emptyValue4 = "";
    String defaultPlacement = "default";
    int resultCode = 200;


    void onInit();
}
