/*
 * Stand-in for the Huawei player SDK's player interface (not served by any registry): the members
 * the player fragment calls. MediaFactory makes the player.
 */
package com.huawei.playerinterface;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.playerinterface.parameter.HASetParam;

public interface DmpPlayer {
    void setDataSource(Context context, String url);

    void setDisplay(SurfaceView view);

    void setProperties(HASetParam key, Object value);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void suspend();

    void release();

    boolean isPlaying();

    int getCurrentPosition();

    int getDuration();

    void seekTo(int msec);

    void setOnErrorListener(OnErrorListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    interface OnErrorListener {
        boolean onError(DmpPlayer player, int what, int extra, Object obj);
    }

    interface OnPreparedListener {
        void onPrepared(DmpPlayer player);

        void onAdPrepared(DmpPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(DmpPlayer player);

        void onAdCompletion(DmpPlayer player);
    }
}
