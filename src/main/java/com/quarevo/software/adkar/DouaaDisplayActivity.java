/*
 * Shows one supplication picked by its title, which arrives as the "key" intent extra and becomes
 * the action bar title, the spinner position and the input to loadText(). loadText() reads the
 * shared field value and writes the shared field text, which the TextView shows. The spinner
 * listener and the share menu item read the same pair. Choosing another spinner entry replaces
 * value, reruns loadText() and refreshes title and body. A banner ad is loaded in onCreate and
 * paused, resumed and destroyed along with the activity.
 */
package com.quarevo.software.adkar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

/**
 * Holds the current title and body in fields so that onCreate, the spinner listener and the
 * options menu all see the same selection.
 */
public class DouaaDisplayActivity extends AppCompatActivity {


    private TextView mainTxt;
    /**
     * value is the current title that loadText() matches on and that is used as the share subject;
     * text is the body built from it, shown in mainTxt and sent as the share text.
     */
    private String value, text;
    private Spinner spn;
    /**
     * Stays false until the listener has swallowed the spinner's first selection callback; after
     * that, every callback loads the chosen entry.
     */
    private boolean spinnerReported;
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.douaa_display_layout);

        // Called before any menu exists, since the framework builds the options menu only after
        // onCreate.
        getOverflowMenu();


        mainTxt = findViewById(R.id.textView1);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If the extras lack "key", value is null and the first equals test in loadText()
            // throws a NullPointerException.
            value = extras.getString("key");

            getSupportActionBar().setDisplayShowHomeEnabled(true);

            getSupportActionBar().setLogo(R.drawable.icon_logo);
            getSupportActionBar().setDisplayUseLogoEnabled(true);

            // The title goes into a font tag with fixed colors, and Html.fromHtml turns it into
            // styled text; value is inserted as is, so any markup characters in it would be
            // parsed.
            setTitle(Html.fromHtml("<font color='#EB984E' bgcolor='#1F618D'>"
                    + value + "</font>"));

            spn = findViewById(R.id.spinner1);
            String[] items = getResources().getStringArray(R.array.douaa_main_menu);
            // The adapter gets the title array used for matching and one drawable resource; its
            // rows come from the same string array that loadText() compares against.
            DouaaAdapter adapter = new DouaaAdapter(this, items, R.drawable.fadl_douaa2);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn.setAdapter(adapter);


            spn.setSelection(adapter.getPosition(value));
            // Fills text before the listener below is attached. The spinner reports its initial
            // selection at its first layout; the listener skips that report, since a title that no
            // entry matches leaves the spinner on the first entry, whose text must not show.
            loadText();

            spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The first callback comes from the initial selection, not from the user, so
                    // it returns and keeps the text already loaded before the listener was
                    // attached.
                    if (!spinnerReported) {
                        spinnerReported = true;
                        return;
                    }
                    // The title comes from the selected item's own text, so loadText() can only find
                    // it if the list entry and the comparison strings match.
                    value = spn.getItemAtPosition(position).toString();


                    loadText();
                    setTitle(Html.fromHtml("<font color='#EB984E' bgcolor='#1F618D'>"
                            + value + "</font>"));
                    // The setText after this block runs only once in onCreate, so each later
                    // selection must push the new body itself.
                    mainTxt.setText(text);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        }

        // Runs whether or not extras were present, and shows whatever loadText() left in text.
        mainTxt.setText(text);
        // Lets the TextView scroll long bodies inside its own bounds instead of needing a scroll
        // container.
        mainTxt.setMovementMethod(new ScrollingMovementMethod());


        adView = findViewById(R.id.adView);
        // A default request with no extra targeting options.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    // Sets the text for the douaa whose title is in value.
    public void loadText() {


        // Each title is tested by a separate if, not else-if, so every test runs and the last
        // match wins. When nothing matches, text keeps its earlier value, which is still null on
        // the first call.
        if (value.equals("اسم الله الاعظم")) {
            // Three resources become three lines, each starting with "**", joined by "\n" and with
            // no trailing newline.
            text = "**" + getResources().getString(R.string.e1) + "\n" +
                    "**" + getResources().getString(R.string.e2) + "\n" +
                    "**" + getResources().getString(R.string.e3);
        }
        if (value.equals("ادعية الاستغفار")) {
            // Eight resources give six lines: i3 is joined to i4, and i6 to i7, with no newline
            // between them.
            text = "**" + getResources().getString(R.string.i1) + "\n" +
                    "**" + getResources().getString(R.string.i2) + "\n" +
                    "**" + getResources().getString(R.string.i3) +
                    getResources().getString(R.string.i4) +
                    "\n" + "**" + getResources().getString(R.string.i5) + "\n" +
                    "**" + getResources().getString(R.string.i6) +
                    getResources().getString(R.string.i7) + "\n" +
                    "**" + getResources().getString(R.string.i8);
        }
        if (value.equals("دعاء تفريج الكرب")) {
            // Some bodies are literal strings in the code and others come from string resources;
            // each one starts with the same "**" marker.
            text = "**لا إلَه إلّا الله العَظيم الَحليم، لا اله إلا الله ربّ العَرْشِ العظِيم، لا اله إلاَّ الله ربِّ السَّماوات وربِّ الأَرض و ربِّ العَرشِ الكَريم، اللَّهمّ أرجو رحمتك فلا تكِلني إلى نفسي طرْفة عين، وأصلِح لي شأني كلّه، لا إله إلاَّ أنت، اللَّهمَّ إنِّي أسألُكَ يـا مَن لا تَراهُ العُيـون، وَلا تُخَالِطهُ الظُنون، وَلا يَصِفُهُ الواصِفون، وَلا تُغَيِّرُهُ الحَوادِثُ وَلا الدُّهور، يعلَمُ مَثاقِلَ الجِبالِ، وَمَكايِيِلَ البِحَارِ، وَعَدَدَ قَطرِ الأَمطَارِ، وَعَدَدَ وَرَقِ الأَشَجَارِ، وعَدَدَ ما يُظلِمُ عَليهِ اللَّيلُ، ويُشرِقُ عَليهِ النَّهارُ، ولا تُوارَى مِنهُ سَماءٌ سَماءَ، وَلا أرضٌ أرضاً، ولا جَبَلٌ إِلا يَعلَمُ مَا فِي قَعرِهِ وَسَهلِهِ، وَلا بَحرٌ إِلا يَعَلَمُ ما في قَعرِهِ وَساحِلِهِ.";
        }
        if (value.equals("دعاء تيسير الزواج")) {
            text = "**للهمّ إنّي أسالك بدعاء ذي النّون يوم دعاك في ظلماتٍ ثلاث: ظلمة الليل، وظلمة البحر، وظلمة بطن الحوت، فاستجبت له وأنجيته، لا إله إلّا أنت سبحانك إنّي كنت من الظّالمين، لا إله إلّا أنت سبحانك إنّي كنت من الظّالمين، لا إله إلّا أنت سبحانك إنّي كنت من الظّالمين، اللهمّ ارزقنا الزّوج الّذي يخافك، برحمتك يا أرحم الرّاحمين.";
        }
        if (value.equals("دعاء ختم القرآن")) {
            // This body is a single resource string behind the marker.
            text = "**" + getResources().getString(R.string.khatm);
        }
        if (value.equals("دعاء السفر")) {
            text = "**الله اكبر الله اكبر الله اكبر ، سبحان الذي سخر لنا هذا وما كنا له مقرنين وإنا الى ربنا لمنقلبون ، اللهم إنا نسألك في سفرنا هذا البر والتقوى ومن العمل ما ترضى ، اللهم هون علينا سفرنا هذا وإطوي عنا بعدة ، اللهم أنت الصاحب في السفر والخليفة في الاهل ، اللهم إني أعوذ بك من وعثاء السفر وكآبة المنظر وسوء المنقلب في المال والاهل والولد";
        }
        if (value.equals("دعاء العقيقة")) {
            text = "**" + getResources().getString(R.string.akika);
        }
        if (value.equals("دعاء الخروج من المنزل")) {
            text = "**بسم اللّهَِ، توكّلَْتُ عَلَى اللّهَِ، اللّهَُمّ إِنّي أعوذُ بِكَ أنْ أَضِلّ أو أُضَلّ ، أَوْ أَزِلّ أوْ أُزلّ ، أوْ أظلِمَ أوْ أُظلَم ، أوْ أَجْهَلَ أو يُجهَلَ عَلَيّ";
        }
        if (value.equals("دعاء من احس بجسده مرض")) {
            text = "**عن أَبي عبد اللّهَِ عثمانَ بنِ العَاصِ ، رضي اللّهَ عنه أَنه شَكا إِلى رسول اللّهَ صَلّى اللهُ عَلَيْهِ وسَلّمَ وَجعاً يجِدُهُ في جَسدِهِ ، فقال له رسول اللّهَ صَلّى اللهُ عَلَيْهِ وسَلّمَ : «ضَعْ يَدَكَ عَلى الذي يَأْلَمُ مِن جَسَدِكَ وَقلْ : بِسمِ اللّهَِ ثَلاثاً وَقُلْ سَبْعَ مَرّاتٍ : أَعُوذُ بِعِزّةِ اللّهَِ وَقُدْرَتِهِ مِن شَرّ مَا أَجِدُ وَأُحاذِرُ » رواه مسلم .";
        }
        if (value.equals("دعاء من رأى مبتلى")) {
            text = "**الحمد لله الذي عافاني مما ابتلاك به وفضّلني على كثير ممن خلق تفضيلاً";
        }
        if (value.equals("الدعاء عند سماع الرعد")) {
            text = "**سبحان الذي يُسبح الرعد بحمده والملائكة من خيفته";
        }
        if (value.equals("دعاء الاستفتاح")) {
            text = "**اللهم باعد بيني وبين خطاياي كما باعدت بين المشرق والمغرب اللهم نقني من خطاياي كما ينقى الثوب الأبيض من الدنس اللهم اغسلني من خطاياي بالثلج والماء والبرد";
        }
        if (value.equals("دعاء القبول")) {
            text = "**" + getResources().getString(R.string.qoboul);
        }
        if (value.equals("دعاء الخروج من المجلس")) {
            text = "**" + getResources().getString(R.string.majliss);
        }
        if (value.equals("الدعاء عند رؤية الهلال")) {
            text = "** اللّهَُمّ أَهِلّهَُ علَيْنَا بِالأَمْنِ والإِيمَانِ ، وَالسّلامَةِ والإِسْلامِ ، رَبّي ورَبّكَ اللّهَ ، هِلالُ رُشْدٍ وخَيْرٍ";
        }
        if (value.equals("الدعاء للام")) {
            text = "**" + getResources().getString(R.string.oom);
        }
        if (value.equals("الدعاء للوالدين")) {
            text = "**" + getResources().getString(R.string.parents);
        }
        if (value.equals("الدعاء اذا نزل المطر")) {
            text = "**اللهم صيباً نافعاً ";
        }
        if (value.equals("الدعاء عند افطار الصائم")) {
            text = "**" + getResources().getString(R.string.siam);
        }
        if (value.equals("الدعاء للمتزوج")) {
            text = "**اللهم بارك لهما";
        }
        if (value.equals("الدعاء قبل الجماع")) {
            text = "**بسم الله، اللهم جنبنا الشيطان، وجنب الشيطان ما رزقتنا";
        }
        if (value.equals("الدعاء عند تحنيك الطفل")) {
            text = "**" + getResources().getString(R.string.baby);
        }
        if (value.equals("دعاء القنوت")) {
            text = "**" + getResources().getString(R.string.qonout);
        }
        if (value.equals("دعاء الاستخارة")) {
            text = "**" + getResources().getString(R.string.istikhara);
        }
        if (value.equals("دعاء الاستسقاء")) {
            text = "**اللهم اسق عبادك وبهائمك ، وانشر رحمتك وأحي بلدك الميت";
        }
        if (value.equals("دعاء الخروج من المنزل")) {
            text = "**بسم اللّهَِ، توكّلَْتُ عَلَى اللّهَِ، اللّهَُمّ إِنّي أعوذُ بِكَ أنْ أَضِلّ أو أُضَلّ ، أَوْ أَزِلّ أوْ أُزلّ ، أوْ أظلِمَ أوْ أُظلَم ، أوْ أَجْهَلَ أو يُجهَلَ عَلَيّ";
        }
        if (value.equals("الدعاء عند لقاء العدو")) {
            text = "**اللّهَُمّ أنت عضُدِي ونَصِيري ، بِك أَجُولُ ، وبِك أصولُ ، وبِكَ أُقاتِل";
        }
        if (value.equals("الدعاء عند اشتداد الريح")) {
            text = "**اللّهَُمّ إِني أَسْأَلُكَ خَيْرَهَا ، وَخَيْرِ مَا فِيهَا ، وخَيْر ما أُرسِلَتْ بِهِ ، وَأَعُوذُ بك مِنْ شَرّهِِا ، وَشَرّ ما فِيها ، وَشَرّ ما أُرسِلَت بِهِ";
        }
        if (value.equals("الدعاء عند دخول السوق")) {
            text = "** لاإله إلا الله وحده لاشريك له ، له الملك وله الحمد ،يُحيي ويُميت ، وهو حي لايموت ، بيده الخير وهو على كل شئ قدير";
        }
        if (value.equals("دعاء قضاء الدين")) {
            text = "**اللّهَمّ اكْفِني بحلالِكَ عَن حَرَامِكَ ، وَاغْنِني بِفَضلِكَ عَمّن سِوَاكَ";
        }
        if (value.equals("الدعاء للميت عند الصلاة عليه")) {
            text = "**اللّهَُمّ اغْفِرْ لَهُ ، وارْحمْهُ ، وعافِهِ ، واعْفُ عنْهُ ، وَأَكرِمْ نزُلَهُ ، وَوسّعِْ مُدْخَلَهُ واغْسِلْهُ بِالماءِ والثّلَْجِ والْبرَدِ ، ونَقّهِ منَ الخَـطَايَا، كما نَقّيَْتَ الثّوَب الأبْيَضَ منَ الدّنََس ، وَأَبْدِلْهُ دارا خيراً مِنْ دَارِه ، وَأَهْلاً خَيّراً منْ أهْلِهِ، وزَوْجاً خَيْراً منْ زَوْجِهِ ، وأدْخِلْه الجنّةََ ، وَأَعِذْه منْ عَذَابِ القَبْرِ ، وَمِنْ عَذَابِ النّاَر » حَتّىَ تَمَنّيَْتُ أَنْ أَكُونَ أنَا ذلكَ المَيّتَِ . ";
        }
        if (value.equals("دعاء التعزية")) {
            text = "**إن للّهَ مَا أَخَذَ ، ولهُ مَا أعْطَى ، وكُلّ شَيْءٍ عِنْدَهُ بأجَلٍ مُسمّىَ ، فلتصْبِر ولتحْتسبْ";
        }
        if (value.equals("دعاء زيارة القبور")) {
            text = "**السّلَامُ عَلَيْكُمْ دَارَ قَوْمٍ مُؤمِنينَ ، وأَتَاكُمْ ما تُوعَدُونَ ، غَداً مُؤَجّلَُونَ ، وإِنّاَ إِنْ شَاءَ اللّهَُ بِكُمْ لاحِقُونَ ، اللّهَُمّ اغْفِرْ لأَهْلِ بَقِيعِ الغَرْقَدِ";
        }
        if (value.equals("الدعاء عند الغضب")) {
            text = "**" + getResources().getString(R.string.anger);
        }
        // Three different titles share one resource body.
        if ((value.equals("الدعاء عند صياح الديك")) ||
                (value.equals("الدعاء عند نهيق الحمار")) ||
                (value.equals("الدعاء عند نباح الكلاب بالليل"))) {
            text = "**" + getResources().getString(R.string.aswat);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.douaa_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Consumed without any action.
            return true;
        }

        if (id == R.id.home) {
            Intent myIntent = new Intent(
                    this, MainActivity.class);
            // Starts a new MainActivity without finishing this one, so this screen stays on the
            // back stack.
            startActivity(myIntent);
        }
        if (id == R.id.share) {

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The subject is the title and the body is the text currently shown, so the share
            // always matches the current spinner choice.
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, value);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
            // The chooser lets the user pick the target app each time; its title is a fixed Arabic
            // label.
            startActivity(Intent.createChooser(sharingIntent, "شارك باستعمال"));
        }
        if (id == R.id.adkar) {
            Intent myIntent = new Intent(this, AdkarActivity.class);
            startActivity(myIntent);
        }

        // Items handled above (other than settings) still return the superclass result rather than
        // true.
        return super.onOptionsItemSelected(item);
    }

    // Forces the overflow menu to show even on devices with a hardware menu key.
    private void getOverflowMenu() {

        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            // Looks up a private field of the platform ViewConfiguration by reflection; the field
            // is then set on the instance returned for this context.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                // With this flag false, the framework treats the device as having no permanent
                // menu key, so the action bar shows its overflow button.
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
            // Any failure, such as the field being absent or access being refused, is only
            // printed, and the menu keeps its default behavior.
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Pauses the ad before the superclass pause, while the activity leaves the foreground.
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // Resumes the ad only after the superclass has resumed the activity.
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the ad view before the superclass tears the activity down.
            adView.destroy();
        }
        super.onDestroy();
    }


}
