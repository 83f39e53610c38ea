package mods.parkour.mcpemaps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import mods.parkour.mcpemaps.activity.ListActivity;

/**
 * The README's start command: starts the app from its launcher as a first-time user, presses Next
 * on the age screen and follows the screens that the app opens until the map list, printing each
 * screen's name and visible texts.
 */
public class StartApp extends AppTest {

    /**
     * After the single press of Next, each screen must start the next by itself; the loop waits
     * for that and stops at the map list.
     */
    @Test
    public void start() throws Exception {
        Activity screen = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        screen.findViewById(R.id.btnNext).performClick();
        while (!(screen instanceof ListActivity)) {
            Activity from = screen;
            // from is a separate variable because the lambda needs one that is effectively final,
            // which screen is not.
            waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
            screen = show(started(from));
        }
    }

    private static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling runs posted work, so the printed texts are those shown after setup.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(screen.getSimpleName() + ": " + String.join(" | ", texts));
        return activity;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views and everything under them are skipped, so only visible text is printed.
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
