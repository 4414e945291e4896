/*
 * Loads the station list for a key on a background thread and binds it to MainActivity's grid.
 * doInBackground clears the shared static lists, downloads a JSON array from the data server and
 * fills arrayList with ObjectOfRadio entries. onPostExecute then hides the progress bar, builds a
 * new AdapterOfRadio stored in the static adapterOfRadio, and attaches it to the grid. If nothing
 * was loaded, the list saved under the "data" key through GetListOf is shown instead. The
 * constructor looks up the views, so the activity's layout must already be inflated.
 */
package com.lorvelor.radio.Data;

import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lorvelor.radio.Constants.Constants;
import com.lorvelor.radio.MainActivity;
import com.lorvelor.radio.Preference.GetListOf;
import com.lorvelor.radio.R;
import com.lorvelor.radio.designRadio.AdapterOfRadio;
import com.lorvelor.radio.designRadio.ObjectOfRadio;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDataRadio extends AsyncTask<String, Void, ArrayList<ObjectOfRadio>> {

    /**
     * Static and shared by every task: each doInBackground clears and refills this same instance,
     * then returns it, so onPostExecute receives this list.
     */
    public static ArrayList<ObjectOfRadio> arrayList = new ArrayList<>();
    /**
     * Cleared together with arrayList at the start of each background run.
     */
    public static ArrayList<String> arrayListCategory = new ArrayList<>();

    public static AdapterOfRadio adapterOfRadio;
    private final MainActivity conText;
    public LinearLayout lnSwitchApp;
    private ProgressBar progressBar;
    GridView gridViewRadio;

    public GetDataRadio(MainActivity conText) {
        this.conText = conText;
        progressBar = conText.findViewById(R.id.progressBar);
        gridViewRadio = this.conText.findViewById(R.id.gridview);
        lnSwitchApp = this.conText.findViewById(R.id.appSwitch);
    }

    @Override
    protected void onPreExecute() {
        progressBar.setVisibility(View.VISIBLE);

        super.onPreExecute();
    }

    @Override
    protected ArrayList<ObjectOfRadio> doInBackground(String... keysOfRadio) {
        try {
            String link;
            if (arrayList != null && arrayList.size() > 0)
                arrayList.clear();
            if (arrayListCategory != null && arrayListCategory.size() > 0)
                arrayListCategory.clear();
            // The URL is the server base, a fixed path, and the first key with ".txt" appended.
            // For example, the key "myradio" gives LINK_SERVER +
            // "entertaiment/radiocountry/myradio.txt". Only keysOfRadio[0] is read.
            link = Constants.LINK_SERVER + "entertaiment/radiocountry/" + keysOfRadio[0] + ".txt";
            String readstring = new ReadStringOfRadio().readStringOfRadio(link);
            JSONArray jsonArray = new JSONArray(readstring);
            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ObjectOfRadio objectOfRadio = new ObjectOfRadio();
                objectOfRadio.name = jsonObject.getString("name").trim();
                objectOfRadio.link = jsonObject.getString("link");
                // A pic equal to one particular default image URL is replaced by another default
                // image. Any other value is kept as given.
                if (jsonObject.getString("pic").equals("https://radio-data.example/radio_df/df.png")) {
                    objectOfRadio.pic = "https://radio-data.example/def.jpg";
                } else {
                    objectOfRadio.pic = jsonObject.getString("pic");
                }
                // bitrate is optional in the JSON. When it is absent the field is left as
                // ObjectOfRadio initialises it.
                if (jsonObject.has("bitrate"))
                    objectOfRadio.bitrate = jsonObject.getString("bitrate");
                arrayList.add(objectOfRadio);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    @Override
    protected void onPostExecute(ArrayList<ObjectOfRadio> objectOfRadios) {
        if (objectOfRadios.size() != 0 && objectOfRadios != null) {
            progressBar.setVisibility(View.GONE);

            // A first entry named "switchapp" reveals the app-switch layout. That entry stays in
            // the list and is still bound to the grid like any station.
            if (objectOfRadios.get(0).name.equals("switchapp")){
                lnSwitchApp.setVisibility(View.VISIBLE);
            }

            adapterOfRadio = new AdapterOfRadio(conText, objectOfRadios);
            gridViewRadio.setAdapter(adapterOfRadio);
        } else {
            // Fallback when nothing loaded: the saved list is appended to the empty result, which
            // is the static arrayList, and then bound. With no saved list the progress bar stays
            // visible.
            if (GetListOf.getListOf(conText, "data") != null) {
                if (GetListOf.getListOf(conText, "data").size() != 0) {
                    objectOfRadios.addAll(GetListOf.getListOf(conText, "data"));
                    adapterOfRadio = new AdapterOfRadio(conText, objectOfRadios);
                    gridViewRadio.setAdapter(adapterOfRadio);
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
        super.onPostExecute(objectOfRadios);
    }
}
