/*
 * Downloads a link's body as UTF-8 text, line by line, on the calling thread; AsNumberOfAds calls
 * it from doInBackground.
 */
package com.lorvelor.radio.Data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Reads the whole text behind a link. On a failure the trace is printed and what was read so far
 * is returned, an empty string when nothing was, never null.
 */
public class ReadStringOfRadio {

    public String readStringOfRadio(String link) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // A malformed link throws MalformedURLException, which is an IOException, so it ends
            // in the same catch as a failed connection.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(link).openStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops each line ending and this adds '\n' back, so "\r\n" comes out as
                // "\n" and any non-empty result ends with a newline.
                stringBuilder.append(line).append('\n');
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
