/*
 * Holds one player's playback settings and state, read and written through plain accessors, and
 * adds three computations. It resolves offline URLs through OTTEop, builds a default subtitle font
 * style from a font file path, and turns a buffered amount into a buffering percentage.
 * computeBufferPercent keeps state between calls (lastPercent, lastBufferedSize, bufferWindow,
 * lastUpdateTime), so each result depends on earlier calls. applyVideoLayout depends on the view
 * size given earlier through setViewWidth and setViewHeight.
 */
package com.huawei.playerinterface.parameter;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.huawei.PEPlayerInterface.PEFontStyle;
import com.huawei.PEPlayerInterface.PEVideoInfo;
import com.huawei.dmpbase.DmpLog;
import com.huawei.ott.eop.OTTEop;

public class PlayerPara {
    public boolean isBuffering() {
        return this.buffering;
    }

    public void setBuffering(boolean bufferFlag) {
        this.buffering = bufferFlag;
    }

    private String url;

    private int trackIndex = 0;

    private int scaleMode;

    private int retainedCount = 0;

    private SparseArray<String> tagNames = null;

    private int streamType = 0;

    private int viewWidth = 0;

    private int viewHeight = 0;

    public void setBufferLevel(int bufferLevel) {
        this.bufferLevel = bufferLevel;
    }

    private int bufferLevel = 0;

    /**
     * Position and duration start at -1 until a caller sets them.
     */
    private int positionMs = -1;

    private int duration = -1;

    private boolean muted = false;

    private int retryCount = 0;

    private boolean prepared = false;

    private int seekTarget = 0;

    private String title = null;

    private String language = "";

    private boolean fullscreen = false;

    private String subtitlePath = "";

    private PEFontStyle fontStyle;

    private long totalSize = 0;

    private long lastUpdateTime = -1;

    private boolean buffering = false;

    private int lastPercent = 0;

    public void setUrl(String url) {
        if ((url == null) || !url.startsWith("offline://")) {
            this.url = url;
        } else {
            this.url = OTTEop.eopGetPlayUrl(url.substring("offline://".length()));
        }
    }

