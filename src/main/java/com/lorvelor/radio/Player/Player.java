/*
 * Streams a station URL through ExoPlayer and reflects its state in MainActivity's views.
 * ExoplayerRadio shows the progress bar, builds an extractor media source for the link, and
 * creates a new player stored in the static simpleExoPlayer; CreateSeviceOfRadio reads that field
 * to pause playback. A listener hides the progress bar, starts the notification service and
 * switches the play button to its pause icon once the player is ready, or shows an offline toast
 * on error. The constructor looks up the views, so the activity layout must already be set.
 */
package com.lorvelor.radio.Player;

import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.lorvelor.radio.MainActivity;
import com.lorvelor.radio.R;

public class Player {

    private final MainActivity mainActivity;
    private Button btnPlayAndPause;
    /**
     * Static so the notification service can reach the current player. Each ExoplayerRadio call
     * overwrites it with a new instance.
     */
    public static SimpleExoPlayer simpleExoPlayer;
    private ProgressBar progressBar;


    public Player(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        progressBar = mainActivity.findViewById(R.id.progressBar);
        btnPlayAndPause = this.mainActivity.findViewById(R.id.btnPlayAndPause);
    }

    public void ExoplayerRadio(String link) {
        progressBar.setVisibility(View.VISIBLE);
        // The same bandwidth meter feeds both the adaptive track selection factory and the data
        // source factory, so both use one transfer estimate.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        // The user agent is built from the app's package name.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(mainActivity, Util.getUserAgent(mainActivity, mainActivity.getPackageName()), bandwidthMeter);

        // The Handler delivers source events on the calling thread. Load errors are only
        // printed.
        MediaSource audioSource = new ExtractorMediaSource(Uri.parse(link), dataSourceFactory, extractorsFactory, new Handler(), Throwable::printStackTrace);


        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(mainActivity, new DefaultTrackSelector(videoTrackSelectionFactory));
        simpleExoPlayer.prepare(audioSource);
        simpleExoPlayer.setPlayWhenReady(true);
        simpleExoPlayer.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Reads the player's own state rather than the callback arguments. Every callback
                // that finds STATE_READY starts the service again, which rebuilds and reposts the
                // notification.
                if (simpleExoPlayer.getPlaybackState() == ExoPlayer.STATE_READY) {
                    progressBar.setVisibility(View.GONE);
                    StartSendService.startSendService(mainActivity);
                    btnPlayAndPause.setBackgroundResource(R.drawable.ic_player_pause);
                }

            }

            // These remaining callbacks are required by ExoPlayer.EventListener and do nothing
            // here.
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Any playback error is reported as the station being offline. The player stays in
                // place and the play button is left unchanged.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(mainActivity, "...station is offline", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }
            @Override
            public void onSeekProcessed() {

            }

        });

    }

}
