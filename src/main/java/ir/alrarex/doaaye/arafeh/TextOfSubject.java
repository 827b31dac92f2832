/*
 * Fills the title view from the "SUBJECT" extra. The body comes from the Catalog.readSubjects row
 * whose index 1 equals that title, and it takes that row's index 2 as text.
 */
package ir.alrarex.doaaye.arafeh;

import android.os.Bundle;
import android.widget.TextView;

/**
 * One subject's text (extra "SUBJECT", its title).
 */
public class TextOfSubject extends BaseActivity {

    // set when an advert was opened; the home screen then keeps its adverts hidden
    public static boolean subjectViewed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_of_subject);
        String title = getIntent().getStringExtra("SUBJECT");
        ((TextView) findViewById(R.id.txtSubjectTitle)).setText(title);
        // Every row is scanned, so with duplicate titles the last match wins. With no match, or a
        // null extra, the body keeps its layout text, since equals(null) is false.
        for (String[] subject : Catalog.readSubjects(getResources()))
            if (subject[1].equals(title))
                ((TextView) findViewById(R.id.txtSubjectText)).setText(subject[2]);
    }
}
