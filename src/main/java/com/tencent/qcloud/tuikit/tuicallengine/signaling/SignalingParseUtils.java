/*
 * Turns a JSON signaling payload into a SignalingData object and answers questions about it:
 * whether it is a call message, a line-busy reply or a switch-to-audio request.
 * convertToCallingData parses the text with Gson into a map, copies each known key only when its
 * value has the expected JSON type, and fills the nested data object through convertToDataInfo;
 * the predicates then read the result. They tell two payload formats apart: the newer one is
 * recognized by a version above 4 or by non-empty platform and businessID, and keeps details in
 * the nested data object, while the older one uses top-level fields.
 */
package com.tencent.qcloud.tuikit.tuicallengine.signaling;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog;
import com.tencent.qcloud.tuikit.tuicallengine.utils.TUICallingConstants;

import java.util.List;
import java.util.Map;

public class SignalingParseUtils {
    /**
     * Log tag passed with every error this class reports.
     */
    public static final String TAG = "SignalingParseUtils";

    /**
     * In the newer format businessID must be exactly "av_call"; in the older one it must be null
     * or empty. Example: version 5 with "av_call" gives true, version 3 with no businessID gives
     * true, and version 3 with businessID "x" and no platform gives false.
     */
    public static boolean isCallingData(SignalingData callingData) {
        String businessID = callingData.getBusinessID();
        int    version    = SignalingParseUtils.getSignalingVersion(callingData);
        if (4 < version) {
            return "av_call".equals(businessID);
        } else if (SignalingParseUtils.isNewV4SignalingVersion(callingData)) {
            return "av_call".equals(businessID);
        } else {
            return TextUtils.isEmpty(businessID);
        }
    }

    /**
     * For a payload without a numeric version this is whatever SignalingData holds by default.
     */
    public static int getSignalingVersion(SignalingData callingData) {
        return callingData.getVersion();
    }

    /**
     * Looks only at platform and businessID, both of which must be non-null and non-empty; callers
     * add the version check where they need it.
     */
    public static boolean isNewV4SignalingVersion(SignalingData callingData) {
        return !TextUtils.isEmpty(callingData.getPlatform()) && !TextUtils.isEmpty(callingData.getBusinessID());
    }

    public static boolean isLineBusySignaling(SignalingData callingData) {
        int version = SignalingParseUtils.getSignalingVersion(callingData);
        // Newer payloads signal line busy through data.message equal to "lineBusy"; a missing data
        // object means not busy.
        if (4 < version || SignalingParseUtils.isNewV4SignalingVersion(callingData)) {
            SignalingData.DataInfo dataInfo = callingData.getData();
            if (dataInfo == null) {
                return false;
            }
            return "lineBusy".equals(dataInfo.getMessage());
        } else {
            // Older payloads compare the top-level lineBusy string with the same constant that
            // convertToCallingData uses as its JSON key.
            return TUICallingConstants.SIGNALING_EXTRA_KEY_LINE_BUSY.equals(callingData.getLineBusy());
        }
    }

    public static boolean isSwitchAudioSignaling(SignalingData signalingData) {
        // Chooses the format by platform and businessID alone, without the version check made
        // above, so a version 5 payload lacking either field is read in the older format.
        if (isNewV4SignalingVersion(signalingData)) {
            if (signalingData.getData() == null) {
                return false;
            }
            // Reads data.cmd; the null check above prevents a NullPointerException when data was
            // absent or not an object.
            return "switchToAudio".equals(signalingData.getData().getCmd());
        } else {
            // In the older format any non-empty switchToAudioCall string counts as a switch
            // request.
            return !TextUtils.isEmpty(signalingData.getSwitchToAudioCall());
        }
    }

    /**
     * Returns data.message in the newer format or the switchToAudioCall string in the older one,
     * and "" when data is missing or the older field is null or empty.
     */
    public static String getSwitchAudioRejectMessage(SignalingData signalingData) {
        if (isNewV4SignalingVersion(signalingData)) {
            SignalingData.DataInfo dataInfo = signalingData.getData();
            if (dataInfo == null) {
                return "";
            }
            return dataInfo.getMessage();
        } else {
            String switchToAudioCall = signalingData.getSwitchToAudioCall();
            return TextUtils.isEmpty(switchToAudioCall) ? "" : switchToAudioCall;
        }
    }

