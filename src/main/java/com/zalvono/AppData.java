/*
 * Turns two embedded JSON strings into lists of model objects for the quiz screens.
 * getListOfCategories maps each category object to a DataAdapter, while getListOfRounds looks up
 * one category's rounds by its id and wraps each round in a ShowRoundItem. The category id is the
 * only link between the two tables, so ids added to one must be matched by a key in the other.
 * Both methods reparse their constant on every call and keep no state between calls.
 */
package com.zalvono;

import com.zalvono.adapter.DataAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppData {


    /**
     * Category table: an array of objects whose fields are all strings, with ids 1, 2, 3, 4, 7 and
     * 8. The descriptions carry escaped quote characters, so each parsed description starts and
     * ends with a literal quote mark.
     */
    public static final String jsonArrayOfCategories = "[{\"id\":\"1\",\"cat_name\":\"IMAGES\",\"description\":\"\\\"Questions About Player Images With Hidden Eyes\\\"\",\"image\":\"imagesunlock\",\"image1\":\"imagesunlock\",\"image2\":\"imagesunlock\"},{\"id\":\"2\",\"cat_name\":\"WORLD CUP\",\"description\":\"\\\"Text based questions about World Cup\\\"\",\"image\":\"worldcuphidden\",\"image1\":\"worldcupunlock\",\"image2\":\"worldcupunlock\"},{\"id\":\"3\",\"cat_name\":\"CLUBS\",\"description\":\"\\\"Questions about soccer rule and Player Roles\\\"\",\"image\":\"ruleshidden\",\"image1\":\"rulesunlock\",\"image2\":\"rulesunlock\"},{\"id\":\"4\",\"cat_name\":\"RULES\",\"description\":\"\\\"Question about different events in soccer\\\"\",\"image\":\"eventshidden\",\"image1\":\"eventunlock\",\"image2\":\"eventunlock\"}, {\"id\":\"7\",\"cat_name\":\"PLAYERS\",\"description\":\"\\\"Question about different events in soccer\\\"\",\"image\":\"playershidden\",\"image1\":\"playersunlock\",\"image2\":\"playersunlock\"},{\"id\":\"8\",\"cat_name\":\"EVERYTHING\",\"description\":\"\\\"Question about different events in soccer\\\"\",\"image\":\"everythinghidden\",\"image1\":\"everythingunlock\",\"image2\":\"everythingunlock\"}]";

    /**
     * Builds a fresh list in array order on every call. A parse error or missing field jumps to
     * the catch, which ends the loop, so the caller gets the categories read so far (possibly
     * none) but never null.
     */
    public static List<DataAdapter> getListOfCategories() {
        List<DataAdapter> listOfCategories = new ArrayList<DataAdapter>();
        try {
            JSONArray jsonArrayOfCategory = new JSONArray(jsonArrayOfCategories);
            for (int indexOfCategory = 0; indexOfCategory < jsonArrayOfCategory.length(); indexOfCategory++) {
                DataAdapter dataAdapter = new DataAdapter();
                JSONObject jsonObjectOfCategory = jsonArrayOfCategory.getJSONObject(indexOfCategory);
                // getString throws JSONException when a key is absent, so every object in the
                // table needs all six fields or the categories after it are dropped.
                dataAdapter.setId(jsonObjectOfCategory.getString("id"));
                dataAdapter.setImageTitle(jsonObjectOfCategory.getString("cat_name"));
                dataAdapter.setCategoryDescription(jsonObjectOfCategory.getString("description"));
                dataAdapter.setImageUrl(jsonObjectOfCategory.getString("image"));
                dataAdapter.setImageURL1(jsonObjectOfCategory.getString("image1"));
                dataAdapter.setImageURL2(jsonObjectOfCategory.getString("image2"));
                listOfCategories.add(dataAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listOfCategories;
    }


    /**
     * Array of single-key objects, each key being a category id from jsonArrayOfCategories that
     * maps to that category's rounds. Round ids run on across categories (category "2" starts at
     * 14), while round names restart at "Round 1". There is no entry for category "8", and
     * category "1" has 13 rounds where the others have 10.
     */
    public static final String jsonCatRoundData = "[{\"1\":[{\"id\":\"1\",\"name\":\"Round 1\",\"question_count\":9},{\"id\":\"2\",\"name\":\"Round 2\",\"question_count\":9},{\"id\":\"3\",\"name\":\"Round 3\",\"question_count\":9},{\"id\":\"4\",\"name\":\"Round 4\",\"question_count\":9},{\"id\":\"5\",\"name\":\"Round 5\",\"question_count\":9},{\"id\":\"6\",\"name\":\"Round 6\",\"question_count\":9},{\"id\":\"7\",\"name\":\"Round 7\",\"question_count\":9},{\"id\":\"8\",\"name\":\"Round 8\",\"question_count\":9},{\"id\":\"9\",\"name\":\"Round 9\",\"question_count\":9}, {\"id\":\"10\",\"name\":\"Round 10\",\"question_count\":9}, {\"id\":\"11\",\"name\":\"Round 11\",\"question_count\":9}, {\"id\":\"12\",\"name\":\"Round 12\",\"question_count\":9}, {\"id\":\"13\",\"name\":\"Round 13\",\"question_count\":9}]},{\"2\":[{\"id\":\"14\",\"name\":\"Round 1\",\"question_count\":9},{\"id\":\"15\",\"name\":\"Round 2\",\"question_count\":9},{\"id\":\"16\",\"name\":\"Round 3\",\"question_count\":9},{\"id\":\"17\",\"name\":\"Round 4\",\"question_count\":9},{\"id\":\"18\",\"name\":\"Round 5\",\"question_count\":9},{\"id\":\"19\",\"name\":\"Round 6\",\"question_count\":9},{\"id\":\"20\",\"name\":\"Round 7\",\"question_count\":9},{\"id\":\"21\",\"name\":\"Round 8\",\"question_count\":9},{\"id\":\"22\",\"name\":\"Round 9\",\"question_count\":9},{\"id\":\"23\",\"name\":\"Round 10\",\"question_count\":9}]},{\"3\":[{\"id\":\"24\",\"name\":\"Round 1\",\"question_count\":9},{\"id\":\"25\",\"name\":\"Round 2\",\"question_count\":9},{\"id\":\"26\",\"name\":\"Round 3\",\"question_count\":9},{\"id\":\"27\",\"name\":\"Round 4\",\"question_count\":9},{\"id\":\"28\",\"name\":\"Round 5\",\"question_count\":9},{\"id\":\"29\",\"name\":\"Round 6\",\"question_count\":9},{\"id\":\"30\",\"name\":\"Round 7\",\"question_count\":9},{\"id\":\"31\",\"name\":\"Round 8\",\"question_count\":9},{\"id\":\"32\",\"name\":\"Round 9\",\"question_count\":9},{\"id\":\"33\",\"name\":\"Round 10\",\"question_count\":9}]},{\"4\":[{\"id\":\"35\",\"name\":\"Round 1\",\"question_count\":9},{\"id\":\"36\",\"name\":\"Round 2\",\"question_count\":9},{\"id\":\"37\",\"name\":\"Round 3\",\"question_count\":9},{\"id\":\"38\",\"name\":\"Round 4\",\"question_count\":9},{\"id\":\"39\",\"name\":\"Round 5\",\"question_count\":9},{\"id\":\"40\",\"name\":\"Round 6\",\"question_count\":9},{\"id\":\"41\",\"name\":\"Round 7\",\"question_count\":9},{\"id\":\"42\",\"name\":\"Round 8\",\"question_count\":9},{\"id\":\"43\",\"name\":\"Round 9\",\"question_count\":9},{\"id\":\"44\",\"name\":\"Round 10\",\"question_count\":9}]},{\"7\":[{\"id\":\"45\",\"name\":\"Round 1\",\"question_count\":9},{\"id\":\"46\",\"name\":\"Round 2\",\"question_count\":9},{\"id\":\"47\",\"name\":\"Round 3\",\"question_count\":9},{\"id\":\"48\",\"name\":\"Round 4\",\"question_count\":9},{\"id\":\"49\",\"name\":\"Round 5\",\"question_count\":9},{\"id\":\"50\",\"name\":\"Round 6\",\"question_count\":9},{\"id\":\"51\",\"name\":\"Round 7\",\"question_count\":9},{\"id\":\"52\",\"name\":\"Round 8\",\"question_count\":9},{\"id\":\"53\",\"name\":\"Round 9\",\"question_count\":9},{\"id\":\"54\",\"name\":\"Round 10\",\"question_count\":9}]}]";

    /**
     * Returns the rounds for categoryId in data order, or an empty list when no entry has that
     * key; for example, "8" yields an empty list.
     */
    public static ArrayList<ShowRoundItem> getListOfRounds(String categoryId)  {

        // Work is split into two phases: first collect every top-level object, then search them.
        // If parsing fails partway through, the search still runs over the objects collected so
        // far.
        List<JSONObject> jsonArray = new ArrayList<JSONObject>();
        ArrayList<ShowRoundItem> listOfRounds = new ArrayList();

        try {
            JSONArray jsonArrayAll = new JSONArray(jsonCatRoundData);

            for (int i = 0; i < jsonArrayAll.length(); i++) {
                JSONObject jsonObject = jsonArrayAll.getJSONObject(i);
                jsonArray.add(jsonObject);
            }


        }catch(JSONException e){
            e.printStackTrace();
        }
        JSONArray jsonArrayOfRounds = null;
        for (int i=0; i<jsonArray.size(); i++)
        {

            // optJSONArray returns null instead of throwing when the object lacks the key, so
            // objects for other categories are simply passed over. The first match ends the
            // search; "2", for example, is found at index 1.
            jsonArrayOfRounds = jsonArray.get(i).optJSONArray(categoryId);

            if(jsonArrayOfRounds != null)
                break;
        }

        // A null here means no object had the key, and the empty list is returned.
        if (jsonArrayOfRounds != null) {

            for (int i = 0; i < jsonArrayOfRounds.length(); i++) {

                // The try sits inside the loop, so a malformed round is skipped and the rounds
                // after it are still added.
                try {

                    JSONObject jsonObjectOfRounds = jsonArrayOfRounds.getJSONObject(i);
                    String roundTitle = jsonObjectOfRounds.getString("name");
                    String roundID = jsonObjectOfRounds.getString("id");
                    // question_count is a JSON number in the data (9 for every round) but is
                    // handed to ShowRoundItem as a String.
                    String questionCountPerRound = jsonObjectOfRounds.getString("question_count");

                    ShowRoundItem showRoundItem = new ShowRoundItem(roundTitle, roundID, questionCountPerRound);

                    listOfRounds.add(showRoundItem);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }
        return  listOfRounds;
    }


}
