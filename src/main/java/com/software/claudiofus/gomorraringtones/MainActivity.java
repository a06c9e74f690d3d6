package com.software.claudiofus.gomorraringtones;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

import utils.FileAdapter;
import utils.QuoteAdapter;
import utils.QuoteReader;
import utils.Strings;

/**
 * The launcher: the settings panel above the quotes list and the list of the app's own files.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //The fragment manager restores the fragment itself on re-creation
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.settings_container, new SettingsFragment()).commit();

        ListView quotesList = findViewById(R.id.quotes_list);
        quotesList.setAdapter(new QuoteAdapter(this, QuoteReader.readQuotes(this, Strings.QUOTES_JSON)));

        ListView filesList = findViewById(R.id.files_list);
        filesList.setAdapter(new FileAdapter(this, new ArrayList<>(Arrays.asList(getFilesDir().listFiles()))));
    }

}