    /**
     * Never returns null: after a null parse result or any exception it returns the SignalingData
     * built so far, so fields copied before the failure stay set.
     */
    public static SignalingData convertToCallingData(String content) {
        SignalingData signalingData = new SignalingData();
        try {
            // Gson turns JSON objects into maps, numbers into Double, strings into String and
            // arrays into List here, which is why each field below checks for those types.
            Map<String, Object> extraMap = new Gson().fromJson(content, Map.class);
            // Gson yields null for null or empty input, leaving every field at its default.
            if (extraMap == null) {
                TUILog.e(TAG, "extraMap is null, ignore");
                return signalingData;
            }

            // Each block follows one rule: a missing key leaves the field untouched, and a present
            // key with the wrong type or a JSON null is logged and skipped.
            if (extraMap.containsKey(TUICallingConstants.KEY_VERSION)) {
                Object versionObj = extraMap.get(TUICallingConstants.KEY_VERSION);
                if (versionObj instanceof Double) {
                    // intValue truncates toward zero and saturates out-of-range values, so 4.9
                    // becomes 4 and 3e9 becomes 2147483647.
                    signalingData.setVersion(((Double) versionObj).intValue());
                } else {
                    TUILog.e(TAG, "version is not Double, value is :" + versionObj);
                }
            }

            if (extraMap.containsKey(TUICallingConstants.KEY_PLATFORM)) {
                Object platformObj = extraMap.get(TUICallingConstants.KEY_PLATFORM);
                if (platformObj instanceof String) {
                    signalingData.setPlatform((String) platformObj);
                } else {
                    TUILog.e(TAG, "platform is not string, value is :" + platformObj);
                }
            }

            if (extraMap.containsKey(TUICallingConstants.KEY_BUSINESS_ID)) {
                Object businessIdObj = extraMap.get(TUICallingConstants.KEY_BUSINESS_ID);
                if (businessIdObj instanceof String) {
                    signalingData.setBusinessID((String) businessIdObj);
                } else {
                    TUILog.e(TAG, "businessId is not string, value is :" + businessIdObj);
                }
            }

            if (extraMap.containsKey(TUICallingConstants.SIGNALING_EXTRA_KEY_CALL_TYPE)) {
                Object callTypeObj = extraMap.get(TUICallingConstants.SIGNALING_EXTRA_KEY_CALL_TYPE);
                if (callTypeObj instanceof Double) {
                    signalingData.setCallType(((Double) callTypeObj).intValue());
                } else {
                    TUILog.e(TAG, "callType is not Double, value is :" + callTypeObj);
                }
            }

            if (extraMap.containsKey(TUICallingConstants.SIGNALING_EXTRA_KEY_ROOM_ID)) {
                Object roomIdObj = extraMap.get(TUICallingConstants.SIGNALING_EXTRA_KEY_ROOM_ID);
                if (roomIdObj instanceof Double) {
                    // The same conversion applies here, so a room ID of 12.5 is stored as 12.
                    signalingData.setRoomId(((Double) roomIdObj).intValue());
                } else {
                    TUILog.e(TAG, "roomId is not Double, value is :" + roomIdObj);
                }
            }

            if (extraMap.containsKey(TUICallingConstants.SIGNALING_EXTRA_KEY_LINE_BUSY)) {
                Object lineBusyObj = extraMap.get(TUICallingConstants.SIGNALING_EXTRA_KEY_LINE_BUSY);
                if (lineBusyObj instanceof String) {
                    signalingData.setLineBusy((String) lineBusyObj);
                } else {
                    TUILog.e(TAG, "lineBusy is not string, value is :" + lineBusyObj);
                }
            }

            if (extraMap.containsKey(TUICallingConstants.SIGNALING_EXTRA_KEY_CALL_END)) {
                Object callEndObj = extraMap.get(TUICallingConstants.SIGNALING_EXTRA_KEY_CALL_END);
                if (callEndObj instanceof Double) {
                    signalingData.setCallEnd(((Double) callEndObj).intValue());
                } else {
                    TUILog.e(TAG, "callEnd is not Double, value is :" + callEndObj);
                }
            }

            if (extraMap.containsKey(TUICallingConstants.SIGNALING_EXTRA_KEY_SWITCH_AUDIO_CALL)) {
                Object switchToAudioCallObj = extraMap.get(TUICallingConstants.SIGNALING_EXTRA_KEY_SWITCH_AUDIO_CALL);
                if (switchToAudioCallObj instanceof String) {
                    signalingData.setSwitchToAudioCall((String) switchToAudioCallObj);
                } else {
                    TUILog.e(TAG, "switchToAudioCall is not string, value is :" + switchToAudioCallObj);
                }
            }

            if (extraMap.containsKey(TUICallingConstants.KEY_DATA)) {
                Object dataMapObj = extraMap.get(TUICallingConstants.KEY_DATA);
                // Only a JSON object is accepted; an array or string under this key is logged and
                // data stays unset.
                if (dataMapObj != null && dataMapObj instanceof Map) {
                    signalingData.setData(convertToDataInfo((Map<String, Object>) dataMapObj));
                } else {
                    TUILog.e(TAG, "dataMapObj is not map, value is :" + dataMapObj);
                }
            }

            if (extraMap.containsKey(TUICallingConstants.KEY_CALLACTION)) {
                Object callActionObj = extraMap.get(TUICallingConstants.KEY_CALLACTION);
                if (callActionObj instanceof Double) {
                    signalingData.setCallAction(((Double) callActionObj).intValue());
                } else {
                    TUILog.e(TAG, "callAciton is not Double, value is :" + callActionObj);
                }
            }

            if (extraMap.containsKey(TUICallingConstants.KEY_CALLID)) {
                Object callIdObj = extraMap.get(TUICallingConstants.KEY_CALLID);
                if (callIdObj instanceof String) {
                    signalingData.setcallId((String) callIdObj);
                } else {
                    TUILog.e(TAG, "callId is not String, value is :" + callIdObj);
                }
            }

            if (extraMap.containsKey(TUICallingConstants.KEY_USER)) {
                Object userObj = extraMap.get(TUICallingConstants.KEY_USER);
                if (userObj instanceof String) {
                    signalingData.setUser((String) userObj);
                } else {
                    TUILog.e(TAG, "user is not String, value is :" + userObj);
                }
            }
        } catch (Exception exception) {
            // Catches parse failures such as malformed text or a top level that is not a JSON
            // object, and returns what was filled before the failure.
            TUILog.e(TAG, "convertToCallingData json parse error" + exception);
        }
        return signalingData;
    }

