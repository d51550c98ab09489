/*
 * Holds the parameter key names used for posts and the fixed read and write permission lists, plus
 * a helper that tests whether one string collection is contained in another.
 */
package com.jalveto.crambuddy.facebook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FacebookUtils {

    // PARAM CONSTANTS
    public static final String FB_POST_PARAM_NAME = "name";
    public static final String FB_POST_PARAM_CAPTION = "caption";
    public static final String FB_POST_PARAM_DESCRIPTION = "description";
    public static final String FB_POST_PARAM_LINK = "link";
    public static final String FB_POST_PARAM_IMAGE = "picture";

    /**
     * Returns true when every element of subset is found in superset and stops at the first
     * missing one; an empty subset always yields true.
     */
    public static boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
        for (String string : subset) {
            if (!superset.contains(string)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a new mutable list on each call, so a caller can change it without affecting later
     * calls.
     */
    public static List<String> getReadPermissions() {
        List<String> permissions = new ArrayList<String>();
        permissions.add("public_profile");
        permissions.add("email");
        permissions.add("user_birthday");
        return permissions;
    }

    public static List<String> getWritePermissions() {
        List<String> permissions = new ArrayList<String>();
        permissions.add("publish_actions");
        return permissions;
    }
}
