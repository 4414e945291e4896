/*
 * Runs the radio app's main screen. onCreate binds the views, restores the saved favourite and
 * history lists, attaches a handler object to each control and restores the now-playing and
 * sleep-timer state. It then loads a banner ad and asks for ad consent. The favourite and history
 * lists are public static, so code outside this activity can read and change them while the
 * activity itself is recreated. onStop and onBackPressed write those lists, together with
 * GetDataRadio's station list, back to preferences. A search bar switches between NORMAL_MODE and
 * SEARCH_MODE, and the text typed into it filters GetDataRadio's adapter.
 */
package com.lorvelor.radio;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.lorvelor.radio.Data.GetDataRadio;
import com.lorvelor.radio.Data.NetworkChecking;
import com.lorvelor.radio.Player.Player;
import com.lorvelor.radio.Player.StopSendService;
import com.lorvelor.radio.Preference.GetListOf;
import com.lorvelor.radio.Preference.SaveListOf;
import com.lorvelor.radio.Preference.Units;
import com.lorvelor.radio.SleepTimerSetting.SleepTimerSetting;
import com.lorvelor.radio.ViewOnclick.BtnChangeFavourite;
import com.lorvelor.radio.ViewOnclick.BtnHistoryRadioPlay;
import com.lorvelor.radio.ViewOnclick.BtnMenuTop;
import com.lorvelor.radio.ViewOnclick.BtnPlayAndPause;
import com.lorvelor.radio.ViewOnclick.BtnRateApplication;
import com.lorvelor.radio.ViewOnclick.BtnSleepTimerSetup;
import com.lorvelor.radio.ViewOnclick.BtnTimer1;
import com.lorvelor.radio.ViewOnclick.BtnTimer2;
import com.lorvelor.radio.ViewOnclick.BtnTimer3;
import com.lorvelor.radio.ViewOnclick.BtnTimer4;
import com.lorvelor.radio.ViewOnclick.ButtonCloseMenuTop;
import com.lorvelor.radio.ViewOnclick.ButtonSwitchApp;
import com.lorvelor.radio.ViewOnclick.GridviewItemLongOnclick;
import com.lorvelor.radio.ViewOnclick.GridviewItemOnclick;
import com.lorvelor.radio.ViewOnclick.LinearLayoutPolicy;
import com.lorvelor.radio.ViewOnclick.LinearlayoutShareApp;
import com.lorvelor.radio.ViewOnclick.ViewBackgroundRateApp;
import com.lorvelor.radio.designRadio.NumberOfRowGridview;
import com.lorvelor.radio.designRadio.ObjectOfRadio;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity{
    /**
     * inits refills this list from the "favorite" preference. onStop and onBackPressed write it
     * back, but only when it is non-empty, so an empty list is never written and the last saved
     * copy stays.
     */
    public static ArrayList<ObjectOfRadio> arrayListFavorite = new ArrayList<>();
    /**
     * Follows the same load and save rules as the favourites, under the "history" key.
     */
    public static ArrayList<ObjectOfRadio> arrayListHistoryRadio = new ArrayList<>();
    private Button buttonSearch,buttonCloseSearch,btnPlayAndPause,buttonFavourite;
    private Button buttonRateApp,btnNoRateApp,btnYesRateApp,buttonSleepTimer;
    private Button buttonTimer1,buttonTimer2,buttonTimer3,buttonTimer4;
    private Button buttonMenu,buttonHistoryRadioPlay,buttonCloseMenuTop,btnSwitchApp;
    private TextView txNameRadio,txtSleepTimerShow;
    private LinearLayout lnAds,linearLayoutRateApp;
    private LinearLayout linearLayoutPolicy,linearLayoutShareApp;
    private RelativeLayout relativeLayoutSearch;
    private EditText edtSearchStations;
    private TextWatcher searchWatcher;
    private GridView gridView;
    /**
     * Stays null until inits binds it. initControls then ties it to the music stream volume.
     */
    private SeekBar volumeSeekbar = null;
    private AudioManager audioManager = null;
    private View viewBackgroundRateApp;
    /**
     * The first back press sets this to true, and a posted Runnable sets it back to false 2000 ms
     * later. A second press while it is true lets the activity exit.
     */
    boolean doubleBackToExit = false;
    public static InterstitialAd mInterstitialAd ;
    public static int secondAds;
    public static int firstAds;
    private ConsentInformation consentInformation;
    private FrameLayout adContainerView;
    private AdView mAdView;
    /**
     * SEARCH_MODE sets this and NORMAL_MODE clears it. The search-area tap handler checks it
     * before opening search.
     */
    private boolean searchOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, or the framework throws, so this order
        // must stay.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        getSupportActionBar().hide();
        // The hardware volume keys then change the music stream, which is the same stream the
        // seekbar controls.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_main);

        // The completion listener is empty, so the banner request below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // inits must run first, because each of the next calls uses view fields that only inits
        // sets. Any of them called earlier would fail with a NullPointerException.
        inits();
        NORMAL_MODE();
        new NetworkChecking(this).checkNetwork();
        new NumberOfRowGridview(this).numberOfRowGridview();
        backToMainactivity();
        onclickOfView();
        initControls();

        new AsNumberOfAds(this).execute();

        //Admob
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The listener shows the ad strip only once a banner loads and hides it when loading
        // fails.
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                lnAds.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError){
                lnAds.setVisibility(View.GONE);
            }
        });

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Consent is requested after the banner request has already been sent. When the update
        // succeeds, the form is loaded and shown only if it is required. Errors from either step
        // are logged with their code and message and are not otherwise handled.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () ->
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                this,
                                loadAndShowError -> {
                                    if (loadAndShowError != null) {
                                        // Consent gathering failed.
                                        Log.w("ControlsProviderService", String.format("%s: %s",
                                                loadAndShowError.getErrorCode(),
                                                loadAndShowError.getMessage()));
                                    }
                                }
                        ),
                requestConsentError -> Log.w("ControlsProviderService",
                        String.format("%s: %s",
                                requestConsentError.getErrorCode(),
                                requestConsentError.getMessage())));

    }
    /**
     * searchOpen records that search is open, so a tap on the search area does not open it a
     * second time.
     */
    public void SEARCH_MODE(){
        searchOpen = true;
        buttonSearch.setVisibility(View.GONE);
        txNameRadio.setVisibility(View.GONE);
        buttonCloseSearch.setVisibility(View.VISIBLE);
        edtSearchStations.setVisibility(View.VISIBLE);
    }
    /**
     * Reverses SEARCH_MODE and clears searchOpen, so a tap on the search area can open search
     * again. It leaves the search text untouched; the close button clears it.
     */
    public void  NORMAL_MODE(){
        searchOpen = false;
        buttonSearch.setVisibility(View.VISIBLE);
        txNameRadio.setVisibility(View.VISIBLE);
        buttonCloseSearch.setVisibility(View.GONE);
        edtSearchStations.setVisibility(View.GONE);
    }
    /**
     * Binds every view field by id, then reloads the two static lists from preferences.
     */
    public void inits(){
        buttonTimer1 = findViewById(R.id.btn10);
        buttonTimer2 = findViewById(R.id.btn30);
        buttonTimer3 = findViewById(R.id.btn60);
        buttonTimer4 = findViewById(R.id.btn90);
        buttonSleepTimer = findViewById(R.id.btnTimerSleep);

        buttonMenu = findViewById(R.id.buttonMenu);

        buttonSearch = findViewById(R.id.buttonSearch);
        buttonCloseSearch = findViewById(R.id.buttonCloseSearch);

        edtSearchStations = findViewById(R.id.edtSearchStations);

        txNameRadio = findViewById(R.id.txNameRadio);
        txtSleepTimerShow = findViewById(R.id.textviewSleeptimershow);
        gridView = findViewById(R.id.gridview);
        relativeLayoutSearch = findViewById(R.id.relativeSearch);
        btnPlayAndPause = findViewById(R.id.btnPlayAndPause);
        volumeSeekbar = findViewById(R.id.seekBarControlVolume);
        buttonFavourite = findViewById(R.id.btnFavourite);
       
        buttonRateApp = findViewById(R.id.btnRateApp);
        viewBackgroundRateApp = findViewById(R.id.viewBackgroundRateApp);
        btnNoRateApp = findViewById(R.id.btnNoRateApp);
        btnYesRateApp = findViewById(R.id.btnYesRateApp);

        buttonHistoryRadioPlay = findViewById(R.id.btnHistory);
        linearLayoutRateApp = findViewById(R.id.linerRateApplication);
        buttonCloseMenuTop = findViewById(R.id.buttonCloseMenu);
        linearLayoutPolicy = findViewById(R.id.linearPolicy);
        linearLayoutShareApp = findViewById(R.id.linearShareApp);
        lnAds = findViewById(R.id.lnAds);

        btnSwitchApp = findViewById(R.id.btnSwitchApp);

        // A null result means nothing was saved under that key, so the in-memory list is kept
        // unchanged. The lists are static and outlive the activity, so clearing before addAll
        // stops a recreated activity from duplicating their entries.
        if (GetListOf.getListOf(this, "favorite") != null) {
            arrayListFavorite.clear();
            arrayListFavorite.addAll(GetListOf.getListOf(this, "favorite"));
        }
        if (GetListOf.getListOf(this, "history") != null) {
            arrayListHistoryRadio.clear();
            arrayListHistoryRadio.addAll(GetListOf.getListOf(this, "history"));
        }

    }
    /**
     * Each handler object receives this activity, so it can reach the activity's public methods.
     */
    public void onclickOfView() {
        gridView.setOnItemClickListener(new GridviewItemOnclick(this));
        btnPlayAndPause.setOnClickListener(new BtnPlayAndPause(this));
        gridView.setOnItemLongClickListener(new GridviewItemLongOnclick(this));
        buttonFavourite.setOnClickListener(new BtnChangeFavourite(this));
        buttonMenu.setOnClickListener(new BtnMenuTop(this));
        buttonRateApp.setOnClickListener(new BtnRateApplication(this));
        viewBackgroundRateApp.setOnClickListener(new ViewBackgroundRateApp(this));
        buttonTimer1.setOnClickListener(new BtnTimer1(this));
        buttonTimer2.setOnClickListener(new BtnTimer2(this));
        buttonTimer3.setOnClickListener(new BtnTimer3(this));
        buttonTimer4.setOnClickListener(new BtnTimer4(this));
        buttonSleepTimer.setOnClickListener(new BtnSleepTimerSetup(this));
        buttonCloseMenuTop.setOnClickListener(new ButtonCloseMenuTop(this));
        buttonHistoryRadioPlay.setOnClickListener(new BtnHistoryRadioPlay(this));
        linearLayoutPolicy.setOnClickListener(new LinearLayoutPolicy(this));
        linearLayoutShareApp.setOnClickListener(new LinearlayoutShareApp(this));
        btnSwitchApp.setOnClickListener(new ButtonSwitchApp(this));

        // "No" only hides the dim background and the rating panel.
        btnNoRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBackgroundRateApp.setVisibility(View.GONE);
                linearLayoutRateApp.setVisibility(View.GONE);
            }
        });

        btnYesRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBackgroundRateApp.setVisibility(View.GONE);
                linearLayoutRateApp.setVisibility(View.GONE);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +getPackageName())));
             }
        });

        relativeLayoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against opening search again while it is already open. Otherwise each tap
                // would force the keyboard toggle again.
                if (searchOpen == false){
                    SEARCH_MODE();
                    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    edtSearch();
                }
            }
        });

        buttonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler has no searchOpen check, but SEARCH_MODE hides this button, so a
                // tap can only reach it in normal mode.
                SEARCH_MODE();
                ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                edtSearch();
            }
        });

        buttonCloseSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden with the edit field's window token. Setting the text to
                // "" then fires the watcher, which calls resetdata("") when a list and adapter
                // exist.
                NORMAL_MODE();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtSearchStations.getWindowToken(), 0);
                edtSearchStations.setText("");
            }
        });
    }
    /**
     * Removes the previous watcher before adding a new one. Without this, each opening of search
     * would stack another watcher and filter the adapter once per watcher on every keystroke.
     */
    public void edtSearch(){
        edtSearchStations.requestFocus();
        edtSearchStations.removeTextChangedListener(searchWatcher);
        edtSearchStations.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering happens only when stations are loaded and the adapter exists;
                // otherwise typing has no effect. The query is lower-cased and trimmed, so "  Jazz
                // " is passed as "jazz".
                if (GetDataRadio.arrayList.size() > 0  && GetDataRadio.adapterOfRadio != null){
                    String edtText = edtSearchStations.getText().toString().toLowerCase().trim();
                    GetDataRadio.adapterOfRadio.resetdata(edtText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Rebuilds the screen from state that outlives the activity: the saved station name, the
     * static player and the static sleep timer.
     */
    private void backToMainactivity(){
        // Restore name of radio playing

        if((Units.getStringPreference(MainActivity.this,"nameplaying"))!=null){
            // The play button switches to the pause icon only when the player exists and
            // playWhenReady is true. Otherwise it keeps its layout background.
            txNameRadio.setText(Units.getStringPreference(MainActivity.this,"nameplaying"));

            //check Play

            if (Player.simpleExoPlayer != null)
            {
                if (Player.simpleExoPlayer.getPlayWhenReady())
                {
                    btnPlayAndPause.setBackgroundResource(R.drawable.ic_player_pause);

                }
            }

        }

       // Back to Sleep Timer();
        if (SleepTimerSetting.countDownTimer != null)
        {
            // The running timer is cancelled and rebuilt, so its countdown now writes to this
            // activity's txtSleepTimerShow. If the saved remaining time is 0, the timer stays
            // cancelled and null.
            SleepTimerSetting.countDownTimer.cancel();
            SleepTimerSetting.countDownTimer = null;
            if (Units.getLongPreference(MainActivity.this,"UntilFinished") != 0){
                // The remaining time is converted from milliseconds to whole minutes by integer
                // division. For example, 1,530,000 ms / 60000 gives 25, so the 30 leftover seconds
                // are dropped.
                SleepTimerSetting.sleepTimerSetting(MainActivity.this,(Units.getLongPreference(MainActivity.this,"UntilFinished"))/60000,txtSleepTimerShow);
                buttonSleepTimer.setBackgroundResource(R.drawable.icon_button_sleep_timer_select);
            }

        }
    }
    /**
     * Sets the seekbar's range from 0 to the music stream's maximum and starts it at the current
     * volume.
     */
    private void initControls()
    {

        try
        {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            volumeSeekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeSeekbar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

            // The listener is attached after setProgress, so setting the initial position does not
            // write the volume back.
            volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
            {
                @Override
                public void onStopTrackingTouch(SeekBar arg0)
                {

                }
                @Override
                public void onStartTrackingTouch(SeekBar arg0)
                {

                }
                @Override
                public void onProgressChanged(SeekBar arg0,int progress, boolean arg2)
                {
                    // Every change, including one made while dragging, sets the music volume
                    // directly. The flag 0 means no system volume panel is shown.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress,0);
                }

            });
        }

        catch (Exception e)
        {
            // Any failure is only printed, which can leave the seekbar without a listener.
            e.printStackTrace();
        }
    }

    /**
     * Saves the three lists under the keys "favorite", "data" and "history" before calling super.
     * A list that is null or empty is skipped.
     */
    @Override
    protected void onStop() {
        if(arrayListFavorite!= null && arrayListFavorite.size() != 0 ){
            SaveListOf.saveListOf(this,"favorite",arrayListFavorite);
        }
        if(GetDataRadio.arrayList!= null && GetDataRadio.arrayList.size() != 0 ){
            SaveListOf.saveListOf(this,"data",GetDataRadio.arrayList);
        }
        if(arrayListHistoryRadio!= null && arrayListHistoryRadio.size() != 0 ){
            SaveListOf.saveListOf(this,"history",arrayListHistoryRadio);
        }
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        // Stop the service on API 33
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU){
            // The test is equality, so API levels above or below 33 skip this call.
            StopSendService.stopService(MainActivity.this);
        }
        super.onDestroy();
    }

    /**
     * Every back press saves the lists again, even when it does not exit.
     */
    @Override
    public void onBackPressed() {
        // Save lists to preferences
        if(arrayListFavorite!= null && arrayListFavorite.size() != 0 ){
            SaveListOf.saveListOf(this,"favorite",arrayListFavorite);
        }
        if(GetDataRadio.arrayList!= null && GetDataRadio.arrayList.size() != 0 ){
            SaveListOf.saveListOf(this,"data",GetDataRadio.arrayList);
        }
        if(arrayListHistoryRadio!= null && arrayListHistoryRadio.size() != 0 ){
            SaveListOf.saveListOf(this,"history",arrayListHistoryRadio);
        }
        // Exit
        if (doubleBackToExit) {
            // The second press inside the 2000 ms window passes through to the default back
            // handling.
            super.onBackPressed();
            return;
        }
        this.doubleBackToExit = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // new Handler() binds to the current thread's looper, so the reset runs on that thread
        // after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExit = false;
            }
        }, 2000);
    }
}
