/*
 * Robolectric tests that start MainActivity and check what it shows: the settings spinner, the
 * quotes and files lists, the ad banner, the favourite stars and the tip overlay. They read and
 * write the same app_name preferences the app uses. Several tests start a second activity to show
 * that saved state carries over. The checks rely on the quotes asset holding five quotes, with the
 * first by Anna and the second by Marco.
 */
package com.software.claudiofus.gomorraringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import utils.Quote;
import utils.SpinnerAdapter;
import utils.Strings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs create, start, postCreate, resume and visible, so the lists are laid out and
     * getChildAt finds rows.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Same preference file that Utils.extractPreferredQuotes reads.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_name), Activity.MODE_PRIVATE);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals text exactly;
     * contentEquals also matches a styled CharSequence.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    /**
     * Two loads of one resource are different Drawable objects, so their constant states are
     * compared instead of the objects.
     */
    private static boolean sameDrawable(ImageView view, int drawableId) {
        return view.getDrawable().getConstantState().equals(view.getContext().getDrawable(drawableId).getConstantState());
    }

    @Test
    public void startShowsSettingsQuotesAndFiles() {
        MainActivity activity = start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.settings_container) instanceof SettingsFragment);
        assertTrue(activity.findViewById(R.id.countriesSpinner).isShown());
        // Five is the number of quotes in the QUOTES_JSON asset.
        assertEquals(5, ((ListView) activity.findViewById(R.id.quotes_list)).getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.files_list).isShown());
    }

    @Test
    public void deviceLanguagePicksTheRowWhenNothingIsSaved() {
        // The default locale is JVM-wide, so it is saved here and restored in finally to keep it
        // from leaking into later tests.
        Locale device = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("pt", "BR"));
            MainActivity activity = start();
            Spinner spinner = activity.findViewById(R.id.countriesSpinner);
            String[] labels = new String[4];
            for (int i = 0; i < 4; i++)
                labels[i] = ((SpinnerAdapter.ItemData) spinner.getAdapter().getItem(i)).getText();
            assertEquals(Arrays.asList("Italian", "Portuguese", "Spanish", "English"), Arrays.asList(labels));
            assertEquals(4, spinner.getCount());
            // With nothing saved, pt-BR selects row 1, the Portuguese row.
            assertEquals(1, spinner.getSelectedItemPosition());

            // Clearing the preferences lets the next start fall back to the device language;
            // German has no row, and the expected position is 3, the English row.
            preferences(activity).edit().clear().commit();
            Locale.setDefault(Locale.GERMAN);
            assertEquals(3, ((Spinner) start().findViewById(R.id.countriesSpinner)).getSelectedItemPosition());
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void selectionIsSavedAndRestored() {
        MainActivity activity = start();
        ((Spinner) activity.findViewById(R.id.countriesSpinner)).setSelection(2);
        // Idling the main looper delivers the selection callback that AdapterView posts, which
        // writes both preferences.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Spanish", preferences(activity).getString(Strings.PREFERRED_LANG, null));
        // The -1 default tells a missing key apart from a saved position 0.
        assertEquals(2, preferences(activity).getInt(Strings.POSITION, -1));

        Spinner reopened = start().findViewById(R.id.countriesSpinner);
        // The new activity takes the saved position even though the locale is unchanged.
        assertEquals(2, reopened.getSelectedItemPosition());
    }

    @Test
    public void bannerIsHiddenUntilTheAdHasLoaded() {
        // Stopping after start() leaves resume and visible uncalled, so no ad can have loaded yet
        // and the banner must still be GONE.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        View banner = controller.get().findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        controller.resume().visible();
        // Each controller step idles the main looper, so by here the onAdLoaded that the stub
        // AdView posts has run.
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void quoteRowsShowTheQuotesOfTheAsset() {
        View row = ((ListView) start().findViewById(R.id.quotes_list)).getChildAt(1);
        assertEquals("Small steps still move you forward.", ((TextView) row.findViewById(R.id.quote_list_title)).getText().toString());
        assertEquals("Marco", ((TextView) row.findViewById(R.id.quote_list_subtitle)).getText().toString());
        // A quote that is not saved shows the empty star.
        assertTrue(sameDrawable(row.findViewById(R.id.quote_list_thumbnail), R.drawable.ic_star_border));
    }

    @Test
    public void tappingTheStarSavesThenRemovesTheQuote() {
        MainActivity activity = start();
        ImageView star = ((ListView) activity.findViewById(R.id.quotes_list)).getChildAt(0).findViewById(R.id.quote_list_thumbnail);

        star.performClick();
        // Idling runs the posted work, including what puts the just_saved text on screen.
        shadowOf(Looper.getMainLooper()).idle();
        Quote saved = Utils.extractPreferredQuotes(activity, Strings.PREFERRED_QUOTES).get(0);
        assertEquals("Every morning is a fresh start.", saved.getQuote());
        assertEquals("Anna", saved.getAuthor());
        assertTrue(sameDrawable(star, R.drawable.ic_star));
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.just_saved)));

        // No idle is needed here: the removal and the icon change are checked right after the
        // click.
        star.performClick();
        assertTrue(Utils.extractPreferredQuotes(activity, Strings.PREFERRED_QUOTES).isEmpty());
        assertTrue(sameDrawable(star, R.drawable.ic_star_border));
    }

    @Test
    public void favouriteStarIsFilledWhenTheListOpens() {
        Quote quote = new Quote();
        quote.setQuote("small steps still move you forward.");
        quote.setAuthor("MARCO");
        // Stored before the activity starts so the adapter can see it; the text and author differ
        // from the asset's second quote only in letter case, yet row 1 is expected to be starred.
        preferences(RuntimeEnvironment.getApplication()).edit().putString(Strings.PREFERRED_QUOTES, ObjectSerializer.serialize(new ArrayList<>(Arrays.asList(quote)))).commit();
        ListView quotes = start().findViewById(R.id.quotes_list);
        assertTrue(sameDrawable(quotes.getChildAt(1).findViewById(R.id.quote_list_thumbnail), R.drawable.ic_star));
        assertTrue(sameDrawable(quotes.getChildAt(0).findViewById(R.id.quote_list_thumbnail), R.drawable.ic_star_border));
    }

    @Test
    public void quoteTipIsShownOnceAndDismissedByATouch() {
        MainActivity activity = start();
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        String title = activity.getString(R.string.press_quote);
        assertTrue(shows(window, title));
        // The overlay is the last child added to the decor view; the touch is an ACTION_DOWN at
        // (1, 1).
        window.getChildAt(window.getChildCount() - 1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(shows(window, title));

        // A second start shows no tip, because the first showing was remembered in preferences.
        assertFalse(shows(start().getWindow().getDecorView(), title));
    }

    @Test
    public void filesListShowsTheFilesOfTheFilesDirectory() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // Created before start, because the activity lists the directory only in onCreate;
        // createNewFile returning true shows the files did not exist before.
        assertTrue(new File(dir, "morning.mp3").createNewFile());
        assertTrue(new File(dir, "evening.ogg").createNewFile());
        ListView files = start().findViewById(R.id.files_list);
        assertEquals(2, files.getChildCount());
        HashSet<String> names = new HashSet<>();
        // Collected into a set, since listFiles gives no order.
        for (int i = 0; i < 2; i++) {
            names.add(((TextView) files.getChildAt(i).findViewById(R.id.file_list_title)).getText().toString());
            // File rows reuse the quote_list_thumbnail id, here showing the platform's play icon.
            assertTrue(sameDrawable(files.getChildAt(i).findViewById(R.id.quote_list_thumbnail), android.R.drawable.ic_media_play));
        }
        assertEquals(new HashSet<>(Arrays.asList("morning.mp3", "evening.ogg")), names);
    }

}
