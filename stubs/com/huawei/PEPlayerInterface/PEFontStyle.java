/*
 * Stand-in for the Huawei player SDK's subtitle font style (the SDK is not served by any registry).
 * Only the fields that PlayerPara sets.
 */
package com.huawei.PEPlayerInterface;

public class PEFontStyle {
    public String fontName;
    public String fontPath;
    public int fontSize;
    public int backgroundColor;
    public int foregroundColor;
    public float scaleX;
    public float scaleY;
    public int italic;
    public int roll;
    public int bold;
    public int underline;
    public int strikeout;
    public float stroke;
    public float shadow;
}
