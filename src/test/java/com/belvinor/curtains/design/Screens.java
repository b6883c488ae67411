/*
 * intentFrom captures the intent that a start screen's button fires without launching it. open
 * then builds the activity that intent names and runs it through its full setup lifecycle.
 */
package com.belvinor.curtains.design;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

/** Opens a screen as a person does: from a start screen, through the button that names it. */
public class Screens {

    public static Intent intentFrom(Class<? extends Activity> start, int button) {
        Activity home = Robolectric.setupActivity(start);
        home.findViewById(button).performClick();
        // getNextStartedActivity gives null when the click started nothing, and open would then
        // fail on the null intent.
        return shadowOf(home).getNextStartedActivity();
    }

    public static <T extends Activity> T open(Class<? extends Activity> start, int button) throws Exception {
        return open(intentFrom(start, button));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        // The class is looked up from the intent's component name, so the intent must name an
        // explicit activity class. A wrong T fails only where the caller assigns the result.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
