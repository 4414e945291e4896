/*
 * A long press on a grid item toggles that station in the shared static favorites list, then saves
 * the list under the "favorite" key and refreshes the grid. In the favorites view, a long press
 * only removes and rebuilds the grid adapter on the remaining favorites. In any other view, it
 * looks up the station by stream link and removes it if it is found, or appends it if it is not.
 */
package com.lorvelor.radio.ViewOnclick;

import static com.lorvelor.radio.MainActivity.arrayListFavorite;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelor.radio.Constants.Constants;
import com.lorvelor.radio.Data.GetDataRadio;
import com.lorvelor.radio.MainActivity;
import com.lorvelor.radio.Preference.SaveListOf;
import com.lorvelor.radio.R;
import com.lorvelor.radio.designRadio.AdapterOfRadio;
import com.lorvelor.radio.designRadio.ObjectOfRadio;

public class GridviewItemLongOnclick implements AdapterView.OnItemLongClickListener {
    private final Context context;
    private TextView textViewNameStation;
    private GridView gridView ;
    public GridviewItemLongOnclick(MainActivity activity){
        this.context = activity;
        gridView  = activity.findViewById(R.id.gridview);
        textViewNameStation = activity.findViewById(R.id.txNameRadio);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
         // The flag is static and also means "found in favorites" below, so it must be reset on
         // every press or an earlier match would block adding.
         Constants.FLAG_CHECK_FAVORITE = false;
        // In the favorites view, the pressed station is the one the (possibly filtered) grid shows
        // at i. The label is set before removal, so size()-1 is the new count: 5 favorites show
        // "Favorite (4)".
        if (Constants.FLAG_WHEN_ONCLICK_FAVORITE_BUTTON ){
            textViewNameStation.setText("Favorite ("+(arrayListFavorite.size()-1)+")");
            // The item is removed as an object rather than by index, because a filtered grid
            // position need not match its index in arrayListFavorite.
            arrayListFavorite.remove(adapterView.getAdapter().getItem(i));
            Toast.makeText(context,"Removed from  your favorites",Toast.LENGTH_SHORT).show();
            // A fresh adapter is installed, so the notifyListObjectChanged call at the end acts on
            // this new adapter.
            GetDataRadio.adapterOfRadio = new AdapterOfRadio(context,arrayListFavorite);
            gridView.setAdapter(GetDataRadio.adapterOfRadio);
        }
        else {
            ObjectOfRadio ob = (ObjectOfRadio) adapterView.getAdapter().getItem(i);
            if (ob == null) {
                Toast.makeText(context, "Select a station", Toast.LENGTH_SHORT).show();
            } else {
                // An empty list skips the scan and the station is simply added.
                if (arrayListFavorite.size() != 0) {
                    for (int j = 0; j < arrayListFavorite.size(); j++) {
                        // Favorites match by link, not by object identity, so a station from any
                        // list matches a saved favorite with the same URL. Only the first match is
                        // removed.
                        if (arrayListFavorite.get(j).link.equals(ob.link)) {
                            Constants.FLAG_CHECK_FAVORITE = true;
                            arrayListFavorite.remove(j);
                            Toast.makeText(context, "Removed from  your favorites", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    if (!Constants.FLAG_CHECK_FAVORITE) {
                        arrayListFavorite.add(ob);
                        Toast.makeText(context, "Added to favorites", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    arrayListFavorite.add(ob);
                    Toast.makeText(context, "Added to favorites", Toast.LENGTH_SHORT).show();

                }
            }
        }
        //call function saveListOf
        SaveListOf.saveListOf(context,"favorite",arrayListFavorite);
        ((AdapterOfRadio)gridView.getAdapter()).notifyListObjectChanged(arrayListFavorite);
        // Returning true reports the long press as handled, so lifting the finger plays no station.
        return true;
    }
}
