package com.tellelor.omq.mvp.presenter;

import com.cyririo.repository.entity.MWVip;
import com.tellelor.omq.mvp.common.BasePresenter;
import com.tellelor.omq.mvp.common.IBaseView;
import com.tellelor.omq.mvp.common.IRxBusPresenter;
import com.tellelor.omq.mvp.model.CourseModel;

import io.reactivex.functions.Consumer;

/**
 * Each method forwards its arguments to CourseModel together with onResult(code) and bindToLife().
 * Some codes repeat across methods (8760, 4391, 26240), so the code alone does not show which
 * method sent the request.
 */
public class CoursePresenter extends BasePresenter<CourseModel> implements IRxBusPresenter {
    public CoursePresenter(IBaseView iBaseView, CourseModel model) {
        super(iBaseView, model);
    }

    public void addVideoWatch(int userId, int chapterId, long duration) {
        mModel.addVideoWatch(userId, chapterId, duration, onResult(8755), bindToLife());
    }

    public void queryVideoCourseInfo(int userId, int courseId) {
        mModel.queryVideoCourseInfo(userId, courseId, onResult(8756), bindToLife());
    }

    public void queryPackageCourseInfo(int userId, int packId) {
        // packId goes through the same model call as queryVideoCourseInfo above. Only the code
        // differs: 12306 here instead of 8756.
        mModel.queryVideoCourseInfo(userId, packId, onResult(12306), bindToLife());
    }

    public void queryCourseDataStatistics(int userId, int recommendId, String type) {
        mModel.queryCourseDataStatistics(userId, recommendId, type, onResult(8757), bindToLife());
    }

    public void addFav(int userId, int courseId) {
        mModel.addFav(userId, courseId, onResult(8758), bindToLife());
    }

    public void addCourseVisiteRecord(int userId, int courseId, int source) {
        mModel.addCourseVisiteRecord(userId, courseId,source,onResult(12308), bindToLife());
    }

    public void cancelFav(int userId, int courseId) {
        mModel.cancelFav(userId, courseId, onResult(8759), bindToLife());
    }

    public void createChildComments(int courseId, int userId, int parentId, String content) {
        // Child comments carry no rating and no image. stars and images reach the model as null,
        // under the same code 8760 as createComments.
        mModel.createComments(courseId, userId, parentId, content, null, null, onResult(8760), bindToLife());
    }

    public void createComments(int courseId, int userId, int parentId, String content, String stars,String images) {
        mModel.createComments(courseId, userId, parentId, content,stars,images, onResult(8760), bindToLife());
    }

    public void commentPrise(int userId, int commentId, int type) {
        // type is never sent to the model. It is only attached to onResult alongside code 8765.
        mModel.commentPrise(userId, commentId, onResult(8765, type), bindToLife());
    }
    public void addWatchNum(int userId, int kpointId) {
        mModel.addWatchNum(userId, kpointId, onResult(8792), bindToLife());
    }
    public void addVideoWatchDuration(int userId, int chapterId, long duration) {
        mModel.addVideoWatchDuration(userId, chapterId, duration, onResult(8793), bindToLife());
    }

    public void getVideoCommentData(int userId, int courseId, int currentPage, int pageSize) {
        mModel.getVideoCommentData(userId, courseId, currentPage, pageSize, onResult(8761), bindToLife());
    }

    public void querySubjectWithCourseId(int coueseId) {
        mModel.querySubjectWithCourseId(coueseId, onResult(8762), bindToLife());
    }

    public void queryCourseWithSecondSubjectId(int userId, int subjectId) {
        mModel.queryCourseWithSecondSubjectId(userId, subjectId, onResult(8763), bindToLife());
    }

    public void queryCourseListWithSize(int userId, int subjectId, int size) {
        // Code 4391 is shared with queryCourseListWithSizeExcludeCurrentId below and with
        // MenuPresenter.getCourseList.
        mModel.queryCourseListWithSize(userId, subjectId, size, onResult(4391), bindToLife());
    }
    public void queryCourseListWithSizeExcludeCurrentId(int userId, int subjectId, int size,int excludedCourseId) {
        mModel.queryCourseListWithSizeExcludeCurrentId(userId, subjectId, size,excludedCourseId, onResult(4391), bindToLife());
    }

    public void upCommentImag(String path) {
        mModel.upCommentImag(path, onResult(4377), bindToLife());
    }

    public void queryCoueseHomeBanner() {
        // The banner request always uses the fixed key "star".
        mModel.queryCoueseHomeBanner("star", onResult(26216), bindToLife());
    }

    public void queryTeacherList(int subjectId) {
        mModel.queryTeacherList(subjectId, onResult(26214), bindToLife());
    }

    public void queryNewCourseList(int subjectId) {
        mModel.queryNewCourseList(subjectId, onResult(26215), bindToLife());
    }

    public void queryLiveCourseList(int subjectId) {
        mModel.queryLiveCourseList(subjectId, onResult(26217), bindToLife());
    }

