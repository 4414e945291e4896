/*
 * Station record; the adapter matches favorites and playback by link.
 */
package com.lorvelor.radio.designRadio;

public class ObjectOfRadio {
    public String name;
    public String pic;
    public String link;
    public String bitrate;
}
