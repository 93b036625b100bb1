/*
 * Names each tutorial screen. Every constant carries a preference key that starts as the
 * constant's own name and can be replaced at runtime.
 */
package com.drabenia.relaypix.tutorial;

import java.io.Serializable;

public enum Tutorial implements Serializable {
    NONE,
    GALLERY_STEP2,
    GALLERY_STEP3,
    GALLERY_STEP4,
    GALLERY_STEP5,
    GALLERY_STEP6,
    GALLERY_STEP7,
    GALLERY_STEP8,
    GALLERY_STEP9,
    GALLERY_STEP10,
    DOING_STEP1,
    DOING_STEP2,
    DOING_STEP3,
    PROFILE_STEP1,
    PROFILE_STEP4,
    PHOTOVIEW_STEP1,
    PHOTOVIEW_STEP2,
    SUBJECT1,
    SUBJECT2,
    PICK_STEP1,
    PICK_STEP2,
    GET_STEP1,
    WEB_SEARCH_STEP1,
    PREVIEW_STEP1;

    private String prefKey;

    /**
     * Each key starts equal to name(), so GALLERY_STEP6 has the key "GALLERY_STEP6".
     */
    private Tutorial() {
        this.prefKey = name();
    }

    public String getPrefKey() {
        return prefKey;
    }

    /**
     * Enum constants are process-wide singletons, so a new key applies to every user of that
     * constant. Java serializes enums by name only, so prefKey is not carried through
     * serialization.
     */
    public void setPrefKey(String prefKey) {
        this.prefKey = prefKey;
    }
}
