package com.lorvelor.radio;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lorvelor.radio.designRadio.ObjectOfRadio;

import org.junit.Test;

public class StationListTest extends AppTest {

    @Test
    public void startShowsTheServersStationsInTheGrid() {
        start();
        assertEquals(3, grid().getCount());
        assertEquals("Rock One", ((ObjectOfRadio) grid().getAdapter().getItem(1)).name);
        assertEquals("Search by name", ((TextView) activity.findViewById(R.id.txNameRadio)).getText().toString());
    }
}
