package com.drabenia.relaypix.data;

import java.util.List;

/**
 * One page of seed photos for the relay pick screen; seedList may be null.
 */
public class SeedListData {
    private List<Seed> seedList;

    /**
     * Returns the field itself, not a copy; callers share one list object.
     */
    public List<Seed> getSeedList() {
        return seedList;
    }
}
