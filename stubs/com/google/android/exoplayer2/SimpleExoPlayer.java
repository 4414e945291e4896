// Stand-in for ExoPlayer 2 (not served; sound output is a device): prepare opens the source on a
// background thread; back on the main looper the player becomes STATE_READY and tells its
// listeners when the stream answered, or calls onPlayerError when it did not. Nothing is heard.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private boolean released;

    public void prepare(MediaSource mediaSource) {
        // Listeners hear nothing of buffering here, unlike ExoPlayer, which reports that state
        // change.
        playbackState = STATE_BUFFERING;
        new Thread(() -> {
            IOException error = ((ExtractorMediaSource) mediaSource).open();
            mainHandler.post(() -> {
                if (released) return;
                playbackState = error == null ? STATE_READY : STATE_IDLE;
                for (EventListener listener : listeners) {
                    if (error == null) listener.onPlayerStateChanged(playWhenReady, playbackState);
                    else listener.onPlayerError(new ExoPlaybackException(error));
                }
            });
        }).start();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        // Only stores the flag; ExoPlayer would also call onPlayerStateChanged, which here comes
        // only when prepare completes.
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void release() {
        released = true;
        playbackState = STATE_IDLE;
        listeners.clear();
    }
}
