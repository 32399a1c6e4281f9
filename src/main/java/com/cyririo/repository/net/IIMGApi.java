/*
 * Declares a Retrofit multipart POST that sends two request-body parts named base and param plus
 * one file part. It returns the raw response body as an RxJava Flowable.
 */
package com.cyririo.repository.net;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface IIMGApi {

    /**
     * The leading slash makes Retrofit resolve /goswf from the host root of the base URL.
     */
    @Multipart
    @POST("/goswf")
    Flowable<ResponseBody> upImg(
            @Part("base") RequestBody base,
            @Part("param") RequestBody param,
            @Part MultipartBody.Part file
    );

}
