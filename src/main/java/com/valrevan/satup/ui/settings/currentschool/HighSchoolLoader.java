/*
 * Reads the bundled highschool.json asset line by line into one string and parses it with Gson as
 * a list of HighSchool. It returns null when the asset cannot be opened or read, and the reader is
 * closed in every case.
 */
package com.valrevan.satup.ui.settings.currentschool;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class HighSchoolLoader {

    public List<HighSchool> loadHighSchools(Context context) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("highschool.json"), "UTF-8"));

            // do reading, usually loop until end of file reading
            StringBuilder sb = new StringBuilder();
            String mLine = reader.readLine();
            while (mLine != null) {
                // Lines are joined without separators, which the parser accepts because line
                // breaks between JSON tokens are only whitespace.
                sb.append(mLine);
                mLine = reader.readLine();
            }
            String json = sb.toString();
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(json));
            // Lenient mode lets the parser accept input that strict JSON would reject.
            jsonReader.setLenient(true);
            return gson.fromJson(jsonReader, new TypeToken<ArrayList<HighSchool>>() {
            }.getType());
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }
}
