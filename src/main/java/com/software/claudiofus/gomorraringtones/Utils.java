package com.software.claudiofus.gomorraringtones;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import utils.Quote;

public class Utils {

    /**
     * The quotes stored under key in the preferences named after app_name, where QuoteAdapter
     * saves them; an empty list when none are stored.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<Quote> extractPreferredQuotes(Context context, String key) {
        String stored = context.getSharedPreferences(context.getString(R.string.app_name), Activity.MODE_PRIVATE).getString(key, null);
        return stored == null ? new ArrayList<>() : (ArrayList<Quote>) ObjectSerializer.deserialize(stored);
    }

}