    /**
     * Applies the same per-key rules as convertToCallingData to the nested data map, which the
     * caller guarantees is non-null. Its own catch means a failure here still returns a DataInfo,
     * so the caller sets data and goes on to parse callAction, callId and user.
     */
    private static SignalingData.DataInfo convertToDataInfo(Map<String, Object> content) {
        SignalingData.DataInfo dataInfo = new SignalingData.DataInfo();
        try {
            if (content.containsKey(TUICallingConstants.KEY_CMD)) {
                Object cmdobj = content.get(TUICallingConstants.KEY_CMD);
                if (cmdobj instanceof String) {
                    dataInfo.setCmd((String) cmdobj);
                } else {
                    TUILog.e(TAG, "cmd is not string, value is :" + cmdobj);
                }
            }
            if (content.containsKey(TUICallingConstants.KEY_USERIDS)) {
                Object userIDsobj = content.get(TUICallingConstants.KEY_USERIDS);
                if (userIDsobj instanceof List) {
                    // The list is stored as Gson built it, so its elements keep their JSON types:
                    // strings stay String and numbers become Double.
                    dataInfo.setUserIDs((List) userIDsobj);
                } else {
                    TUILog.e(TAG, "userIDs is not List, value is :" + userIDsobj);
                }
            }
            if (content.containsKey(TUICallingConstants.KEY_ROOM_ID)) {
                Object roomIDobj = content.get(TUICallingConstants.KEY_ROOM_ID);
                if (roomIDobj instanceof Double) {
                    dataInfo.setRoomID(((Double) roomIDobj).intValue());
                } else {
                    TUILog.e(TAG, "roomId is not Double, value is :" + roomIDobj);
                }
            }
            if (content.containsKey(TUICallingConstants.KEY_MESSAGE)) {
                Object messageobj = content.get(TUICallingConstants.KEY_MESSAGE);
                if (messageobj instanceof String) {
                    dataInfo.setMessage((String) messageobj);
                } else {
                    TUILog.e(TAG, "message is not string, value is :" + messageobj);
                }
            }
            if (content.containsKey(TUICallingConstants.KEY_INVITE_TIME)) {
                Object inviteTimeobj = content.get(TUICallingConstants.KEY_INVITE_TIME);
                if (inviteTimeobj instanceof Double) {
                    // Whole numbers stay exact up to 2^53, where Double loses integer precision;
                    // fractions are truncated, so 1700.9 becomes 1700.
                    dataInfo.setInviteTime(((Double) inviteTimeobj).longValue());
                } else {
                    TUILog.e(TAG, "inviteTime is not Long, value is :" + inviteTimeobj);
                }
            }
            if (content.containsKey(TUICallingConstants.KEY_IN_CALL_USERIDS)) {
                Object inCalluserIDsobj = content.get(TUICallingConstants.KEY_IN_CALL_USERIDS);
                if (inCalluserIDsobj instanceof List) {
                    dataInfo.setInCallUserIDs((List) inCalluserIDsobj);
                } else {
                    TUILog.e(TAG, "inCallUserIds is not List, value is :" + inCalluserIDsobj);
                }
            }
        } catch (Exception exception) {
            TUILog.e(TAG, "convertToDataInfo json parse error: " + exception);
        }
        return dataInfo;
    }
}
