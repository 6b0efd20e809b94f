/*
 * Call description that is both a JSONObject and Serializable. Each setter writes its value to a
 * Java field and to a JSON key. Each getter reads the JSON key first and falls back to the field
 * when the key is missing or unreadable, printing a stack trace each time. The JSON content
 * therefore wins while present, and the fields serve when it is not, for example after Java
 * serialization. Values written straight through put() change only the JSON, so a field can lag
 * behind its key.
 */
package com.dorlatra.banliao.bean;

import com.dorlatra.banliao.constant.AppConstants;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CallBean extends JSONObject implements Serializable {

    /**
     * These initial values are what getters return on a fresh no-arg CallBean, for example role 1,
     * calltype VOICE, and empty strings for the names.
     */
    private int type = AppConstants.CALLING;
    /**
     * This reads VOICE when the instance is created. Because VOICE is a non-final static, the
     * default follows whatever value VOICE holds at that moment.
     */
    private int calltype = VOICE;
    private String sendHxName = "";
    private String hxName = "";
    private String fromHxName = "";
    private String headPicUrl = "";
    private String nickName = "";
    private String deviceId = "";
    private int price = 0;
    private int voiceprice = 0;
    private int id;
    private int idMatch = 0;
    private int role = 1;
    private int matchIndex = 0;

    public void setMatchIndex(int matchIndex) {
        try {
            this.matchIndex = matchIndex;
            put("matchIndex",matchIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getMatchIndex() {
        try {
            // On a no-arg CallBean with no setMatchIndex call, getInt throws, and the method
            // returns the field's 0.
            return getInt("matchIndex");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return matchIndex;
    }

    /**
     * Call type codes stored in calltype: VOICE 0, VIDEO 1.
     */
    public static int VOICE = 0;

    public static int VIDEO = 1;

    private UserInfo userInfo;

    public CallBean(){
    }
    /**
     * Parsing copies each JSON value but the prices into its field too, so they outlive Java
     * serialization; getters return the JSON values, or the defaults for absent keys.
     */
    public CallBean(String json) throws JSONException {
        // Malformed JSON text throws here, before any field is copied.
        super(json);
        type = optInt("type", type);
        calltype = optInt("calltype", calltype);
        sendHxName = optString("sendHxName", sendHxName);
        hxName = optString("hxName", hxName);
        fromHxName = optString("fromhxName", fromHxName);
        headPicUrl = optString("headPicUrl", headPicUrl);
        nickName = optString("nickName", nickName);
        deviceId = optString("deviceId", deviceId);
        id = optInt("id", id);
        idMatch = optInt("idMatch", idMatch);
        role = optInt("role", role);
        matchIndex = optInt("matchIndex", matchIndex);
    }

    public int getType() {
        try {
            // If the JSON lacks type, for example "{}" parsed by the String constructor, getInt
            // throws, a trace is printed, and the field copied by optInt is returned.
            return  getInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return type;
    }

    public void setType(int type) {
        try {
            this.type = type;
            put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getHxName() {
        try {
            return  getString("hxName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hxName;
    }

    public void setHxName(String hxName) {
        try {
            this.hxName = hxName;
            // In org.json, putting a null value removes the key. A later getHxName then falls back
            // to the field, which holds the same null.
            put("hxName",hxName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the key fromhxName and falls back to its own field, apart from hxName.
     */
    public String getFromHxName() {
        try {
            return  getString("fromhxName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fromHxName;
    }

    public void setFromHxName(String hxName) {
        try {
            this.fromHxName = hxName;
            put("fromhxName",hxName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The "to" name is stored under the key sendHxName.
     */
    public String getToHxName() {
        try {
            return  getString("sendHxName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sendHxName;
    }

    /**
     * Writes the sendHxName field and key, so getToHxName and this setter stay paired.
     */
    public void setToHxName(String sendHxName) {
        try {
            this.sendHxName = sendHxName;
            put("sendHxName",sendHxName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getHeadPicUrl() {
        try {
            return getString("headPicUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        try {
            this.headPicUrl = headPicUrl;
            put("headPicUrl",headPicUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getNickName() {
        try {
            return getString("nickName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        try {
            this.nickName = nickName;
            put("nickName",nickName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getRole() {
        try {
            return getInt("role");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return role;
    }

    public void setRole(int role) {
        try {
            this.role = role;
            put("role",role);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getCalltype() {
        try {
            return getInt("calltype");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return calltype;
    }

    public void setCalltype(int calltype) {
        try {
            this.calltype = calltype;
            put("calltype",calltype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getDeviceId() {
        try {
            return getString("deviceId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        try {
            this.deviceId = deviceId;
            put("deviceId",deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A CallBean parsed from JSON without price, or restored through Java serialization, returns
     * the field's default 0 here.
     */
    public int getPrice() {
        try {
            return getInt("price");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return price;
    }

    public void setPrice(int price) {
        try {
            this.price = price;
            put("price",price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The key is lower-case voiceprice, unlike the method name.
     */
    public int getVoicePrice() {
        try {
            return getInt("voiceprice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return voiceprice;
    }

    public void setVoicePrice(int voiceprice) {
        try {
            this.voiceprice = voiceprice;
            put("voiceprice",voiceprice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getId() {
        try {
            return getInt("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id;
    }

    public void setId(int id) {
        try {
            this.id = id;
            put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * If idMatch was never set, the fallback is 0.
     */
    public int getIdMatch() {
        try {
            return getInt("idMatch");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return idMatch;
    }

    public void setIdMatch(int idMatch) {
        try {
            this.idMatch = idMatch;
            put("idMatch",idMatch);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
