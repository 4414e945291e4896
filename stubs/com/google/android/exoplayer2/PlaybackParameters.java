// Stand-in for ExoPlayer 2 (not served; sound output is a device).
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
