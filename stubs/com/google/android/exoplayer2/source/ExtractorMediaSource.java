// Stand-in for ExoPlayer 2 (not served; sound output is a device): a source that only checks that
// its stream answers; a load error also goes to its listener through its handler.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class ExtractorMediaSource implements MediaSource {

    public interface EventListener {
        void onLoadError(IOException error);
    }

    private final Uri uri;
    private final Handler eventHandler;
    private final EventListener eventListener;

    /**
     * Both factories are ignored, unlike ExoPlayer, which reads and parses the stream through
     * them.
     */
    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory,
                                DefaultExtractorsFactory extractorsFactory, Handler eventHandler,
                                EventListener eventListener) {
        this.uri = uri;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    /** Opens the stream on the calling thread; null when it answers, else the error. */
    public IOException open() {
        try {
            URLConnection connection = new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.getInputStream().close();
            return null;
        } catch (IOException e) {
            eventHandler.post(() -> eventListener.onLoadError(e));
            return e;
        }
    }
}
