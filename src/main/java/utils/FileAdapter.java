/*
 * Feeds a list of File objects to a list view, one row per file, each showing the file name next
 * to the system play icon. The list is kept by reference, not copied, so count and items follow
 * whatever the caller's list holds.
 */
package utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.software.claudiofus.gomorraApp.R;

import java.io.File;
import java.util.ArrayList;

public class FileAdapter extends BaseAdapter {

    //Constructor
    public FileAdapter(Context context, ArrayList<File> items) {
        mDataSource = items;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private final ArrayList<File> mDataSource;

    private final LayoutInflater mInflater;

    @Override
    public int getCount() {
        return mDataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get view for row item
        View rowView = convertView;

        // Inflates only when no recycled row is given; a recycled row keeps its child views and is
        // just rebound.
        if (rowView == null) {
            rowView = mInflater.inflate(R.layout.list_item_file, parent, false);
        }

        // Get title element
        ViewHolder viewHolder = new ViewHolder();
        // Child views are looked up again on every bind; the holder is not stored on the row.
        viewHolder.setTitleTextView(rowView.findViewById(R.id.file_list_title));
        viewHolder.setThumbnailImageView(rowView.findViewById(R.id.quote_list_thumbnail));

        ImageView thumbnailImage = viewHolder.getThumbnailImageView();

        // Set text in element
        viewHolder.getTitleTextView().setText(((File) getItem(position)).getName());
        // The icon is the same framework play drawable on every row; only the title depends on the
        // file.
        thumbnailImage.setImageResource(android.R.drawable.ic_media_play);

        return rowView;

    }


    //View Holder
    private static class ViewHolder{

        private TextView titleTextView;
        private ImageView thumbnailImageView;

        private TextView getTitleTextView() {
            return titleTextView;
        }
        private void setTitleTextView(TextView titleTextView) {
            this.titleTextView = titleTextView;
        }
        private ImageView getThumbnailImageView() {
            return thumbnailImageView;
        }
        private void setThumbnailImageView(ImageView thumbnailImageView) {
            this.thumbnailImageView = thumbnailImageView;
        }

    }

}
