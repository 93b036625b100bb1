package com.drabenia.relaypix.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.os.SystemClock;

import com.drabenia.relaypix.data.StoryData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TmpSmokeTest {
    @Test
    public void all() throws Exception {
        com.drabenia.relaypix.common.Constants.THIRD_SPACING_VALUE = 120;
        com.drabenia.relaypix.common.Constants.LIST_HEIGHT_VALUE = 480;
        StringBuilder fails = new StringBuilder();
        for (Tutorial t : Tutorial.values()) {
            if (t == Tutorial.NONE || t == Tutorial.GET_STEP1) continue;
            Bundle b = new Bundle();
            b.putSerializable("tutorialType", t);
            b.putInt("topHeight", 100); b.putInt("likeCount", 5); b.putString("title", "T");
            StoryData sd = new StoryData();
            sd.setThumbnailURL1("http://localhost:18080/x.jpg"); sd.setImageSeq1(0); sd.setStepId(2);
            b.putParcelable("storyData", sd);
            b.putString("countryCode", "KR"); b.putLong("createDate", System.currentTimeMillis());
            Intent i = new Intent(RuntimeEnvironment.getApplication(), TutorialActivity.class).putExtra("bundle", b);
            try {
                TutorialActivity a = Robolectric.buildActivity(TutorialActivity.class, i).setup().get();
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                android.view.View root = a.getWindow().getDecorView();
                for (int k = 0; k < 5 && !a.isFinishing(); k++) {
                    long tm = SystemClock.uptimeMillis();
                    root.dispatchTouchEvent(MotionEvent.obtain(tm, tm, MotionEvent.ACTION_DOWN, 300, 1500, 0));
                    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
                }
                System.err.println("OK " + t + " finishing=" + a.isFinishing() + " " + com.drabenia.relaypix.AppDriver.texts(root));
            } catch (Throwable e) {
                e.printStackTrace();
                fails.append(t).append(": ").append(e).append('\n');
            }
        }
        System.err.println("FAILS\n" + fails);
    }
}
