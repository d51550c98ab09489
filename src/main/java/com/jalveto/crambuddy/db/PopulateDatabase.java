/*
 * Turns XML strings returned by the server into table rows for shouts, activities, screams and
 * buddies. Each method gets a NodeList of elements from XMLParser, reads attributes from each
 * element, and writes them through the matching table adapter. Date attributes go through
 * Utils.addOffset with the value from Utils.getUTCOffset before they are stored. Shouts and
 * activities clear their table only once the parsed list proves non-empty, so an empty response
 * leaves the old rows in place.
 */
package com.jalveto.crambuddy.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalveto.crambuddy.CrambuddyService;
import com.jalveto.crambuddy.CustomLog;
import com.jalveto.crambuddy.Utils;
import com.jalveto.crambuddy.XMLParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PopulateDatabase {
    private Context context;

    public PopulateDatabase(Context context) {
        this.context = context;
    }

    /**
     * Rebuilds the shouts table from the XML, then records how many elements were read in the
     * shouts preferences under "intialShoutsCount". Nothing happens, including no delete, when
     * parsing gives null or no elements.
     */
    public void populateShoutsTable(String result) {
        ShoutsTableAdapter tableAdapter = new ShoutsTableAdapter(
                context.getApplicationContext());
        NodeList list = XMLParser.getNodeListFromString(result);
        if (list != null && list.getLength() > 0) {

            tableAdapter.deleteShouts();

            ArrayList<HashMap<String, String>> list2 = new ArrayList<HashMap<String, String>>();
            long timeOffset = Utils.getUTCOffset();

            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);

                boolean isTrue = false;
                int ans = 0;

                // The two parses share one try, so if the correctness flag parses as 1 but the
                // answer value is not numeric, isTrue stays true while ans falls back to 0.
                try {
                    isTrue = Integer
                            .parseInt(e.getAttribute("SHOUTS_ANS_IS_CORRECT")) == 1;
                    ans = Integer.parseInt(e
                            .getAttribute("SHOUTS_ANS_VALUE"));
                } catch (NumberFormatException ex) {
                }

                HashMap<String, String> con = new HashMap<String, String>();
                con.put("shout_key",
                        e.getAttribute("SHOUTS_KEY"));
                con.put("message",
                        e.getAttribute("SHOUTS_NOTE"));
                con.put("shout_type",
                        e.getAttribute("SHOUTS_TYPE"));
                con.put("information_id",
                        e.getAttribute("SHOUTS_INFO_VALUE"));
                con.put("crammers_nickname",
                        e.getAttribute("CRAMMERS_USER_NAME"));
                con.put("from_key",
                        e.getAttribute("FROM_CRAMMERS_KEY"));
                con.put("avatar",
                        e.getAttribute("CRAMMERS_AVTAR_ID"));
                // The offset was read once before the loop, so every shout timestamp is shifted by
                // the same amount.
                con.put("timestamp", Utils.addOffset(e.getAttribute("SHOUTS_STR_DATE"), timeOffset));
                con.put("shout_ans_value", String.valueOf(ans));
                con.put("shout_ans_is_true",
                        String.valueOf(isTrue));

                list2.add(con);
            }
            tableAdapter.insertShouts(list2);
            CustomLog.d("Rows Inserted", "" + list.getLength());
            SharedPreferences shoutsPref = context.getApplicationContext()
                    .getSharedPreferences(
                            CrambuddyService.CRAMBUDDY_SHOUTS_PREF,
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor shoutsPrefEdit = shoutsPref.edit();
            shoutsPrefEdit.putInt("intialShoutsCount", list.getLength());
            // commit writes the preference synchronously before the method returns.
            shoutsPrefEdit.commit();
        }
    }

    /**
     * There is no null check on the list here; a null list, a missing numeric attribute or any
     * other exception is caught, ending the loop. Rows already inserted stay, after the table has
     * already been cleared.
     */
    public void populateActivitiesTable(String activitiesXML) {
        ActivitiesTableAdapter tableAdapter = new ActivitiesTableAdapter(
                context);
        try {
            NodeList list = XMLParser.getNodeListFromString(activitiesXML);
            if (list.getLength() > 0) {
                CustomLog.d("PopulateDatabase", "ACtivities XML: "
                        + activitiesXML);
                tableAdapter.deleteActivities();
                long timeOffset = Utils.getUTCOffset();
                for (int i = 0; i < list.getLength(); i++) {
                    Element e = (Element) list.item(i);
                    tableAdapter.insertActivity(Integer.parseInt(e.getAttribute("ACTIVITIES_KEY")), e.getAttribute("ACTIVITY_NOTE"), Integer.parseInt(e.getAttribute("ACTIVITY_TYPE")), e.getAttribute("CRAMMERS_AVTAR_ID"), Integer.parseInt(e.getAttribute("CRAMMERS_KEY")), Utils.addOffset(e.getAttribute("ACTIVITY_STR_DATE"), timeOffset));
                }
            }
        } catch (Exception ex) {
        }
    }



    /**
     * Screams are inserted without clearing the table first, and the offset is read again for each
     * element. An exception stops the loop, but the rows inserted before it remain.
     */
    public void populateScreamsTable(String xmlString) {

        ScreamsTableAdapter sAdapter = new ScreamsTableAdapter(context);
        if(xmlString != null) {
            try {
                NodeList _list = XMLParser
                        .getNodeListFromString(xmlString);
                for (int i = 0; i < _list.getLength(); i++) {
                    Element e = (Element) _list.item(i);
                    long offset = Utils.getUTCOffset();
                    sAdapter.insertEvent(Integer.parseInt(e.getAttribute("SCREAM_KEY")), e.getAttribute("SCREAM_TITLE"), e.getAttribute("SCREAM_DESC"), Integer.parseInt(e.getAttribute("SCREAM_TYPE")), Utils.addOffset(e.getAttribute("SCREAM_STR_EVENTDATE"), offset), Utils.addOffset(e.getAttribute("SCREAM_STR_DATE"), offset), e.getAttribute("SCREAM_IMG"));
                }
                CustomLog.d("Populate Database Class", "Screams Inserted: "
                        + _list.getLength());
            } catch (Exception e1) {
                CustomLog.d("Event Sync", "DBX Exception");
            }
        }

    }

    /**
     * Builds the whole buddy list in memory before one insertBuddies call. A non-numeric key or
     * data version therefore aborts the batch before anything is written, while a non-numeric
     * avatar id only falls back to -1.
     */
    public void populateBuddiesTable(String buddiesXML) {

        CustomLog.d("ServerCallWithXMLReturnTask",
                "updating buddies Table");
        BuddyDbAdapter bAdapter = new BuddyDbAdapter(
                context);
        if(buddiesXML != null) {
            try {
                NodeList _list = XMLParser.getNodeListFromString(buddiesXML);
                if (_list != null && _list.getLength() != 0) {
                    ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
                    for (int i = 0; i < _list.getLength(); i++) {
                        Element e = (Element) _list.item(i);

                        int avatar_id = -1;
                        try {
                            avatar_id = Integer.parseInt(e
                                    .getAttribute("CRAMMERS_AVTAR_ID"));
                        } catch (NumberFormatException ex) {

                        }

                        int buddyKey = Integer.parseInt(e
                                .getAttribute("CRAMMERS_KEY"));

                        long version = Long.parseLong(e
                                .getAttribute("CRAMMERS_DATA_VER"));

                        HashMap<String, String> con = new HashMap<String, String>();
                        // Every value is kept as a string in a map keyed by column name, including
                        // the numeric key, avatar and version.
                        con.put("_id",
                                String.valueOf(buddyKey));
                        con.put("nickname",
                                e.getAttribute("CRAMMERS_USER_NAME"));
                        con.put("firstname",
                                e.getAttribute("CRAMMERS_FNAME"));
                        con.put("lastname",
                                e.getAttribute("CRAMMERS_LNAME"));
                        con.put("avatar",
                                String.valueOf(avatar_id));
                        con.put("version", String.valueOf(version));

                        list.add(con);
                    }
                    bAdapter.insertBuddies(list, true);
                }

            } catch (NumberFormatException e1) {
                CustomLog.d("SyncBuddies", "NumberFormatException");
            }
        }
    }

}
