/*
 * Stores app settings in SharedPreferences: single values in one shared file, and objects as
 * Base64 text of Java serialization in a file per group. saveObject also copies two specific group
 * and name pairs into other stores, then records the group in a static map so clearAll can wipe
 * those files later. That map lives only in memory, so clearAll reaches only groups saved since
 * the process started. getObject reverses saveObject. encodeList and decodeList use the same
 * encoding for lists but return text instead of storing it, and throw their exceptions rather than
 * swallowing them.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The get/put methods for single values use the "config" file and commit(), which writes to disk
 * before returning.
 */
public class PreferenceUtils {
    /**
     * Maps each group file name to the last object name saved in it; only the keys are used, by
     * clearAll, and repeated saves to one group leave a single entry.
     */
    private static Map<String,String> map = new HashMap<String,String>();
    /**
     * 保存在手机里面的文件名
     */
    private final static String SP_CONFIG_NAME = "config";


    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static void putLong(Context context, String key, Long value) {
        context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE).getLong(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    /**
     * 保存对象
     * @param context
     * @param object
     * @param SP_GROUP_NAME 文件名
     * @param objectName 对象名
     */
    public static <T> void saveObject(Context context, T object,String SP_GROUP_NAME,String objectName) {
        if(context ==null)
            return;
        // Only when both names are "userinfo" and the object is a UserInfo is it also handed to
        // UserPreferences; it is still serialized below as well.
        if("userinfo".equals(SP_GROUP_NAME)&&"userinfo".equals(objectName)){
            if(object instanceof UserInfo){
                UserInfo userInfo = (UserInfo) object;
                UserPreferences.getInstance().saveUserInfo(userInfo);
            }
        }
        if("configinfo".equals(SP_GROUP_NAME) && "configinfo".equals(objectName)){
            if(object instanceof ConfigBean){
                ConfigBean configBean = (ConfigBean) object;
                // Passes the getServiceQQ() value to AppPrefs.setServerWx.
                AppPrefs.getInstance().setServerWx(configBean.getServiceQQ());
            }
        }
        // Recorded before serialization, so a group is listed for clearAll even if the write below
        // fails.
        map.put(SP_GROUP_NAME, objectName);
        SharedPreferences mSharedPreferences = context.getSharedPreferences(SP_GROUP_NAME, Context.MODE_PRIVATE);
        ByteArrayOutputStream bos = null;
        ObjectOutputStream oos = null;
        try {
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            // The object and all its fields must be Serializable; otherwise
            // NotSerializableException, an IOException, is caught and nothing is stored.
            oos.writeObject(object);
            String objString = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(objectName, objString);
            // commit writes to disk before returning.
            editor.commit();
        }  catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    oos.flush();
                    oos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

    }

    /**
     * 清空所有已保存过对象的文件
     */
    public static void clearAll(Context context) {
        if(context ==null)
            return;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            SharedPreferences mSharedPreferences = context.getSharedPreferences(entry.getKey(), Context.MODE_PRIVATE);
            // apply writes asynchronously, unlike the commit used by the other writers here.
            mSharedPreferences.edit().clear().apply();
        }
        map.clear();

    }

    /**
     * 获取对象
     * @param context
     * @param SP_GROUP_NAME 文件名
     * @param objectName 对象名
     * @return
     */
    public static <T> T getObject(Context context,String SP_GROUP_NAME, String objectName) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(SP_GROUP_NAME, Context.MODE_PRIVATE);
        // A missing entry or bytes that are not a valid serialized stream end in a caught
        // exception, and null is returned.
        byte[] mobileBytes = Base64.decode(mSharedPreferences.getString(objectName, ""),
                Base64.DEFAULT);
        T mobilePerson = null;
        ByteArrayInputStream bis = null;
        ObjectInputStream ois = null;
        try {
            bis = new ByteArrayInputStream(mobileBytes);
            ois = new ObjectInputStream(bis);
            // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
            // assignment rather than here.
            mobilePerson = (T) ois.readObject();
        }  catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mobilePerson;
    }

    /**
     * The list and each element must be Serializable; output is in the same Base64 form that
     * decodeList reads.
     */
    public static String encodeList(List obj) throws IOException {

        ByteArrayOutputStream bo = new ByteArrayOutputStream();

        ObjectOutputStream oo = new ObjectOutputStream(bo);

        oo.writeObject(obj);

        String xmlStr = new String(Base64.encode(bo.toByteArray(), Base64.DEFAULT));

        oo.close();

        return xmlStr;

    }

    @SuppressWarnings("rawtypes")

    public static List decodeList(String str) throws StreamCorruptedException, IOException, ClassNotFoundException {

        // A null str throws NullPointerException; text that is not Base64 of a serialized List
        // throws one of the declared exceptions or ClassCastException.
        byte[] buffer = Base64.decode(str.getBytes(), Base64.DEFAULT);

        ByteArrayInputStream bi = new ByteArrayInputStream(buffer);

        ObjectInputStream oi = new ObjectInputStream(bi);

        List list = (List) oi.readObject();

        oi.close();

        return list;

    }
}
