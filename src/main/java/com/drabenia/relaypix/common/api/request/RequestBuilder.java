package com.drabenia.relaypix.common.api.request;

import android.content.Context;

import com.drabenia.relaypix.common.DeviceInfo;
import com.drabenia.relaypix.common.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Builds the JSON sent as the "data" field of mashup requests; the request's "ref" names the API.
 * Keys are named after the parameters, e.g. {"storySeq":12} or {"pageSize":20,"lastSeq":0}.
 * A null String value leaves its key out.
 */
public final class RequestBuilder {

	private static final String TAG = RequestBuilder.class.getSimpleName();

	private RequestBuilder() {}

	/** GETINFO: the latest action times the app has seen, plus the running app version. */
	public static JSONObject buildGetInfoData(Context context, long doingLatestActionTime, long doneLatestActionTime,
			long notificationLatestActionTime) {
		// Times go in as JSON numbers. appVersion and platform are left out if their lookups
		// return null.
		return json("doingLatestActionTime", doingLatestActionTime,
				"doneLatestActionTime", doneLatestActionTime,
				"notificationLatestActionTime", notificationLatestActionTime,
				"appVersion", DeviceInfo.getAppVersionName(context),
				"platform", DeviceInfo.getPlatformCode());
	}

	/** ADD_USER */
	public static JSONObject buildAddUserData(String nickname, String imageUrl, String countryCode) {
		// A null argument drops its key, so only the given fields are sent.
		return json("nickname", nickname, "imageUrl", imageUrl, "countryCode", countryCode);
	}

	/** UPDATE_USER: only the non-null values change. */
	public static JSONObject buildUserInfo(String imageUrl, String countryCode) {
		return json("imageUrl", imageUrl, "countryCode", countryCode);
	}

	/** MASHUP_NOTICE_DETAIL */
	public static JSONObject noticeDetailData(int noticeSeq) {
		return json("noticeSeq", noticeSeq);
	}

	/** MASHUP_NOTICE_LIST */
	public static JSONObject buildNoticeListRequest(int pageSize, int lastSeq) {
		return json("pageSize", pageSize, "lastSeq", lastSeq);
	}

	/** MASHUP_NOTIFICATION_LIST */
	public static JSONObject notificationListData(int pageSize, int lastSeq) {
		return json("pageSize", pageSize, "lastSeq", lastSeq);
	}

	/** MASHUP_HOT_LIST: collecting 1 also asks for the user's collected story seqs. */
	public static JSONObject hotListParams(int pageSize, int lastSeq, int collecting) {
		return json("pageSize", pageSize, "lastSeq", lastSeq, "collecting", collecting);
	}

	/** MASHUP_NEW_LIST */
	public static JSONObject buildNewListRequest(int pageSize, int lastSeq, int direction) {
		return json("pageSize", pageSize, "lastSeq", lastSeq, "direction", direction);
	}

	/** MASHUP_DONE_LIST: initial 1 for the first page of a profile, 0 for the next ones. */
	public static JSONObject buildDoneList(String userId, int pageSize, int lastSeq, int initial) {
		return json("userId", userId, "pageSize", pageSize, "lastSeq", lastSeq, "initial", initial);
	}

	/** MASHUP_COLLECTION_LIST: initial as in buildDoneList. */
	public static JSONObject collectionListData(String userId, int pageSize, int lastSeq, int initial) {
		return json("userId", userId, "pageSize", pageSize, "lastSeq", lastSeq, "initial", initial);
	}

	/** MASHUP_DOING_LIST */
	public static JSONObject buildDoingList(int pageSize, int lastSeq) {
		return json("pageSize", pageSize, "lastSeq", lastSeq);
	}

	/** MASHUP_LIKE_STORY, MASHUP_DISLIKE_STORY */
	public static JSONObject buildStoryRequest(int storySeq) {
		return json("storySeq", storySeq);
	}

	/** MASHUP_FACEBOOK_STORY */
	public static JSONObject buildFacebookShare(int storySeq) {
		return json("storySeq", storySeq);
	}

	/** MASHUP_COLLECTION_ADD */
	public static JSONObject buildCollectionAdd(int storySeq) {
		return json("storySeq", storySeq);
	}

	/** MASHUP_COLLECTION_DELETE of one story */
	public static JSONObject buildCollectionDelete(int storySeq) {
		return json("storySeq", storySeq);
	}

