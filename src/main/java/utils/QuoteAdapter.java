/*
 * Shows quotes as rows of text and author, with a star that marks favourites; a tap on the star
 * adds the quote to, or removes it from, the favourite list kept in the app's private preferences.
 * Each bind reloads the favourites into one static list shared by every adapter instance, and
 * fills the star if the row matches. It then installs a click handler that edits that shared list
 * and writes it back serialized under PREFERRED_QUOTES. Matching ignores case on both quote and
 * author. When built from MainActivity, the adapter also shows a one-time tip pointing at a row.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.software.claudiofus.gomorraApp.R;
import com.software.claudiofus.gomorraringtones.MainActivity;
import com.software.claudiofus.gomorraringtones.ObjectSerializer;
import com.software.claudiofus.gomorraringtones.Utils;

import java.util.ArrayList;
import java.util.Iterator;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.shape.RectangleShape;

public class QuoteAdapter extends BaseAdapter {

    //Constructor
    public QuoteAdapter(Context context, ArrayList<Quote> items) {
        mContext = context;
        mDataSource = items;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private final ArrayList<Quote> mDataSource;

    private final LayoutInflater mInflater;

    /**
     * Kept to show the tip; only an instance built with a MainActivity shows it.
     */
    private Context mContext;

    /**
     * Shared by all instances and replaced on every getView, so click handlers act on the most
     * recently loaded copy, not the one present when their row was bound.
     */
    private static ArrayList<Quote> preferredQuotes = new ArrayList<>();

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get view for row item
        View rowView = convertView;

        if (rowView == null) {
            rowView = mInflater.inflate(R.layout.list_item_quote, parent, false);
        }

        // Get title element
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.setTitleTextView(rowView.findViewById(R.id.quote_list_title));
        viewHolder.setSubtitleTextView(rowView.findViewById(R.id.quote_list_subtitle));
        viewHolder.setThumbnailImageView(rowView.findViewById(R.id.quote_list_thumbnail));
        RelativeLayout rowItem = rowView.findViewById(R.id.relativeLayout);

        ImageView thumbnailImage = viewHolder.getThumbnailImageView();
        rowView.setTag(viewHolder);
        TextView titleText = viewHolder.getTitleTextView();
        TextView subtitleText = viewHolder.getSubtitleTextView();
        // getItem returns Object, so this cast relies on the list holding only Quote entries.
        Quote currentQuote = (Quote) getItem(position);

        // Set text in element
        titleText.setText(currentQuote.getQuote());
        subtitleText.setText(currentQuote.getAuthor());

        //Dynamically obtain resource ids.
        final int defaultDrawableImageId = rowView.getContext().getResources().getIdentifier("@drawable/ic_star_border", null, rowView.getContext().getPackageName());
        final int clickedDrawableImageId = rowView.getContext().getResources().getIdentifier("@drawable/ic_star", null, rowView.getContext().getPackageName());

        //Retrieve preferred quotes
        preferredQuotes = Utils.extractPreferredQuotes(rowView.getContext(), Strings.PREFERRED_QUOTES);

        // The star is reset first because a recycled row may still show the filled star of another
        // quote.
        thumbnailImage.setImageResource(defaultDrawableImageId);

        //Mark it if it is a preferred quote
        for (Quote preferredQuote : preferredQuotes)
            if (preferredQuote.getQuote().equalsIgnoreCase(currentQuote.getQuote()) &&
                    preferredQuote.getAuthor().equalsIgnoreCase(currentQuote.getAuthor()))
                thumbnailImage.setImageResource(clickedDrawableImageId);

        thumbnailImage.setOnClickListener(v -> {

            if(v.getContext() != null) {

                // A match sets it to false and removes the quote instead of adding it.
                boolean notFound = true;

                //Create the object
                Quote quoteToSave = new Quote();
                // The quote to toggle is read back from the row's text views, which hold the
                // values bound for this position.
                quoteToSave.setQuote(String.valueOf(titleText.getText()));
                quoteToSave.setAuthor(String.valueOf(subtitleText.getText()));

                // The loop does not stop at the first match, so every case-insensitive duplicate
                // is removed and a snackbar is shown for each. For example, stored entries with
                // text "Ciao"/author "A" and "ciao"/"a" both go on one tap. Removal goes through
                // the iterator so the list can shrink during the loop without a
                // ConcurrentModificationException.
                for (final Iterator<Quote> it = preferredQuotes.iterator(); it.hasNext(); ) {

                    Quote quote = it.next();
                    if (quote.getQuote().equalsIgnoreCase(quoteToSave.getQuote()) &&
                            quote.getAuthor().equalsIgnoreCase(quoteToSave.getAuthor())) {

                        notFound = false;
                        thumbnailImage.setImageResource(defaultDrawableImageId);

                        //Remove it Concurrent safe
                        it.remove();

                        //Show a snackbar
                        Snackbar.make(v, v.getContext().getString(R.string.just_removed), Snackbar.LENGTH_LONG)
                                .setAction(Strings.ACTION, null).show();
                    }
                }

                // The quote is appended only when nothing matched, so one tap either adds or
                // removes, never both.
                if (notFound) {
                    //Add to the array
                    preferredQuotes.add(quoteToSave);
                    thumbnailImage.setImageResource(clickedDrawableImageId);

                    //Show a snackbar
                    Snackbar.make(v, v.getContext().getString(R.string.just_saved), Snackbar.LENGTH_LONG)
                            .setAction(Strings.ACTION, null).show();
                }

                //Store it
                SharedPreferences prefs = v.getContext().getSharedPreferences(v.getContext().getString(R.string.app_name), Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // The whole list is rewritten on every tap, in the app_name preferences file that
                // the settings screen also uses.
                editor.putString(Strings.PREFERRED_QUOTES, ObjectSerializer.serialize(preferredQuotes));
                editor.apply();
            }

        });

        //Show the tip if needed
        if(mContext instanceof MainActivity)
            new MaterialShowcaseView.Builder((MainActivity) mContext)
                    .setTarget(rowItem)
                    .setShape(new RectangleShape(rowItem.getWidth(), rowItem.getHeight()))
                    .setTitleText(mContext.getResources().getString(R.string.press_quote))
                    .setContentText(mContext.getResources().getString(R.string.press_quote_desc))
                    .setDismissOnTargetTouch(true)
                    .setDismissOnTouch(true)
                    .singleUse(Strings.SHOWCASE_QUOTE)
                    .show();

        return rowView;

    }

    //View Holder
    private static class ViewHolder{

        private TextView titleTextView;
        private TextView subtitleTextView;
        private ImageView thumbnailImageView;

        private TextView getTitleTextView() {
            return titleTextView;
        }
        private void setTitleTextView(TextView titleTextView) {
            this.titleTextView = titleTextView;
        }
        private TextView getSubtitleTextView() {
            return subtitleTextView;
        }
        private void setSubtitleTextView(TextView subtitleTextView) {
            this.subtitleTextView = subtitleTextView;
        }
        private ImageView getThumbnailImageView() {
            return thumbnailImageView;
        }
        private void setThumbnailImageView(ImageView thumbnailImageView) {
            this.thumbnailImageView = thumbnailImageView;
        }

    }

}
