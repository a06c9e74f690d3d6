/*
 * Supplies the language spinner with rows that pair a text label with a drawable, each held in an
 * ItemData. getDropDownView is not overridden, so BaseAdapter uses getView for the open list as
 * well. Both the closed spinner and its popup therefore show the same row layout.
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

import java.io.Serializable;
import java.util.ArrayList;

public class SpinnerAdapter extends BaseAdapter {

    //Constructor
    public SpinnerAdapter(Context context, ArrayList<ItemData> items) {
        mDataSource = items;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private final ArrayList<ItemData> mDataSource;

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
        // Ids are the positions themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get view for row item
        View rowView = convertView;

        // Recycled rows are reused as they are; only their text and image are reset below.
        if (rowView == null) {
            rowView = mInflater.inflate(R.layout.list_item_spinner, parent, false);
        }

        // Get title element
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.setTitleTextView(rowView.findViewById(R.id.textView));
        viewHolder.setThumbnailImageView(rowView.findViewById(R.id.imageView));

        ImageView thumbnailImage = viewHolder.getThumbnailImageView();
        TextView titleText = viewHolder.getTitleTextView();
        rowView.setTag(viewHolder);
        ItemData currentItem = (ItemData) getItem(position);

        // Set text in element
        titleText.setText(currentItem.getText());
        // getImageId is private to ItemData but reachable here, because members of a nested class
        // are visible to the enclosing class.
        thumbnailImage.setImageResource(currentItem.getImageId());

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

    //Data Model
    public static class ItemData implements Serializable {

        /**
         * The label shown in the row; in the settings screen it is also the value saved as the
         * preferred language.
         */
        private final String text;
        /**
         * Drawable resource id handed to setImageResource; it is boxed, so it must not be null or
         * unboxing there throws.
         */
        private final Integer imageId;

        public ItemData(String text, Integer imageId) {
            this.text = text;
            this.imageId = imageId;
        }

        public String getText() {
            return text;
        }

        private Integer getImageId() {
            return imageId;
        }

    }

}