    public String getUrl() {
        return url;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setPositionMs(int positionMs) {
        this.positionMs = positionMs;
    }

    public int getPositionMs() {
        return positionMs;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setSeekTarget(int seekTarget) {
        this.seekTarget = seekTarget;
    }

    public int getSeekTarget() {
        return seekTarget;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setSubtitlePath(String subtitlePath) {
        this.subtitlePath = subtitlePath;
    }

    public String getSubtitlePath() {
        return subtitlePath;
    }

    public PEFontStyle getFontStyle() {
        return fontStyle;
    }

    /**
     * The font name is the text after the last '/' with the extension removed, so
     * "/sdcard/fonts/Arial.ttf" gives "Arial". If there is no '/' past index 0, as in "Arial.ttf"
     * or "/Arial.ttf", this returns null and keeps the previous style. A null path throws
     * NullPointerException.
     */
    public PEFontStyle createFontStyle(String fontPath) {
        int splitIndex = fontPath.lastIndexOf("/");
        if (splitIndex > 0) {
            String fontName = fontPath.substring(splitIndex + 1, fontPath.length());
            int typeIndex = fontName.lastIndexOf(".");
            // A '.' at index 0 is not treated as an extension, so ".ttf" is kept whole.
            if (typeIndex > 0) {
                fontName = fontName.substring(0, typeIndex);
            }
            // Replaces the stored style that getFontStyle returns, filling every field with a
            // fixed default.
            fontStyle = new PEFontStyle();
            fontStyle.fontName = fontName;
            fontStyle.fontPath = fontPath;
            fontStyle.fontSize = 6;
            fontStyle.backgroundColor = 0;
            fontStyle.foregroundColor = -1;
            fontStyle.scaleX = 1.0f;
            fontStyle.scaleY = 1.0f;
            fontStyle.italic = 0;
            fontStyle.roll = 0;
            fontStyle.bold = 0;
            fontStyle.underline = 0;
            fontStyle.strikeout = 0;
            fontStyle.stroke = 1.0f;
            fontStyle.shadow = 1.0f;
            return fontStyle;
        }

        return null;
    }

    /**
     * A positive total makes computeBufferPercent use the exact ratio. Zero or less makes it
     * estimate against bufferWindow.
     */
    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    long lastBufferedSize = 0;

    /**
     * Buffered amount that counts as 100 percent when the total size is unknown. It is recomputed
     * on each estimating call.
     */
    long bufferWindow = 800;

    /**
     * With a known total, the result is bufferedSize*100/totalSize capped at 100, so 300 of 1200
     * gives 25.
     */
    public int computeBufferPercent(long bufferedSize) {
        if (totalSize > 0) {
            lastPercent = (int) (bufferedSize * 100 / totalSize);
            if (lastPercent > 100) {
                lastPercent = 100;
            }
        } else {
            // 清除上次的结果
            if (lastPercent >= 100) {
                // Once a round has reached 100, the next estimate starts from 0.
                lastPercent = 0;
            }
            if (bufferedSize > bufferWindow) {
                // Returns 100 at once, without touching lastPercent or lastBufferedSize.
                return 100;
            } else if (lastBufferedSize > bufferedSize) {
                lastUpdateTime = System.currentTimeMillis();
                lastBufferedSize = bufferedSize;
                return 0;
            } else {
                long elapsedMs = System.currentTimeMillis() - lastUpdateTime;
                // Skips the rate calculation to avoid dividing by zero.
                if (elapsedMs == 0) {
                    lastBufferedSize = bufferedSize;
                    return 0;
                }
                // A higher buffering rate shrinks the window. For example, 500 buffered over 1000
                // ms gives (2-0.5)*10000 = 15000 before the caps below.
                bufferWindow = (long) ((2.0 - (double) bufferedSize / elapsedMs) * 10000.0);
                // 防止缓存过大
                if (getStreamType() == 0) {
                    bufferWindow = bufferWindow > 10000 ? 10000 : bufferWindow;
                } else {
                    bufferWindow = bufferWindow > 1500 ? 1500 : bufferWindow;
                }
                // The floor also catches negative windows, which occur when the rate exceeds 2 per
                // millisecond.
                if (bufferWindow < 800 || bufferWindow == Float.NaN) {
                    bufferWindow = 800;
                }
                // Within a round the percentage only rises. For example, 500 against a window of
                // 10000 gives 5, which replaces a lower earlier value.
                if (lastPercent < (int) (bufferedSize * 100 / bufferWindow)) {
                    lastPercent = (int) (bufferedSize * 100 / bufferWindow);
                }
                if (lastPercent >= 100) {
                    lastPercent = 100;
                }
                lastBufferedSize = bufferedSize;
                DmpLog.d("HAPlayer_PlayerPara", "HA_MESSAGE_BUFFERING_UPDATE " + lastPercent + " input:" + bufferedSize);
            }
        }
        return lastPercent;
    }

    /**
     * Uses the scaleMode argument, not the stored field. Mode 0 fits the video inside the view
     * while keeping its shape, using the display ratio when it is nonzero and the pixel size
     * otherwise.
     */
    public void applyVideoLayout(ViewGroup.LayoutParams layoutParams, PEVideoInfo videoInfo, int scaleMode) {
        if (scaleMode == 0) {
            // keep video aspect ratio
            int videoWidth = videoInfo.displayWidthRatio == 0 ? videoInfo.width : videoInfo.displayWidthRatio;
            int videoHeight = videoInfo.displayHeightRatio == 0 ? videoInfo.height : videoInfo.displayHeightRatio;
            // If the video height or view height is zero, the layout params are left untouched.
            if (videoHeight != 0 && getViewHeight() != 0) {
                // A view taller than the video's shape fits the width. For example, a 1080x1920
                // view and 1920x1080 video give height 1080*1080/1920 = 607, rounded to 606, and
                // width 1080.
                if (getViewHeight() * videoWidth > getViewWidth() * videoHeight) {
                    layoutParams.height = (videoHeight * getViewWidth() / videoWidth / 2) * 2;
                    layoutParams.width = getViewWidth() / 2 * 2;
                } else {
                    layoutParams.height = getViewHeight() / 2 * 2;
                    layoutParams.width = (videoWidth * getViewHeight() / videoHeight / 2) * 2;
                }
            }
        } else {
            // equal with view
            layoutParams.height = getViewHeight() / 2 * 2;
            layoutParams.width = getViewWidth() / 2 * 2;
        }

    }
}
