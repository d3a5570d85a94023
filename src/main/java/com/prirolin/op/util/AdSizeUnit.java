/*
 * Banner size classes that ScreenInfo.initMetrics picks by screen width in dp: 320, 468, or 728
 * and up.
 */
package com.prirolin.op.util;

public enum  AdSizeUnit
{
    ADSIZE_UNIT_320 ,
    ADSIZE_UNIT_468 ,
    ADSIZE_UNIT_728 ;
}
