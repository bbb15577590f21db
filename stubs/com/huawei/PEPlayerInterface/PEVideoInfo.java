/*
 * Stand-in for the Huawei player SDK's video size info (the SDK is not served by any registry).
 * Only the fields that PlayerPara reads.
 */
package com.huawei.PEPlayerInterface;

public class PEVideoInfo {
    public int width;
    public int height;
    public int displayWidthRatio;
    public int displayHeightRatio;
}
