/*
 * Runnable that alerts the user to a notification according to the ringer mode. In vibrate mode it
 * vibrates the pattern once, and in normal mode it also plays the default notification sound. In
 * any other mode, such as silent, it does nothing.
 */
package com.drabenia.relaypix.main;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.provider.Settings;

class NotificationAlerter implements Runnable
{
    final MainActivityHolder host;

    NotificationAlerter(MainActivityHolder host)
    {
        this.host = host;
    }

    @Override
    public void run()
    {
        // The ringtone may be null, so it is played only after a null check; vibration does not
        // depend on it.
        Ringtone lRingtone = null;
        lRingtone = RingtoneManager.getRingtone(this.host.owner.context, Settings.System.DEFAULT_NOTIFICATION_URI);

        Vibrator v = (Vibrator) this.host.owner.getSystemService(Context.VIBRATOR_SERVICE);
        // 0.1 second delay
        // Vibrate for 0.25 second
        // Sleep for 0.1 second
        // Vibrate for 0.25 second
        long[] pattern = {100, 250, 100, 250};
        AudioManager lAudioManager = (AudioManager)this.host.owner.context.getSystemService(Context.AUDIO_SERVICE);

        switch (lAudioManager.getRingerMode())
        {
            case AudioManager.RINGER_MODE_VIBRATE:
                // A repeat index of -1 plays the pattern once instead of looping.
                v.vibrate(pattern, -1);
                break;

            case AudioManager.RINGER_MODE_NORMAL:
                if (lRingtone != null)
                {
                    lRingtone.play();
                }
                v.vibrate(pattern, -1);
                break;

            default:
                break;
        }
    }
}
