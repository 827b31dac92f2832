/*
 * Reads all subjects from the raw file, keeps the titles whose level matches the intent's level,
 * and shows them in a list. A tap plays the click sound, hands the title to CatalogSaver and opens
 * TextOfSubject with the title as "SUBJECT".
 */
package ir.alrarex.doaaye.arafeh;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The subjects of one level (extra "LEVELNUMBER"), read from res/raw/subjects.txt, one subject a
 * line: level|title|text. A subject opens TextOfSubject.
 */
public class Catalog extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The adapter wraps this same list, so a list position indexes it directly in onItemClick.
     */
    List<String> titles = new ArrayList<String>();

    /**
     * Reads the whole file on every call. If reading fails partway, it answers the subjects read
     * so far, or an empty list.
     */
    static List<String[]> readSubjects(Resources resources) {
        List<String[]> subjects = new ArrayList<String[]>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(resources.openRawResource(R.raw.subjects), "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                // The limit of 3 keeps any later '|' inside the text; for example, "2|A|b|c" gives
                // ["2", "A", "b|c"], and a line with fewer than three fields is skipped.
                String[] fields = line.split("\\|", 3);
                if (fields.length == 3)
                    subjects.add(fields);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return subjects;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catalog);
        // Defaults to level 1 when the extra is missing; levels are compared as text, so the file
        // must write them exactly as String.valueOf does (2, not 02).
        String level = String.valueOf(getIntent().getIntExtra("LEVELNUMBER", 1));
        for (String[] subject : readSubjects(getResources()))
            if (subject[0].equals(level))
                titles.add(subject[1]);
        ((TextView) findViewById(R.id.txtCatalogTitle)).setText("مرحله " + level);
        ListView list = (ListView) findViewById(R.id.lstSubjects);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(this);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        new ClickSoundPlayer(this).playSound();
        new CatalogSaver(this).onCatalog(titles.get(position));
        // The title itself is the key passed on, so two subjects with the same title cannot be
        // told apart.
        Intent intent = new Intent(this, TextOfSubject.class);
        intent.putExtra("SUBJECT", titles.get(position));
        startActivity(intent);
    }
}
