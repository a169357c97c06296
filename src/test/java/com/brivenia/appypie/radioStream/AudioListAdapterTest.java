/*
 * Checks how AudioListAdapter binds rows and reuses them under Robolectric, using two songs, the
 * second with a null description.
 */
package com.brivenia.appypie.radioStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivenia.appypie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AudioListAdapterTest {

    private static AudioModel song(String title, String desc) {
        AudioModel song = new AudioModel();
        song.setSongTitle(title);
        song.setSongDesc(desc);
        return song;
    }

    private static String text(View row, int id) {
        // If the row layout lacked the id, findViewById would give null and the test would stop
        // with a NullPointerException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheirItemAndRecycledRowsShowTheNewOne() {
        Context context = RuntimeEnvironment.getApplication();
        AudioListAdapter adapter = new AudioListAdapter(context, Arrays.asList(song("One", "First song"), song("Two", null)));
        ListView parent = new ListView(context);
        assertEquals(2, adapter.getCount());

        View row = adapter.getView(0, null, parent);
        assertEquals("One", text(row, R.id.songTitle));
        assertEquals("First song", text(row, R.id.songDesc));

        // Passing the first row as convertView must return that same View rebound to item 1, not a
        // newly inflated one.
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals("Two", text(row, R.id.songTitle));
        // A null description is expected to show as empty text instead of keeping "First song"
        // from the reused row.
        assertEquals("", text(row, R.id.songDesc));
    }
}
