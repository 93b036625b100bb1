/*
 * Handles incoming GCM push intents on a background worker. A push is shown only if its reg_id
 * matches the registration id stored in preferences. A push carrying a different, non-empty reg_id
 * instead triggers an unregister request for that id. Shown pushes become notifications whose tap
 * broadcasts back to NotiReceiver, and each notification id keeps a counter in preferences for the
 * badge number. The unregister request runs through RequestTask and reports back to onResult via
 * the ResultCallback interface.
 */
package com.drabenia.relaypix.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.DeviceInfo;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Implements ResultCallback so RequestTask can deliver the unregister response to onResult.
 */
public class GCMIntentService extends IntentService implements ResultCallback
{
    private static final String TAG = GCMIntentService.class.getSimpleName();

    /**
     * Fixed negative notification ids. Opt 2, 4 and 5 use NOTI_ID_2, NOTI_ID_4 and NOTI_ID_5, and
     * any other opt except 3 uses NOTI_ID_6. Opt 3 uses its numeric seq instead, so each seq gets
     * its own notification and counter.
     */
    public static final int NOTI_ID_1 = -1;
    public static final int NOTI_ID_2 = -2;
    public static final int NOTI_ID_3 = -3;
    public static final int NOTI_ID_4 = -4;
    public static final int NOTI_ID_5 = -5;
    public static final int NOTI_ID_6 = -6;

    public GCMIntentService() {
        // The name passed to IntentService names its worker thread.
        super(TAG);
    }

    /**
     * Set to the mismatching reg_id just before it is passed to unregisterToken.
     */
    String pendingToken = "";

    @Override
    protected void onHandleIntent(Intent intent)
    {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        LogUtil.debug("Relaypix", "noti real data : ", extras);

        // Only the "gcm" type carries push content. The send_error and deleted_messages types only
        // produce a toast showing the type name.
        String messageType = gcm.getMessageType(intent);

        // An empty extras bundle skips all handling and goes straight to completing the wakeful
        // intent.
        if (!extras.isEmpty()) {
            if ("send_error".equals(messageType)) {
                Toast.makeText(this, messageType, Toast.LENGTH_LONG).show();
            } else if ("deleted_messages".equals(messageType)) {
                Toast.makeText(this, messageType, Toast.LENGTH_LONG).show();
            } else if ("gcm".equals(messageType)) {
                String revRegId = extras.getString("reg_id");
                String regId = AppPreferences.getInstance(this).getGcmRegistrationId();

                LogUtil.debug("Relaypix", "cuckoo regId : ", revRegId);
                LogUtil.debug("Relaypix", "preference regId : ", regId);

                // Without a reg_id the push cannot be matched to this device, so nothing is shown.
                if (CommonUtils.isEmpty(revRegId)) {
                    //빈값
                    GCMReceiver.completeWakefulIntent(intent);
                    return;
                }

                // Only a push addressed to the currently stored registration id is displayed.
                if (revRegId.equals(regId)) {
                    String opt = extras.getString("opt");
                    String message = extras.getString("msg");
                    String seq = extras.getString("seq");
                    String pushA = extras.getString("a");
                    String url = extras.getString("url");
                    LogUtil.info("Relaypix", "opt : " + opt + ", msg : " + message + ", seq : " + seq + ", a : " + pushA + ", url : " + url);
                    // If an activity is registered in Constants.ACTIVE_ACTIVITY, it receives the
                    // opt before the notification is built.
                    if (Constants.ACTIVE_ACTIVITY != null) {
                        Constants.ACTIVE_ACTIVITY.postOpenMessage(opt);
                    }

                    // Chooses the notification id by opt. For example, opt "3" with seq "42" posts
                    // under id 42, while every opt "2" push reuses NOTI_ID_2. Opt "3" requires seq
                    // to be a decimal integer string for parseInt.
                    if ("2".equals(opt)) {
                        showNotification(this, NOTI_ID_2, opt, seq, message, pushA, url);
                    } else if ("3".equals(opt)) {
                        showNotification(this, Integer.parseInt(seq), opt, seq, message, pushA, url);
                    } else if ("4".equals(opt)) {
                        showNotification(this, NOTI_ID_4, opt, seq, message, pushA, url);
                    } else if ("5".equals(opt)) {
                        showNotification(this, NOTI_ID_5, opt, seq, message, pushA, url);
                    } else {
                        showNotification(this, NOTI_ID_6, opt, seq, message, pushA, url);
                    }
                } else {
                    LogUtil.info("Relaypix", "*** reqCuckooDelete : " + revRegId);
                    //noti 와 설정된 정보가 다를 경우 noti 를 받지 않도록 Unregist 처리
                    pendingToken = revRegId;
                    // The request runs asynchronously through RequestTask, and its outcome arrives
                    // later in onResult.
                    unregisterToken(pendingToken);
                }
            }
        }
        // Tells GCMReceiver that handling is finished. Every normal path reaches this call except
        // the empty reg_id branch, which makes the same call before returning.
        GCMReceiver.completeWakefulIntent(intent);
    }

