/*
 * Builds the settings screen: a spinner of four languages with flags, and a banner ad. The chosen
 * row's index and display name are written to the app's private preferences, the same store the
 * quote adapter writes favourites to. The saved index is read back to restore the spinner, and
 * when no index is saved the device language picks the row. The ad view starts hidden and is shown
 * only once its ad has loaded.
 */
package com.software.claudiofus.gomorraringtones;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;

import utils.SpinnerAdapter;
import utils.Strings;

public class SettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        // The preferences file is named by the app_name string, so every reader of these keys must
        // open the same name.
        final SharedPreferences SP = rootView.getContext().getSharedPreferences(rootView.getContext().getString(R.string.app_name), Activity.MODE_PRIVATE);

        final ArrayList<SpinnerAdapter.ItemData> list = new ArrayList<>();
        //Add to ArrayList
        list.add(new SpinnerAdapter.ItemData(rootView.getContext().getString(R.string.italian), R.drawable.flag_it));
        // Row order fixes the indices used everywhere else: 0 Italian, 1 Portuguese, 2 Spanish, 3
        // English, matching what findLanguagePosition returns.
        list.add(new SpinnerAdapter.ItemData(rootView.getContext().getString(R.string.portuguese), R.drawable.flag_pt));
        list.add(new SpinnerAdapter.ItemData(rootView.getContext().getString(R.string.spanish), R.drawable.flag_es));
        list.add(new SpinnerAdapter.ItemData(rootView.getContext().getString(R.string.english), R.drawable.flag_gb));

        //Find layout objects
        final Spinner countrySpinner = rootView.findViewById(R.id.countriesSpinner);

        //Set the Adapter
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(rootView.getContext(), list);
        countrySpinner.setAdapter(spinnerAdapter);

        //Restore old position of the spinner if any
        int retrievedPosition = SP.getInt(Strings.POSITION, -1);
        // -1 is the getInt default and means nothing was stored yet, so the device locale chooses
        // the row; a pt_BR device, for example, gives 1, Portuguese.
        countrySpinner.setSelection( retrievedPosition == -1 ? findLanguagePosition() : retrievedPosition);

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                // position indexes the same list the adapter wraps, so it maps straight to the
                // shown item.
                SpinnerAdapter.ItemData item = list.get(position);
                SharedPreferences.Editor editor = SP.edit();
                // Stores the localized display text, not a language code, next to the index that
                // later restores the spinner.
                editor.putString(Strings.PREFERRED_LANG, item.getText());
                editor.putInt(Strings.POSITION, position);
                editor.apply();
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // Gets the ad view defined in the layout.
        final AdView mAdView = rootView.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // findViewById gives null when the layout has no adView, and the ad code is skipped then.
        if (mAdView != null) {

            // Start loading the ad in the background.
            mAdView.loadAd(adRequest);

            // Set its visibility to GONE so that the banner is not visible until the ad is loaded.
            mAdView.setVisibility(View.GONE);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Since ad is loaded, change ad view's visibility to VISIBLE.
                    mAdView.setVisibility(View.VISIBLE);
                }
            });

        }

        return rootView;
    }

    /**
     * Maps the default locale's language to a spinner index. Wrapping each code in a Locale
     * compares it in the same normalized form that getLanguage returns. Any language other than
     * Italian, Portuguese or Spanish falls through to 3, English.
     */
    private int findLanguagePosition(){

        Locale defaultLocale = Locale.getDefault();

        if(defaultLocale.getLanguage().equals(new Locale(Strings.IT).getLanguage()))
            return 0;

        else if (defaultLocale.getLanguage().equals(new Locale(Strings.PT).getLanguage()))
            return 1;

        else if (defaultLocale.getLanguage().equals(new Locale(Strings.ES).getLanguage()))
            return 2;

        else
            return 3;
    }

}
