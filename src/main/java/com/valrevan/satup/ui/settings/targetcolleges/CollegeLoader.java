/*
 * Reads the bundled asset college.json as UTF-8 text and parses it with Gson into a list of
 * College objects. The file is joined line by line into one string, which a lenient JsonReader
 * then feeds to Gson so that non-strict JSON is accepted.
 */
package com.valrevan.satup.ui.settings.targetcolleges;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CollegeLoader {
    /**
     * Returns null instead of an empty list when the asset cannot be opened or read.
     */
    List<College> loadColleges(Context c) {
        BufferedReader reader = null;
        List<College> colleges = null;
        try {
            reader =
                    new BufferedReader(
                            new InputStreamReader(c.getAssets().open("college.json"), "UTF-8"));

            StringBuilder sb = new StringBuilder();
            String mLine = reader.readLine();
            while (mLine != null) {
                // readLine drops line terminators, so lines are joined with no separator, which
                // JSON does not need between tokens.
                sb.append(mLine);
                mLine = reader.readLine();
            }
            String data = sb.toString();
            Gson gson = new Gson();
            // need to work with non strict json:
            JsonReader jsonReader = new JsonReader(new StringReader(data));
            jsonReader.setLenient(true);
            // The anonymous TypeToken subclass carries the generic type ArrayList<College>, which
            // a class literal cannot express, so Gson builds College elements.
            Type type = new TypeToken<ArrayList<College>>() {
            }.getType();
            colleges = gson.fromJson(jsonReader, type);
        } catch (IOException e) {
            // the asset could not be read: no colleges are returned
        } finally {
            // reader stays null only when opening the asset threw before the assignment.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // closing failures are ignored
                }
            }
        }

        return colleges;
    }
}