    /**
     * Builds and posts one notification. Tapping it broadcasts a VIEW intent with category
     * CATEGORY_NOTI carrying opt, seq, pushA and url, which NotiReceiver turns into navigation.
     * The method also bumps a per-id counter in preferences and sets vibration and sound from the
     * ringer mode.
     */
    @SuppressWarnings("deprecation")
    private static void showNotification(Context context, int notiId, String opt, String seq, String msg, String pushA, String url) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(NotiReceiver.CATEGORY_NOTI);
        intent.putExtra("opt", opt);
        intent.putExtra("seq", seq);
        intent.putExtra("pushA", pushA);
        intent.putExtra("url", url);
        // The request code is the current time in milliseconds mod 1000000; for example,
        // 5001234567 % 1000000 = 234567. Pushes posted at different times thus usually get
        // distinct PendingIntents carrying their own extras. FLAG_ONE_SHOT lets each PendingIntent
        // fire once.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                (int) (System.currentTimeMillis() % 1000000),
                intent,
                PendingIntent.FLAG_ONE_SHOT
        );

        int idSmallIcon;
        int idLargeIcon;
        // Lollipop and later use a separate pair of icon resources.
        if (DeviceUtils.isLollipopOrLater()) {
            idSmallIcon = R.drawable.relaypix_noti_small_lollipop_icon;
            idLargeIcon = R.drawable.relaypix_noti_lollipop_icon;
        } else {
            idSmallIcon = R.drawable.relaypix_noti_small_icon;
            idLargeIcon = R.drawable.relaypix_noti_icon;
        }

        // The cast requires idLargeIcon to resolve to a BitmapDrawable. Any other drawable type
        // would throw ClassCastException.
        Bitmap bitmapLargeIcon = ((BitmapDrawable) context.getResources().getDrawable(idLargeIcon)).getBitmap();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder
                .setContentIntent(pendingIntent)
                .setSmallIcon(idSmallIcon)
                .setLargeIcon(bitmapLargeIcon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setTicker(msg)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(msg);

        // The counter key is the id as a decimal string; for example, id -2 uses key "-2". When
        // the stored value is 1, the new count is 2 and the badge shows 2. A count of 1 shows no
        // number.
        String key = String.format("%d", notiId);
        int readCount = AppPreferences.getInstance(context).readInt(key);
        readCount += 1;
        if (readCount > 1) {
            builder.setNumber(readCount);
        }
        AppPreferences.getInstance(context).saveInt(key, readCount);

        // Vibration and sound are set directly on the built Notification's fields after build().
        Notification noti = builder.build();

        // 진동모드에서는 진동만, 일반모드에서는 진동과 기본 알림음
        AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // Timings are in milliseconds and alternate off and on: wait 100, vibrate 250, wait 100,
        // vibrate 250.
        long[] pattern = {100, 250, 100, 250};

        // Silent mode falls through to default, leaving both vibration and sound unset.
        switch (am.getRingerMode()) {
            case AudioManager.RINGER_MODE_VIBRATE: //1 진동모드
                noti.vibrate = pattern;
                break;
            case AudioManager.RINGER_MODE_NORMAL: //2 일반모드
                noti.vibrate = pattern;
                noti.sound = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
                break;
            default:
                break;
        }

        // Posting with an id that is already showing replaces that notification. That is how the
        // fixed ids collapse repeated pushes of the same opt into one entry.
        notificationManager.notify(notiId, noti);
    }

    /**
     * Removes a notification by the same id that showNotification used. The preferences counter
     * stored under that id is left unchanged.
     */
    public static void cancelNotification(Context context, int notiId){
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(notiId);
    }

    /**
     * GCM TOKEN Unregist
     */
    void unregisterToken(String token)
    {
        // Builds the JSON body for the unregister API from app name, version, platform and the
        // token. The cmn, loginId and UKEY fields are empty and SEQUENCE is "0". The body is sent
        // as "data", with the method name under "ref".
        String appName = DeviceInfo.getDoneMarker();
        String appVersion = DeviceInfo.getAppVersionName(this);
        String osType = DeviceInfo.getPlatformCode();
        JSONObject data = null;

        try {
            //[request]
            //RELAYPIX:    cmn/loginId/UKEY/APP_NAME/APP_VERSION/OS_TYPE/TOKEN/SEQUENCE
            data = new JSONObject();
            data.put("cmn", "");
            data.put("loginId", "");
            data.put("UKEY", "");        //		API UKEY 미입력
            data.put("APP_NAME", appName);
            data.put("APP_VERSION", appVersion);
            data.put("OS_TYPE", osType);
            data.put("TOKEN", token);
            data.put("SEQUENCE", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("ref", getString(R.string.OPENAPI_CUCKOO_UNREG));      //서버와 연동하는 method 이름을 넣도록
        params.put("data", data.toString());

        // The same method string is passed here and compared in onResult to recognise this reply.
        RequestTask task = new RequestTask(this, this, false, getString(R.string.OPENAPI_CUCKOO_UNREG));
        task.execute(params);
    }

    @Override
    public void onResult(ApiResult result)
    {
        // checkResult screens the response first. A reply matched to the unregister method by name
        // is then only logged.
        if (ApiClient.checkResult(this, result)) {
            if (getString(R.string.OPENAPI_CUCKOO_UNREG).equals(result.getMethod())) {
                LogUtil.debug("Relaypix", "cuckoo Token Delete, responseMsg : ", result.getResponseMsg());
            }
        }
    }
}