	/** MASHUP_DONE_DELETE, MASHUP_COLLECTION_DELETE of the checked stories */
	public static JSONObject build(ArrayList<Integer> storySeqs) {
		// Seqs go in as plain JSON ints, e.g. {"storySeqs":[12,15]}.
		JSONArray seqs = new JSONArray();
		if (storySeqs != null) {
			for (Integer seq : storySeqs) {
				// Null entries are skipped. A null or empty list still sends the key, with an
				// empty array.
				if (seq != null) seqs.put(seq.intValue());
			}
		}
		return json("storySeqs", seqs);
	}

	/** MASHUP_REPORT_STORY */
	public static JSONObject buildReportData(int storySeq, int imageSeq, int reportType) {
		return json("storySeq", storySeq, "imageSeq", imageSeq, "reportType", reportType);
	}

	/** MASHUP_DOING_REPORT: a photo of a story in progress. */
	public static JSONObject buildReport(int imageSeq, int reportType) {
		return json("imageSeq", imageSeq, "reportType", reportType);
	}

	/** MASHUP_GALLERY_VIEW: dataSource 0 story held locally, 1 story not stored, 2 story unknown. */
	public static JSONObject galleryView(int storySeq, int dataSource) {
		return json("storySeq", storySeq, "dataSource", dataSource);
	}

	/** MASHUP_DOING_VIEW */
	public static JSONObject createDoingViewRequest(int doingStorySeq) {
		return json("doingStorySeq", doingStorySeq);
	}

	/** MASHUP_SUBJECT_LIST: mode 1 also asks for the story's images. */
	public static JSONObject buildSubjectList(int storySeq, int pageSize, int lastSeq, int mode) {
		return json("storySeq", storySeq, "pageSize", pageSize, "lastSeq", lastSeq, "mode", mode);
	}

	/** MASHUP_SUBJECT_ADD */
	public static JSONObject buildAddSubject(int storySeq, String body, int pageSize) {
		return json("storySeq", storySeq, "body", body, "pageSize", pageSize);
	}

	/** MASHUP_SUBJECT_DELETE, MASHUP_SUBJECT_LIKE, MASHUP_SUBJECT_DISLIKE */
	public static JSONObject buildSubjectParams(int storySeq, int subjectSeq) {
		return json("storySeq", storySeq, "subjectSeq", subjectSeq);
	}

	/** MASHUP_SUBJECT_REPORT */
	public static JSONObject buildReportSubject(int storySeq, int subjectSeq, int reportType) {
		return json("storySeq", storySeq, "subjectSeq", subjectSeq, "reportType", reportType);
	}

	/** MASHUP_RELAY_GET_SEED_LIST */
	public static JSONObject buildSeedListData(int pageSize, int lastSeq) {
		return json("pageSize", pageSize, "lastSeq", lastSeq);
	}

	/** MASHUP_SEED_SEND: the picked seed photo and the uploaded photo that becomes step stepId. */
	public static JSONObject buildSeedSendData(int seedSeq, String imageUrl, int stepId) {
		return json("seedSeq", seedSeq, "imageUrl", imageUrl, "stepId", stepId);
	}

	/** MASHUP_RELAY_ASSIGN: the server picks the story; nothing to send. */
	public static JSONObject buildAssignRequest() {
		// Returns an empty object rather than null, so callers always get a {} to send.
		return new JSONObject();
	}

	/** MASHUP_RELAY_PASS */
	public static JSONObject buildPassRequest(int doingStorySeq, int stepId) {
		return json("doingStorySeq", doingStorySeq, "stepId", stepId);
	}

	/** MASHUP_ASSIGN_SEND */
	public static JSONObject buildAssignSendRequest(String imageUrl, int doingStorySeq, int stepId) {
		return json("imageUrl", imageUrl, "doingStorySeq", doingStorySeq, "stepId", stepId);
	}

	/** MASHUP_S3_INFO: upload credentials for a file of that type ("image"). */
	public static JSONObject buildS3InfoRequest(String fileType) {
		return json("fileType", fileType);
	}

	/**
	 * Takes alternating keys and values. putOpt skips a pair whose key or value is null, which is
	 * how null Strings are left out.
	 */
	private static JSONObject json(Object... keyValues) {
		JSONObject object = new JSONObject();
		// i + 1 < length stops before an unpaired last key, which is dropped.
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			try {
				// Each key must be a String, or the cast throws an uncaught ClassCastException. A
				// JSONException on one pair is logged, and the remaining pairs are still added.
				object.putOpt((String) keyValues[i], keyValues[i + 1]);
			} catch (JSONException e) {
				LogUtil.error(TAG, e.toString());
			}
		}
		return object;
	}
}
