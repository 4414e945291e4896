/*
 * Sets the activity's grid to four columns in portrait and seven in any other orientation, checked
 * anew on each numberOfRowGridview call.
 */
package com.lorvelor.radio.designRadio;

import android.content.res.Configuration;
import android.widget.GridView;

import com.lorvelor.radio.MainActivity;
import com.lorvelor.radio.R;

public class NumberOfRowGridview {
    final MainActivity context;
    private GridView gridView;

    public NumberOfRowGridview(MainActivity context) {
        this.context = context;

        gridView = context.findViewById(R.id.gridview);
    }

    public void numberOfRowGridview() {
        // Landscape and undefined orientations both take the seven-column branch.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            gridView.setNumColumns(4);
        } else {
            gridView.setNumColumns(7);
        }
    }
}
