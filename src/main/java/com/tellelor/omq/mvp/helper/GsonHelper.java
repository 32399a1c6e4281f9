/*
 * JSON helpers built on Gson: parseJson and toJson share one lazily created instance, while
 * toEntity makes its own per call and returns null on malformed JSON.
 */
package com.tellelor.omq.mvp.helper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Gson帮助类
 */
public class GsonHelper {

    //Gson
    private static Gson gson = null;

    /**
     * Creates the shared Gson under the class lock, so concurrent first calls get the same
     * instance.
     */
    private static Gson getInstance() {
        synchronized (GsonHelper.class) {
            if (gson == null) {
                gson = new Gson();
            }
        }
        return gson;
    }

    /**
     * 解析String为 T
     */
    public static Object parseJson(String jsonString, Class clazz) {
        gson = getInstance();
        return gson.fromJson(jsonString, clazz);
    }

    /**
     * 解析JsonElement为T
     */
    public static Object parseJson(JsonElement json, Class clazz) {
        gson = getInstance();
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object interObj) {
        gson = getInstance();
        return gson.toJson(interObj);
    }

    /**
     * 解析String为 T，解析失败时返回null
     */
    public static <T> T toEntity(String jsonString, Type type) {

        Object object = null;
        try {
            object = new Gson().fromJson(jsonString, type);
        }catch (JsonSyntaxException e){
            e.printStackTrace();
        }

        return (T) object;
    }

}
