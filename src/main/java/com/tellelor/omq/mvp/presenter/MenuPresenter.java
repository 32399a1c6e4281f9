package com.tellelor.omq.mvp.presenter;

import com.tellelor.omq.mvp.common.BasePresenter;
import com.tellelor.omq.mvp.common.IBaseView;
import com.tellelor.omq.mvp.common.IRxBusPresenter;
import com.tellelor.omq.mvp.model.MenuModel;

import io.reactivex.functions.Consumer;

/**
 * Forwards each request to MenuModel with a fixed onResult code and bindToLife().
 */
public class MenuPresenter extends BasePresenter<MenuModel> implements IRxBusPresenter {
    public MenuPresenter(IBaseView iBaseView, MenuModel menuModel) {
        super(iBaseView, menuModel);
    }

    public void getAssortmentList() {
        mModel.getAssortmentList(onResult(4389), bindToLife());
    }

    public void getSubjectList(int foodId) {
        mModel.getSubjectList(foodId, onResult(4390), bindToLife());
    }

    public void getCourseList(int userId, int themeId, int flag) {
        // Code 4391 is also used by the course-list calls in CoursePresenter.
        mModel.getCourseList(userId, themeId, flag, onResult(4391), bindToLife());
    }
    public void getTopicCourseList(int topicId, int currentPage) {
        mModel.queryTopicCourseList(topicId, currentPage, onResult(4409), bindToLife());
    }

    public void searchFood(String keyword) {
        mModel.searchFood(keyword, onResult(4392), bindToLife());
    }

    public void queryRankMenu(){
        mModel.queryRankMenu(onResult(26227),bindToLife());
    }
    public void queryBestRank(int userId,int page){
        // The best, new and hot rank lists each have their own code (26228, 26229, 26230).
        // queryRankList uses 26231.
        mModel.queryBestRank(userId,page,onResult(26228),bindToLife());
    }
    public void queryNewRank(int userId,int page){
        mModel.queryNewRank(userId,page,onResult(26229),bindToLife());
    }
    public void queryHotRank(int userId,int page){
        mModel.queryHotRank(userId,page,onResult(26230),bindToLife());
    }
    public void queryRankList(int userId,int page,int rankId,int orderId){
        mModel.queryRankList(userId,page,rankId,orderId,onResult(26231),bindToLife());
    }



    @Override
    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {

    }

    @Override
    public void unregisterRxBus() {

    }
}
