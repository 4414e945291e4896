// Stand-in for ExoPlayer 2 (not served; sound output is a device).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {

    /**
     * Keeps none of its arguments, unlike ExoPlayer's, which builds its data sources from them.
     */
    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener listener) {
    }
}
