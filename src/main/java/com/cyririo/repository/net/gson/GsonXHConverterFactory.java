package com.cyririo.repository.net.gson;

import com.cyririo.repository.net.Result;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts the replies typed as Result (see Result for the envelope) with
 * GsonXHResponseBodyConverter; any other body type is left to the next factory.
 */
public class GsonXHConverterFactory extends Converter.Factory {
    private final Gson gson;

    private GsonXHConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonXHConverterFactory create(Gson gson) {
        return new GsonXHConverterFactory(gson);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(type) != Result.class) {
            return null;
        }
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonXHResponseBodyConverter(gson, adapter);
    }
}
