/*
 * Starts the main activity under Robolectric against a running StandInServer and waits until the
 * card list is visible. It then prints every non-empty text in the visible view tree and draws the
 * whole window into a PNG under target. The server is started once, before the single test method.
 * NATIVE graphics mode makes the Canvas drawing produce real pixels that can be saved as a
 * picture.
 */
package com.solvatra.chilis;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): starts ChilisApp and the launcher activity in Robolectric,
 * prints the texts of the first screen and writes a picture of it. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void server() throws Exception {
        // StandInServer.start() returns a value that is printed, so the console shows which server
        // the app is talking to.
        System.out.println("== stand-in server: " + StandInServer.start());
    }

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist and
        // their loading has begun.
        ChilisMainActivity activity = Robolectric.buildActivity(ChilisMainActivity.class).setup().get();
        View cards = activity.findViewById(R.id.card_list_view);
        // The result of the wait is not checked, so if the list is still hidden after the roughly
        // ten seconds of waiting, the screen is printed and drawn anyway.
        Waits.until(() -> cards.getVisibility() == View.VISIBLE);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(root);
        // The bitmap is sized from the decor view's laid-out width and height; a zero size would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // directory does not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first, in child order, so texts print in layout order.
     */
    private static void printTexts(View view) {
        // Returning here skips the view's whole subtree, so text inside a hidden container is
        // never printed, even when the child itself is visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
