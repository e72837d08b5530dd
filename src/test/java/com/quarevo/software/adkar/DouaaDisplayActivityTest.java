/*
 * Robolectric tests that fix what DouaaDisplayActivity must show for a title passed in the key
 * extra. They cover the coloured title with a logo, the spinner preselected on that title, and the
 * text built from string resources. They also cover switching titles in the spinner, the share and
 * menu items, the ad following the activity's lifecycle, and the cases where no title or an
 * unknown one is given.
 */
package com.quarevo.software.adkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.ViewConfiguration;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DouaaDisplayActivityTest {

    /**
     * A real title whose text is several resources joined. The activity must match it exactly as
     * spelled here.
     */
    private static final String ISTIGHFAR = "ادعية الاستغفار";

    /**
     * A null key leaves the extra unset, which is not the same as an empty title. setup runs
     * create through resume, so the activity is fully on screen.
     */
    private static ActivityController<DouaaDisplayActivity> start(String key) {
        Intent intent = new Intent();
        if (key != null) {
            intent.putExtra("key", key);
        }
        return Robolectric.buildActivity(DouaaDisplayActivity.class, intent).setup();
    }

    private static String shownText(DouaaDisplayActivity activity) {
        return ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
    }

    @Test
    public void showsTitleLogoSpinnerAndEveryPartOnItsOwnLine() {
        DouaaDisplayActivity activity = start(ISTIGHFAR).get();
        Resources res = activity.getResources();

        Spanned title = (Spanned) activity.getTitle();
        assertEquals(ISTIGHFAR, title.toString());
        ForegroundColorSpan colour = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        // The first ForegroundColorSpan across the title must carry this opaque ARGB colour.
        assertEquals(0xFFEB984E, colour.getForegroundColor());
        // Display options are bit flags, so only the logo bit is tested; other flags may also be
        // set.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_USE_LOGO) != 0);

        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner1);
        assertEquals(ISTIGHFAR, spinner.getSelectedItem());

        TextView text = (TextView) activity.findViewById(R.id.textView1);
        // Each part starts with ** after a line break, but some parts are two resources joined
        // with no break: i3 with i4, and i6 with i7.
        assertEquals("**" + res.getString(R.string.i1) + "\n**" + res.getString(R.string.i2)
                        + "\n**" + res.getString(R.string.i3) + res.getString(R.string.i4)
                        + "\n**" + res.getString(R.string.i5) + "\n**" + res.getString(R.string.i6)
                        + res.getString(R.string.i7) + "\n**" + res.getString(R.string.i8),
                text.getText().toString());
        // The TextView must scroll its own text rather than sit in a scroll container.
        assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);
    }

    @Test
    public void everyTitleShowsItsOwnTextAndTheAnimalSoundsShareOne() {
        // No activity exists yet, so the titles are read from the application's resources.
        String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.douaa_main_menu);
        Map<String, String> titleByText = new HashMap<>();
        for (String title : titles) {
            // Only create is run, so every title's text must already be set by the end of
            // onCreate.
            DouaaDisplayActivity activity =
                    Robolectric.buildActivity(DouaaDisplayActivity.class,
                            new Intent().putExtra("key", title)).create().get();
            String text = shownText(activity);
            assertTrue(title, text.startsWith("**") && text.length() > 2);
            // put returns the title that produced this same text earlier, or null the first time,
            // so a repeated text is caught here.
            String other = titleByText.put(text, title);
            // The aswat text is the only one that two titles may share.
            assertTrue(title + " shows the text of " + other,
                    other == null || text.equals("**" + activity.getString(R.string.aswat)));
        }
        // All repeats are the aswat text, so length minus 2 entries means three titles share it;
        // for example, 12 titles give 10 distinct texts.
        assertEquals(titles.length - 2, titleByText.size());
    }

    @Test
    public void pickingAnotherTitleInTheSpinnerShowsIt() {
        DouaaDisplayActivity activity = start(ISTIGHFAR).get();
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner1);
        // Position 0 must be a title other than ISTIGHFAR, or selecting it would not count as a
        // change.
        spinner.setSelection(0);
        // Idling the main looper runs the work queued on it, so the change is applied before the
        // asserts read the title and text.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("اسم الله الاعظم", activity.getTitle().toString());
        // Including the newline checks that e1 is the whole first part, not just the start of a
        // longer one.
        assertTrue(shownText(activity).startsWith("**" + activity.getString(R.string.e1) + "\n"));
    }

    @Test
    public void shareSendsTheTitleAndTextOnScreen() {
        DouaaDisplayActivity activity = start("دعاء القبول").get();
        // clickMenuItem calls the activity's onOptionsItemSelected with the item that has this id.
        shadowOf(activity).clickMenuItem(R.id.share);

        // Share must wrap the send intent in a chooser; the inner intent is carried in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("دعاء القبول", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text must match the screen exactly, ** markers and line breaks included.
        assertEquals(shownText(activity), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuOpensHomeAndListAndHandlesSettings() throws Exception {
        DouaaDisplayActivity activity = start(ISTIGHFAR).get();
        // clickMenuItem returns the handler's result, so settings must be reported as handled
        // while starting nothing.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity).clickMenuItem(R.id.home);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.adkar);
        assertEquals(AdkarActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The private cached field is read by reflection. A false value makes the action bar show
        // its overflow button even on devices with a hardware menu key.
        Field key = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
        key.setAccessible(true);
        assertFalse(key.getBoolean(ViewConfiguration.get(activity)));
    }

    @Test
    public void adIsLoadedAndFollowsTheScreensLifecycle() {
        ActivityController<DouaaDisplayActivity> controller = start(ISTIGHFAR);
        AdView ad = (AdView) controller.get().findViewById(R.id.adView);
        // measure(0, 0) passes UNSPECIFIED specs, and the stub AdView has a non-zero height only
        // after loadAd, so this proves an ad was requested.
        ad.measure(0, 0);
        assertTrue(ad.getMeasuredHeight() > 0);

        controller.pause();
        // The stub shows pause and resume through isEnabled, so these checks prove the activity
        // passes its lifecycle on to the ad.
        assertFalse(ad.isEnabled());
        controller.resume();
        assertTrue(ad.isEnabled());
        controller.pause().stop().destroy();
        ad.measure(0, 0);
        // A zero height means destroy reached the ad, since the stub then drops its request.
        assertEquals(0, ad.getMeasuredHeight());
    }

    @Test
    public void withoutExtrasOrWithAnUnknownTitleNoTextShows() {
        DouaaDisplayActivity bare = start(null).get();
        // With no key the text view stays empty rather than failing.
        assertEquals("", shownText(bare));
        // With no key the spinner must get no adapter at all.
        assertNull(((Spinner) bare.findViewById(R.id.spinner1)).getAdapter());

        DouaaDisplayActivity unknown = start("دعاء لا يوجد").get();
        assertEquals("", shownText(unknown));
    }
}
