/*
 * Forwards menu, subject, course-list, topic, search and ranking requests from the view to
 * MenuModel. Each call adds an onResult handler keyed by a RepositoryManager code and the value of
 * bindToLife(). The class holds no fields, so it needs no call order, and its RxBus methods are
 * empty.
 */
package com.tellelor.omq.mvp.presenter;

import com.cyririo.repository.RepositoryManager;
import com.tellelor.omq.mvp.common.BasePresenter;
import com.tellelor.omq.mvp.common.IBaseView;
import com.tellelor.omq.mvp.common.IRxBusPresenter;
import com.tellelor.omq.mvp.model.MenuModel;

import io.reactivex.functions.Consumer;

public class MenuPresenter extends BasePresenter<MenuModel> implements IRxBusPresenter {
    /**
     * The view and MenuModel go straight to BasePresenter, and the methods below use the inherited
     * mModel.
     */
    public MenuPresenter(IBaseView iBaseView, MenuModel menuModel) {
        super(iBaseView, menuModel);
    }

    public void getAssortmentList() {
        mModel.getAssortmentList(onResult(RepositoryManager.NET_MENU_LIST), bindToLife());
    }

    /**
     * foodId is forwarded unchanged as the only argument for the subject list.
     */
    public void getSubjectList(int foodId) {
        mModel.getSubjectList(foodId, onResult(RepositoryManager.NET_SUBJECT_LIST), bindToLife());
    }

    public void getCourseList(int userId, int themeId, int flag) {
        // Code NET_COURSE_LIST is also used by the course-list calls in CoursePresenter.
        mModel.getCourseList(userId, themeId, flag, onResult(RepositoryManager.NET_COURSE_LIST), bindToLife());
    }
    /**
     * The model method called is queryTopicCourseList, and currentPage is forwarded with no page
     * size.
     */
    public void getTopicCourseList(int topicId, int currentPage) {
        mModel.queryTopicCourseList(topicId, currentPage, onResult(RepositoryManager.NET_TOPIC_COURSE_LIST), bindToLife());
    }

    /**
     * keyword is passed as given, with no trimming, null or empty check.
     */
    public void searchFood(String keyword) {
        mModel.searchFood(keyword, onResult(RepositoryManager.NET_SEARCH_LIST), bindToLife());
    }

    public void queryRankMenu(){
        mModel.queryRankMenu(onResult(RepositoryManager.NET_RANK_MENU),bindToLife());
    }
    public void queryBestRank(int userId,int page){
        // The best, new and hot rank lists each have their own code (NET_RANK_BEST, NET_RANK_NEW,
        // NET_RANK_HOT). queryRankList uses NET_RANK_LIST.
        mModel.queryBestRank(userId,page,onResult(RepositoryManager.NET_RANK_BEST),bindToLife());
    }
    public void queryNewRank(int userId,int page){
        mModel.queryNewRank(userId,page,onResult(RepositoryManager.NET_RANK_NEW),bindToLife());
    }
    public void queryHotRank(int userId,int page){
        mModel.queryHotRank(userId,page,onResult(RepositoryManager.NET_RANK_HOT),bindToLife());
    }
    public void queryRankList(int userId,int page,int rankId,int orderId){
        mModel.queryRankList(userId,page,rankId,orderId,onResult(RepositoryManager.NET_RANK_LIST),bindToLife());
    }



    /**
     * Empty body, so action is never stored or run.
     */
    @Override
    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {

    }

    @Override
    public void unregisterRxBus() {

    }
}
