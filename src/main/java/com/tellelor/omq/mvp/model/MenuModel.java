/*
 * Forwards menu, subject, course list, topic, search and ranking requests to mMWService, always in
 * the same three steps. It calls the service, composes the stream with getCommonTransformer built
 * from the caller's lifecycle transformer, and subscribes with getObserver wrapping the caller's
 * OnResult. No method filters or transforms the data, and the class declares no fields, so calls
 * share no state.
 */
package com.tellelor.omq.mvp.model;

import com.cyririo.repository.entity.encapsulation.DataMWAssortmentEntity;
import com.cyririo.repository.entity.encapsulation.DataMWCoursePageEntity;
import com.cyririo.repository.entity.encapsulation.DataMWRankEntity;
import com.cyririo.repository.entity.encapsulation.DataMWSearchEntity;
import com.cyririo.repository.entity.encapsulation.DataMWSubjectEntity;
import com.cyririo.repository.net.Result;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.tellelor.omq.mvp.common.BasePresenter.OnResult;

public class MenuModel extends BaseModel {

    /**
     * There are no request arguments. The category data arrives as DataMWAssortmentEntity.
     */
    public void getAssortmentList(OnResult<DataMWAssortmentEntity> result, LifecycleTransformer<Result<DataMWAssortmentEntity>> lifecycleTransformer) {
        mMWService.getAssortmentList()
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     * id is forwarded unchanged to fetch the subject list.
     */
    public void getSubjectList(int id, OnResult<DataMWSubjectEntity> result, LifecycleTransformer<Result<DataMWSubjectEntity>> lifecycleTransformer) {
        mMWService.getSubjectList(id)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     * Both child subject ids and sort are ints passed in this order, so the compiler cannot catch
     * a swap.
     */
    public void getCourseList(int childSubjectId, int childSubjectId2, int sort, OnResult<DataMWCoursePageEntity> result, LifecycleTransformer<Result<DataMWCoursePageEntity>> lifecycleTransformer) {
        mMWService.getCourseList(childSubjectId, childSubjectId2, sort)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     * C端课程专题课程列表
     *
     * @param topicId
     * @param result
     * @param lifecycleTransformer
     */
    public void queryTopicCourseList(int topicId, int currentPage, OnResult<DataMWCoursePageEntity> result, LifecycleTransformer<Result<DataMWCoursePageEntity>> lifecycleTransformer) {
        // topicId is sent before currentPage. The callback receives a course page, like the other
        // list queries.
        mMWService.queryTopicCourseList(topicId, currentPage)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));

    }

    /**
     * keyword is passed unmodified, with no trimming or empty check, so an empty String is still
     * sent.
     */
    public void searchFood(String keyword, OnResult<DataMWSearchEntity> result, LifecycleTransformer<Result<DataMWSearchEntity>> lifecycleTransformer) {
        mMWService.searchFood(keyword)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    public void queryRankMenu(OnResult<DataMWRankEntity> result, LifecycleTransformer<Result<DataMWRankEntity>> lifecycleTransformer) {
        mMWService.queryRankMenu()
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     * 根据最优排行查询课程
     * @param pageNum
     * @param pageSize
     * @param result
     * @param lifecycleTransformer
     */
    public void queryBestRank( int pageNum, int pageSize, OnResult<DataMWCoursePageEntity> result, LifecycleTransformer<Result<DataMWCoursePageEntity>> lifecycleTransformer) {
        // queryBestRank, queryNewRank and queryHotRank share one signature and differ only in the
        // service method they call.
        mMWService.queryBestRank(pageNum, pageSize)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     * 根据最新排行查询课程
     * @param pageNum
     * @param pageSize
     * @param result
     * @param lifecycleTransformer
     */
    public void queryNewRank(int pageNum,int pageSize, OnResult<DataMWCoursePageEntity> result, LifecycleTransformer<Result<DataMWCoursePageEntity>> lifecycleTransformer) {
        // The arguments are the same pageNum and pageSize pair as in queryBestRank.
        mMWService.queryNewRank(pageNum,pageSize)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     * 根据最热排行查询课程
     * @param pageNum
     * @param pageSize
     * @param result
     * @param lifecycleTransformer
     */
    public void queryHotRank(int pageNum,int pageSize, OnResult<DataMWCoursePageEntity> result, LifecycleTransformer<Result<DataMWCoursePageEntity>> lifecycleTransformer) {
        mMWService.queryHotRank(pageNum,pageSize)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     * Four ints are sent in the order rankType, subjcetId, pageNunm, pageSize. Every parameter is
     * an int, so a misordered call still compiles.
     */
    public void queryRankList(int rankType,int  subjcetId,int pageNunm,int pageSize,OnResult<DataMWCoursePageEntity> result, LifecycleTransformer<Result<DataMWCoursePageEntity>> lifecycleTransformer) {
        mMWService.queryRankList(rankType, subjcetId, pageNunm, pageSize)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }
}
