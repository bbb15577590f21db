/*
 * Stand-in for the Huawei player SDK's factory (not served by any registry). create() gives a
 * plain player that decodes nothing: it keeps its data source, prepares on the main thread (any
 * URL with a host can be opened and is taken as a programme of DURATION ms; anything else is an
 * error), and runs a clock while playing, as the position, until completion.
 */
package com.huawei.playerinterface;

import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.playerinterface.parameter.HASetParam;

public class MediaFactory {
    public static final int DURATION = 10 * 60 * 1000;
    /** onError what: the data source can't be opened */
    public static final int ERROR_OPEN = 1;

    public static DmpPlayer create(Context context, int decodeMode, String url) {
        Player player = new Player();
        player.url = url;
        return player;
    }

    public static void setSurfaceHolderFormat(Context context, SurfaceHolder holder, int decodeMode) {
        holder.setFormat(PixelFormat.RGBA_8888);
    }

    static class Player implements DmpPlayer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable complete = this::complete;
        String url;
        private boolean prepared, playing;
        private long position, startedAt;
        private OnErrorListener onError;
        private OnPreparedListener onPrepared;
        private OnCompletionListener onCompletion;

        @Override
        public void setDataSource(Context context, String url) {
            this.url = url;
        }

        @Override
        public void setDisplay(SurfaceView view) {
        }

        @Override
        public void setProperties(HASetParam key, Object value) {
            // buffering, scaling and stream type change nothing on a player that decodes nothing
        }

        @Override
        public void prepareAsync() {
            handler.post(() -> {
                if (url != null && Uri.parse(url).getHost() != null) {
                    prepared = true;
                    if (onPrepared != null) {
                        onPrepared.onPrepared(this);
                    }
                } else if (onError != null) {
                    onError.onError(this, ERROR_OPEN, 0, url);
                }
            });
        }

        @Override
        public void start() {
            if (prepared && !playing) {
                playing = true;
                startedAt = SystemClock.uptimeMillis();
                handler.postDelayed(complete, DURATION - position);
            }
        }

        @Override
        public void pause() {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(complete);
        }

        @Override
        public void stop() {
            pause();
            prepared = false;
            position = 0;
        }

        @Override
        public void suspend() {
            pause();
        }

        @Override
        public void release() {
            stop();
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public int getCurrentPosition() {
            long now = playing ? position + SystemClock.uptimeMillis() - startedAt : position;
            return (int) Math.min(now, getDuration());
        }

        @Override
        public int getDuration() {
            return prepared ? DURATION : 0;
        }

        @Override
        public void seekTo(int msec) {
            boolean wasPlaying = playing;
            pause();
            position = Math.max(0, Math.min(msec, getDuration()));
            if (wasPlaying) {
                start();
            }
        }

        private void complete() {
            position = DURATION;
            playing = false;
            if (onCompletion != null) {
                onCompletion.onCompletion(this);
            }
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            onError = listener;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            onPrepared = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            onCompletion = listener;
        }
    }
}
