/*
 * Pairs a font's asset path with the sample text that FontListAdapter shows in it.
 */
package com.support.photoeditor.adapter;

public class FontItem {
    /**
     * Asset path of the font, for example "fonts/Serif.ttf".
     */
    public String path;
    public String text;

    public FontItem(String path, String text) {
        this.path = path;
        this.text = text;
    }
}
