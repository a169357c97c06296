/*
 * Fills each playlist_item row with one AudioModel's title and description for a list view.
 * Recycled rows have their text views looked up again and refilled, so no state is carried between
 * rows.
 */
package com.brivenia.appypie.radioStream;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivenia.appypie.R;

import java.util.List;

public class AudioListAdapter extends ArrayAdapter<AudioModel> {
    private LayoutInflater layoutInflater;
    List<AudioModel> list;

    public AudioListAdapter(Context context,List<AudioModel> user) {
        // Layout resource 0 is passed because getView inflates playlist_item itself.
        super(context, 0, user);
        this.list=user;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new holder is built on every call, and the tag set below is never read back here.
        ViewHolder holder=new ViewHolder();
        // Get the data item for this position
        AudioModel user = getItem(position);


        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            layoutInflater = LayoutInflater.from(getContext());
            convertView=layoutInflater.inflate(R.layout.playlist_item, parent, false);
            holder.songtitle=convertView.findViewById(R.id.songTitle);
            holder.songdesc=convertView.findViewById(R.id.songDesc);
            holder.songtitle.setText(user.getSongTitle());
            holder.songdesc.setText(user.getSongDesc());
            convertView.setTag(holder);
        }
        else {
            holder.songtitle=convertView.findViewById(R.id.songTitle);
            holder.songdesc=convertView.findViewById(R.id.songDesc);
            holder.songtitle.setText(user.getSongTitle());
            holder.songdesc.setText(user.getSongDesc());
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // The count comes from the same list object handed to ArrayAdapter, which getItem also
        // reads.
        return list.size();
    }

    static class ViewHolder {
        TextView songtitle,songdesc;

    }
}
