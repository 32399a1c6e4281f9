package com.cyririo.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/**
 * Parcels an entity as its JSON text, the form the backend sends it in, so every field and nested
 * entity makes the round trip without being written out one by one.
 */
final class JsonParcel {
    private static final Gson GSON = new Gson();

    private JsonParcel() {
    }

    static void write(Parcel dest, Object entity) {
        dest.writeString(GSON.toJson(entity));
    }

    static <T> Parcelable.Creator<T> creator(final Class<T> type) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                return GSON.fromJson(source.readString(), type);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
