/*
 * Wraps one shared Gson instance for converting objects to JSON and back, and exposes a public
 * JsonParser for callers that need a parse tree.
 */
package com.dorlatra.banliao.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class JsonUtils {

    public static JsonParser parser = new JsonParser();

    private static Gson gson ;
    static {
        gson = new Gson();
        if(gson==null){
            gson=new Gson();
        }
    }

    /**
     * 把对象转换成json
     * @param object
     * @return
     */
    public static String toJson(Object object){

        return gson.toJson(object);
    }

    /**
     * json转化对象
     * @param json
     * @param type 要转换成的对象类型
     * @return 例如返回Map则传入Map.class
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json,type);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json,classOfT);
    }
    /**
     * json转String型map
     */
    public static Map<String,String> parseStringMap(String json) {
        // The anonymous TypeToken subclass keeps the generic Map type, which a plain Map.class
        // would lose to erasure.
        return gson.fromJson(json, new TypeToken<Map<String,String>>(){}.getType());
    }
    /**
     * json转Object型map
     */
    public static Map<String,Object> parseObjectMap(String json) {
        // Gson turns JSON numbers in Object values into Double, so 1 comes back as 1.0.
        return gson.fromJson(json, new TypeToken<Map<String,Object>>(){}.getType());
    }
}
