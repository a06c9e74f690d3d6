/*
 * Not a check but a runner that renders MainActivity to a PNG file. It first copies every entry of
 * the directory named by the files property into the app's files directory, so the files list
 * shows them. It then starts the activity, draws its decor view into a bitmap and writes
 * target/screen.png. NATIVE graphics mode makes the drawing produce real pixels.
 */
package com.software.claudiofus.gomorraringtones;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The start, not a test: `mvn -q test -Dtest=StartMainActivity [-Dfiles=DIR]` copies the files of
 * DIR into the app's files directory, starts MainActivity and saves its window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMainActivity {

    @Test
    public void start() throws Exception {
        File[] files = new File(System.getProperty("files", "none")).listFiles();
        for (File file : files == null ? new File[0] : files)
            Files.copy(file.toPath(), new File(RuntimeEnvironment.getApplication().getFilesDir(), file.getName()).toPath());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The size comes from the layout that setup() ran; a zero width or height would make
        // createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

}
