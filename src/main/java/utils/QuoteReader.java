package utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Reads the quotes of a JSON asset shaped as {"Quotes":[{"quote":"...","author":"..."}]}.
 */
public class QuoteReader {

    public static ArrayList<Quote> readQuotes(Context context, String assetName) {
        ArrayList<Quote> quotes = new ArrayList<>();
        try (InputStream in = context.getAssets().open(assetName)) {
            JSONArray array = new JSONObject(new Scanner(in, Strings.UTF8).useDelimiter("\\A").next()).getJSONArray(Strings.QUOTES);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Quote quote = new Quote();
                quote.setQuote(item.getString(Strings.QUOTE));
                quote.setAuthor(item.getString(Strings.AUTHOR));
                quotes.add(quote);
            }
        } catch (IOException | JSONException e) {
            //The asset ships with the app, so it can only fail through a broken build
            throw new IllegalStateException(assetName, e);
        }
        return quotes;
    }

}
