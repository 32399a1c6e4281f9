/*
 * Declares Retrofit GET calls for article categories, for the articles of one category, for a
 * paged list under other/success, and for one item of it by id. Each call sends an
 * X-Requested-With: XMLHttpRequest header and returns the unparsed ResponseBody as a Flowable,
 * leaving parsing to the caller.
 */
package com.cyririo.repository.net;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IMWXYApi {

    @GET("article_categories")
    @Headers("X-Requested-With: XMLHttpRequest")
    Flowable<ResponseBody> queryArticleTab();

    /**
     * tabId fills the {article_tab} path segment, and page and pageline become query parameters.
     */
    @GET("article_category/{article_tab}/articles")
    @Headers("X-Requested-With: XMLHttpRequest")
    Flowable<ResponseBody> queryArticleListWithType(@Path("article_tab") int tabId,
                                                    @Query("page") int page,
                                                    @Query("pageline") int pageLine);

    @GET("other/success")
    @Headers("X-Requested-With: XMLHttpRequest")
    Flowable<ResponseBody> queryMWXYPatternList(@Query("page") int page);

    @GET("other/success/{id}")
    @Headers("X-Requested-With: XMLHttpRequest")
    Flowable<ResponseBody> queryMWXYPatternDetails(@Path("id") int id);
}
