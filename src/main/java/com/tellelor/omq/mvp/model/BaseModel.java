/*
 * Serves as the base for models. It builds a Gson that maps JSON null strings to empty text and
 * honours @Expose flags, and it takes the two API services from RetrofitService. Subclasses pipe
 * requests through getCommonTransformer. That transformer subscribes on the io scheduler, turns
 * any upstream error into a Result that carries the throwable, applies the lifecycle binding and
 * delivers on the main thread. Subclasses then subscribe with getObserver, which passes each event
 * on to a BasePresenter.OnResult.
 */
package com.tellelor.omq.mvp.model;

import com.cyririo.repository.net.IIMGApi;
import com.cyririo.repository.net.IMWApi;
import com.cyririo.repository.net.Result;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.tellelor.omq.app.RetrofitService;
import com.tellelor.omq.mvp.common.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

@SuppressWarnings("unchecked")
public class BaseModel {

    protected final Gson mGson;
    protected IMWApi mMWService;
    protected IIMGApi mIMGService;

    public BaseModel() {
        // Each model builds its own Gson instance through provideGson.
        this.mGson = provideGson();
        mMWService = RetrofitService.getMWService();
        mIMGService = RetrofitService.getIMGService();
    }

    /**
     * The subscriber is a thin bridge: onNext, onError and onComplete map one to one onto the
     * OnResult methods.
     */
    protected <T> FlowableSubscriber<Result<T>> getObserver(final BasePresenter.OnResult<T> onResult) {
        return new FlowableSubscriber<Result<T>>() {
            @Override
            public void onSubscribe(final Subscription s) {
                // Requests 100 items once and never asks for more, so no more than 100 results are
                // delivered per subscription.
                s.request(100);
            }

            @Override
            public void onNext(Result<T> result) {
                onResult.onNext(result);
            }

            @Override
            public void onError(Throwable throwable) {
                onResult.onError(throwable);
            }

            @Override
            public void onComplete() {
                onResult.onCompleted();
            }
        };
    }


    protected <T> FlowableTransformer<Result<T>, Result<T>> getCommonTransformer(final LifecycleTransformer<Result<T>> lifecycleTransformer) {
        return new FlowableTransformer<Result<T>, Result<T>>() {
            @Override
            public Publisher<Result<T>> apply(Flowable<Result<T>> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .onErrorResumeNext(new Function<Throwable, Publisher<? extends Result<T>>>() {
                            @Override
                            public Publisher<? extends Result<T>> apply(Throwable throwable) throws Exception {
                                return Flowable.just(new Result<T>(throwable)).observeOn(AndroidSchedulers.mainThread());
                            }
                        })
                        .compose(lifecycleTransformer)
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static Gson provideGson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(new TypeAdapterFactory() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public <T> com.google.gson.TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                        // Returning null for any type other than String lets Gson fall back to its
                        // normal adapters for those types.
                        if (type.getRawType() != String.class) {
                            return null;
                        }
                        return (com.google.gson.TypeAdapter<T>) new StringNullTypeAdapter();
                    }
                })
                .addDeserializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        Expose expose = f.getAnnotation(Expose.class);
                        // Skips a field only when @Expose is present with deserialize set to
                        // false. Fields without the annotation are still read.
                        return expose != null && !expose.deserialize();
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        Expose expose = f.getAnnotation(Expose.class);
                        // Same rule for writing: a field is dropped only when @Expose says
                        // serialize is false.
                        return expose != null && !expose.serialize();
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .serializeNulls().create();
    }


    /**
     * 自定义string类型适配器，处理部分String为null的情况
     */
    public static class StringNullTypeAdapter extends TypeAdapter<String> {

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            if (value == null) {
                out.nullValue(); // 重点步骤：null转为JsonNull
                return;
            }
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            // An explicit JSON null becomes an empty string, so {"name":null} yields "". A key
            // that is missing entirely never reaches the adapter and leaves the field at its Java
            // default.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return "";
            }
            // nextString also accepts a JSON number and returns it as text, so 12 reads as "12".
            return in.nextString();
        }
    }
}
