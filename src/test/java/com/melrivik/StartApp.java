package com.melrivik;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivik.activity.ActivitySplash;
import com.melrivik.activity.LanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part for the README's start command: launches the app from ActivitySplash as the
 * launcher does, against the stub server, follows it to the screen it leads to and prints what
 * that screen shows. With -Dchoose=en or -Dchoose=gu it picks that language on the language screen
 * and prints the main screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppTestSupport.launch();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(ActivitySplash.class, launcher).setup().get();
        screen = AppTestSupport.follow();
        String choose = System.getProperty("choose", "");
        if (screen instanceof LanguageActivity && !choose.isEmpty()) {
            screen.findViewById("gu".equals(choose) ? R.id.tvGujarati : R.id.tvEnglish).performClick();
            screen = AppTestSupport.follow();
        }
        AppTestSupport.waitFor(() -> true);
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        for (String request : AppTestSupport.server().recorded()) {
            System.out.println("server recorded: " + request);
        }
        AppTestSupport.server().stop();
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
