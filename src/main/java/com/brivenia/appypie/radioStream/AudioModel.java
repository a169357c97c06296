/*
 * Plain holder for one playlist entry's title and description, shown by AudioListAdapter; fields
 * stay null until set.
 */
package com.brivenia.appypie.radioStream;

public class AudioModel {
       String songTitle;
    String songDesc;

    public String getSongDesc() {
        return songDesc;
    }

    public void setSongDesc(String songDesc) {
        this.songDesc = songDesc;
    }
    public String getSongTitle() {
        return songTitle;
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }
}