    public void queryAllCourseList(int subjectId, int userId) {
        mModel.queryAllCourseList(subjectId, userId, onResult(26224), bindToLife());
    }

    public void queryCoursePageByTeacherId( int teacherId, int page) {
        mModel.queryCoursePageByTeacherId( teacherId, page, onResult(26225), bindToLife());
    }

    public void queryTeacherInfoById(int teacherId) {
        mModel.queryTeacherInfoById(teacherId, onResult(26226), bindToLife());
    }

    public void queryMWVipPriceList() {
        mModel.queryMWVipPriceList( onResult(8768), bindToLife());
    }

    public void queryMWVipPrivilegeList(int mvipId) {
        mModel.queryMWVipPrivilegeList(mvipId, onResult(8769), bindToLife());
    }

    public void queryMWVipPrivilegeChildList(int mvipId,MWVip mwVip) {
        // This is the same model call as queryMWVipPrivilegeList, but under code 8770. mwVip is
        // attached to onResult rather than passed to the model.
        mModel.queryMWVipPrivilegeList(mvipId,onResult(8770,mwVip), bindToLife());
    }

    /**
     * Only parentId 20 (code 8766) and 21 (code 8767) send a request. Any other value sends
     * nothing and yields no result.
     */
    public void queryVipMainRecommend( int parentId) {
        if (parentId == 20) {
            mModel.queryVipMainRecommend(parentId, onResult(8766), bindToLife());
        }else {
            if (parentId == 21){
                mModel.queryVipMainRecommend(parentId, onResult(8767), bindToLife());
            }
        }
    }


    public void queryVipCourseList(int subjectId, int userId, int rank) {
        // subjectId goes to the model and is also attached to onResult(12296, ...).
        mModel.queryVipCourseList(subjectId, userId, rank, onResult(12296,subjectId), bindToLife());
    }

    public void queryPackageCatalog(int userId, int packId) {
        mModel.queryPackageCatalog(userId,packId, onResult(12305), bindToLife());
    }

    public void cancelArticleWebCollection(int userId,int articleId){
        mModel.cancelArticleWebCollection(userId, articleId, onResult(8801), bindToLife());
    }
    public void addArticleWebCollection(int userId,int articleId){
        mModel.addArticleWebCollection(userId, articleId, onResult(8800), bindToLife());
    }
    public void addArticleWebComment( int userId, int articleId, int parentId, String content){
        mModel.addArticleWebComment( userId,  articleId,  parentId,  content, onResult(8802), bindToLife());
    }
    public void addArticleWebPraise(int userId, int commentId, int type){
        // As in commentPrise, type goes only to onResult and not to the model.
        mModel.addArticleWebPraise(userId, commentId, onResult(8803, type), bindToLife());

    }
    public void queryArticleWebComments(int userId, int articleId,int currentPage) {
        mModel.queryArticleWebComments(userId, articleId, currentPage,onResult(8804), bindToLife());
    }

    public void getLivelist(int userId, int type) {
        // This also calls getLiveNotice, not a list call. It differs from getLiveNotice below only
        // by code, 26241 against 26242. The model takes type before userId, the reverse of this
        // method's parameter order.
        mModel.getLiveNotice(type, userId, onResult(26241), bindToLife());
    }

    public void getLiveNotice(int userId, int type) {
        mModel.getLiveNotice(type, userId, onResult(26242), bindToLife());
    }

    public void getLiveBanner() {
        // getLiveBanner and queryLiveBanner call different model methods but share code 26240.
        mModel.getLiveBanner(onResult(26240), bindToLife());
    }

    public void queryLiveBanner() {
        mModel.queryLiveBanner( onResult(26240), bindToLife());
    }
    public void queryWebcastInfo(int liveId,int userId) {
        mModel.queryWebcastInfo(liveId,userId, onResult(26243), bindToLife());
    }

    public void queryWebcastPlayAuth(int userId,int kpointId){
        mModel.queryWebcastPlayAuth(userId,kpointId, onResult(26244), bindToLife());
    }

    public void queryDownloadList(int userId,  int courseId) {
        mModel.queryDownloadList(userId, courseId, onResult(12307), bindToLife());
    }

    public void getLiveCommentList (int courseId, int currentPage) {
        mModel.getLiveCommentList(courseId, currentPage, onResult(26246), bindToLife());
    }

    public void addLiveCommentList(int userId,int courseId,String content){
        mModel.addLiveCommentList(userId, courseId, content,onResult(26247), bindToLife());
    }

    public void queryReadMessage(int userId) {
        mModel.queryReadMessage(userId, onResult(8833), bindToLife());
    }

    public void queryExamPaperList(int userId, int courseId) {
        mModel.queryExamPaperList(userId, courseId, onResult(26257), bindToLife());
    }

    @Override
    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {

    }

    @Override
    public void unregisterRxBus() {

    }
}
