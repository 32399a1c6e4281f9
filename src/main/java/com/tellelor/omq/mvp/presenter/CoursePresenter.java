/*
 * Turns view requests about courses, comments, favourites, teachers, VIP plans, articles, live
 * sessions, downloads and exam papers into CourseModel calls. Apart from unmatched ids in
 * queryVipMainRecommend, each request method forwards its arguments to mModel, in a few cases
 * reordered, dropped or replaced, together with a handler from onResult keyed by a
 * RepositoryManager code and the value of bindToLife(). The class keeps no fields of its own, so
 * it requires no order between calls. The view and model are whatever the constructor handed to
 * BasePresenter, and both RxBus methods have empty bodies.
 */
package com.tellelor.omq.mvp.presenter;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWVip;
import com.tellelor.omq.mvp.common.BasePresenter;
import com.tellelor.omq.mvp.common.IBaseView;
import com.tellelor.omq.mvp.common.IRxBusPresenter;
import com.tellelor.omq.mvp.model.CourseModel;

import io.reactivex.functions.Consumer;

/**
 * Each method forwards its arguments to CourseModel together with onResult(code) and bindToLife().
 * Some codes repeat across methods (NET_COURSE_CREAT_COMMENT, NET_COURSE_LIST, NET_LIVE_BANNER),
 * so the code alone does not show which method sent the request.
 */
public class CoursePresenter extends BasePresenter<CourseModel> implements IRxBusPresenter {
    /**
     * Both arguments go straight to BasePresenter, and the methods below reach the model only
     * through the inherited mModel field.
     */
    public CoursePresenter(IBaseView iBaseView, CourseModel model) {
        super(iBaseView, model);
    }

    /**
     * addVideoWatch and addVideoWatchDuration take the same userId, chapterId and duration, but
     * they call different model methods and report under different codes:
     * NET_VIDEO_COURSE_ADD_WATCH here and NET_COURSE_WATCH_DURATION there.
     */
    public void addVideoWatch(int userId, int chapterId, long duration) {
        mModel.addVideoWatch(userId, chapterId, duration, onResult(RepositoryManager.NET_VIDEO_COURSE_ADD_WATCH), bindToLife());
    }

    public void queryVideoCourseInfo(int userId, int courseId) {
        mModel.queryVideoCourseInfo(userId, courseId, onResult(RepositoryManager.NET_VIDEO_COURSE_INFO), bindToLife());
    }

    public void queryPackageCourseInfo(int userId, int packId) {
        // packId goes through the same model call as queryVideoCourseInfo above. Only the code
        // differs: NET_PACKAGE_COURSE_INFO here instead of NET_VIDEO_COURSE_INFO.
        mModel.queryVideoCourseInfo(userId, packId, onResult(RepositoryManager.NET_PACKAGE_COURSE_INFO), bindToLife());
    }

    /**
     * type is a String handed on unchecked. onResult gets only NET_COURSE_STATISTICS, not type, so
     * calls with different type values share one code.
     */
    public void queryCourseDataStatistics(int userId, int recommendId, String type) {
        mModel.queryCourseDataStatistics(userId, recommendId, type, onResult(RepositoryManager.NET_COURSE_STATISTICS), bindToLife());
    }

    /**
     * addFav and cancelFav send identical arguments. Only their codes, NET_COURSE_ADD_FAV and
     * NET_COURSE_CANCEL_FAV, separate an add from a cancel in the result handling.
     */
    public void addFav(int userId, int courseId) {
        mModel.addFav(userId, courseId, onResult(RepositoryManager.NET_COURSE_ADD_FAV), bindToLife());
    }

    /**
     * source is passed through as an int with no range check, and this presenter gives none of its
     * values a meaning.
     */
    public void addCourseVisiteRecord(int userId, int courseId, int source) {
        mModel.addCourseVisiteRecord(userId, courseId,source,onResult(RepositoryManager.NET_ADD_COURSE_VISITE_RECORD), bindToLife());
    }

    public void cancelFav(int userId, int courseId) {
        mModel.cancelFav(userId, courseId, onResult(RepositoryManager.NET_COURSE_CANCEL_FAV), bindToLife());
    }

    public void createChildComments(int courseId, int userId, int parentId, String content) {
        // Child comments carry no rating and no image. stars and images reach the model as null,
        // under the same code NET_COURSE_CREAT_COMMENT as createComments.
        mModel.createComments(courseId, userId, parentId, content, null, null, onResult(RepositoryManager.NET_COURSE_CREAT_COMMENT), bindToLife());
    }

    /**
     * stars and images are forwarded unchanged. createChildComments is the path that sends both as
     * null.
     */
    public void createComments(int courseId, int userId, int parentId, String content, String stars,String images) {
        mModel.createComments(courseId, userId, parentId, content,stars,images, onResult(RepositoryManager.NET_COURSE_CREAT_COMMENT), bindToLife());
    }

    public void commentPrise(int userId, int commentId, int type) {
        // type is never sent to the model. It is only attached to onResult alongside code
        // NET_COURSE_COMMENT_PRIASE.
        mModel.commentPrise(userId, commentId, onResult(RepositoryManager.NET_COURSE_COMMENT_PRIASE, type), bindToLife());
    }
    public void addWatchNum(int userId, int kpointId) {
        mModel.addWatchNum(userId, kpointId, onResult(RepositoryManager.NET_COURSE_WATCH_NUM), bindToLife());
    }
    public void addVideoWatchDuration(int userId, int chapterId, long duration) {
        mModel.addVideoWatchDuration(userId, chapterId, duration, onResult(RepositoryManager.NET_COURSE_WATCH_DURATION), bindToLife());
    }

    /**
     * currentPage and pageSize reach the model unchecked, and no paging base is set here.
     */
    public void getVideoCommentData(int userId, int courseId, int currentPage, int pageSize) {
        mModel.getVideoCommentData(userId, courseId, currentPage, pageSize, onResult(RepositoryManager.NET_COURSE_COMMENT_LIST), bindToLife());
    }

    public void querySubjectWithCourseId(int coueseId) {
        mModel.querySubjectWithCourseId(coueseId, onResult(RepositoryManager.NET_COURSE_SUBJECT), bindToLife());
    }

    public void queryCourseWithSecondSubjectId(int userId, int subjectId) {
        mModel.queryCourseWithSecondSubjectId(userId, subjectId, onResult(RepositoryManager.NET_COURSE_SUBJECT_CHILD), bindToLife());
    }

    public void queryCourseListWithSize(int userId, int subjectId, int size) {
        // Code NET_COURSE_LIST is shared with queryCourseListWithSizeExcludeCurrentId below and
        // with MenuPresenter.getCourseList.
        mModel.queryCourseListWithSize(userId, subjectId, size, onResult(RepositoryManager.NET_COURSE_LIST), bindToLife());
    }
    /**
     * The extra excludedCourseId goes only to the model. The handler gets the same NET_COURSE_LIST
     * code as an unfiltered list.
     */
    public void queryCourseListWithSizeExcludeCurrentId(int userId, int subjectId, int size,int excludedCourseId) {
        mModel.queryCourseListWithSizeExcludeCurrentId(userId, subjectId, size,excludedCourseId, onResult(RepositoryManager.NET_COURSE_LIST), bindToLife());
    }

    /**
     * path is forwarded unchanged, and the result is keyed by NET_USER_UPDATE_IMG rather than by a
     * course-prefixed code.
     */
    public void upCommentImag(String path) {
        mModel.upCommentImag(path, onResult(RepositoryManager.NET_USER_UPDATE_IMG), bindToLife());
    }

    /**
     * The banner argument is fixed to the literal "star", so callers cannot pass another.
     */
    public void queryCoueseHomeBanner() {
        mModel.queryCoueseHomeBanner("star", onResult(RepositoryManager.NET_COURSE_HOME_BANNER), bindToLife());
    }

    /**
     * queryTeacherList, queryNewCourseList and queryLiveCourseList each take only subjectId and
     * differ solely by model method and code.
     */
    public void queryTeacherList(int subjectId) {
        mModel.queryTeacherList(subjectId, onResult(RepositoryManager.NET_TEACHER_LIST), bindToLife());
    }

    public void queryNewCourseList(int subjectId) {
        mModel.queryNewCourseList(subjectId, onResult(RepositoryManager.NET_NEW_COURSE_LIST), bindToLife());
    }

    public void queryLiveCourseList(int subjectId) {
        mModel.queryLiveCourseList(subjectId, onResult(RepositoryManager.NET_LIVE_COURSE_LIST), bindToLife());
    }

    /**
     * Unlike queryCourseWithSecondSubjectId, this method takes subjectId before userId, and the
     * model receives them in that same order.
     */
    public void queryAllCourseList(int subjectId, int userId) {
        mModel.queryAllCourseList(subjectId, userId, onResult(RepositoryManager.NET_ALL_COURSE_LIST), bindToLife());
    }

    /**
     * page is the only paging value sent. No page size is passed from here.
     */
    public void queryCoursePageByTeacherId( int teacherId, int page) {
        mModel.queryCoursePageByTeacherId( teacherId, page, onResult(RepositoryManager.NET_COURSE_BY_TEACHERID), bindToLife());
    }

    public void queryTeacherInfoById(int teacherId) {
        mModel.queryTeacherInfoById(teacherId, onResult(RepositoryManager.NET_TEACHER_INFO), bindToLife());
    }

    /**
     * Takes no arguments, so the price list is requested with nothing but the handler and
     * bindToLife().
     */
    public void queryMWVipPriceList() {
        mModel.queryMWVipPriceList( onResult(RepositoryManager.NET_VIP_MAIN_PRICES), bindToLife());
    }

    public void queryMWVipPrivilegeList(int mvipId) {
        mModel.queryMWVipPrivilegeList(mvipId, onResult(RepositoryManager.NET_VIP_MAIN_PRIVILEGE), bindToLife());
    }

    public void queryMWVipPrivilegeChildList(int mvipId,MWVip mwVip) {
        // This is the same model call as queryMWVipPrivilegeList, but under code
        // NET_VIP_MAIN_PRIVILEGE_CHILD. mwVip is attached to onResult rather than passed to the
        // model.
        mModel.queryMWVipPrivilegeList(mvipId,onResult(RepositoryManager.NET_VIP_MAIN_PRIVILEGE_CHILD,mwVip), bindToLife());
    }

    /**
     * Only parentId 20 (code NET_VIP_MAIN_COURSE_RECOMMEND) and 21 (code
     * NET_VIP_MAIN_LIVE_RECOMMEND) send a request. Any other value sends nothing and yields no
     * result.
     */
    public void queryVipMainRecommend( int parentId) {
        // parentId itself is forwarded in both branches, so the model only ever sees 20 or 21 from
        // this method.
        if (parentId == 20) {
            mModel.queryVipMainRecommend(parentId, onResult(RepositoryManager.NET_VIP_MAIN_COURSE_RECOMMEND), bindToLife());
        }else {
            if (parentId == 21){
                mModel.queryVipMainRecommend(parentId, onResult(RepositoryManager.NET_VIP_MAIN_LIVE_RECOMMEND), bindToLife());
            }
        }
    }


    public void queryVipCourseList(int subjectId, int userId, int rank) {
        // subjectId goes to the model and is also attached to onResult(NET_VIP_COURSE_LIST, ...).
        mModel.queryVipCourseList(subjectId, userId, rank, onResult(RepositoryManager.NET_VIP_COURSE_LIST,subjectId), bindToLife());
    }

    /**
     * packId goes to queryPackageCatalog, a separate model call, whereas queryPackageCourseInfo
     * routes packId through queryVideoCourseInfo.
     */
    public void queryPackageCatalog(int userId, int packId) {
        mModel.queryPackageCatalog(userId,packId, onResult(RepositoryManager.NET_PACKAGE_COURSE_CATALOG), bindToLife());
    }

    /**
     * Cancel and add collection take the same userId and articleId, and only their model methods
     * and codes differ.
     */
    public void cancelArticleWebCollection(int userId,int articleId){
        mModel.cancelArticleWebCollection(userId, articleId, onResult(RepositoryManager.NET_ARTICLE_CANCEL_COLLECTION), bindToLife());
    }
    public void addArticleWebCollection(int userId,int articleId){
        mModel.addArticleWebCollection(userId, articleId, onResult(RepositoryManager.NET_ARTICLE_ADD_COLLECTION), bindToLife());
    }
    /**
     * parentId is forwarded as it is for course comments, but this presenter sends no stars or
     * images for articles.
     */
    public void addArticleWebComment( int userId, int articleId, int parentId, String content){
        mModel.addArticleWebComment( userId,  articleId,  parentId,  content, onResult(RepositoryManager.NET_ARTICLE_ADD_COMMENT), bindToLife());
    }
    /**
     * As with commentPrise, type never reaches the model. It is only attached to onResult with
     * NET_ARTICLE_ADD_PRAISE.
     */
    public void addArticleWebPraise(int userId, int commentId, int type){
        mModel.addArticleWebPraise(userId, commentId, onResult(RepositoryManager.NET_ARTICLE_ADD_PRAISE, type), bindToLife());

    }
    /**
     * Only currentPage is sent here, with no pageSize, unlike getVideoCommentData.
     */
    public void queryArticleWebComments(int userId, int articleId,int currentPage) {
        mModel.queryArticleWebComments(userId, articleId, currentPage,onResult(RepositoryManager.NET_ARTICLE_QUERY_COMMENTS), bindToLife());
    }

    public void getLivelist(int userId, int type) {
        // This also calls getLiveNotice, not a list call. It differs from getLiveNotice below only
        // by code, NET_LIVE_LIST against NET_LIVE_NOTICE. The model takes type before userId, the
        // reverse of this method's parameter order.
        mModel.getLiveNotice(type, userId, onResult(RepositoryManager.NET_LIVE_LIST), bindToLife());
    }

    public void getLiveNotice(int userId, int type) {
        mModel.getLiveNotice(type, userId, onResult(RepositoryManager.NET_LIVE_NOTICE), bindToLife());
    }

    public void getLiveBanner() {
        // getLiveBanner and queryLiveBanner call different model methods but share code
        // NET_LIVE_BANNER.
        mModel.getLiveBanner(onResult(RepositoryManager.NET_LIVE_BANNER), bindToLife());
    }

    public void queryLiveBanner() {
        mModel.queryLiveBanner( onResult(RepositoryManager.NET_LIVE_BANNER), bindToLife());
    }
    public void queryWebcastInfo(int liveId,int userId) {
        mModel.queryWebcastInfo(liveId,userId, onResult(RepositoryManager.NET_LIVE_INFO), bindToLife());
    }

    public void queryWebcastPlayAuth(int userId,int kpointId){
        mModel.queryWebcastPlayAuth(userId,kpointId, onResult(RepositoryManager.NET_LIVE_PLAY_AUTH), bindToLife());
    }

    public void queryDownloadList(int userId,  int courseId) {
        mModel.queryDownloadList(userId, courseId, onResult(RepositoryManager.NET_COURSE_DOWNLOAD_LIST), bindToLife());
    }

    /**
     * Paging here takes courseId and currentPage only, with no userId or pageSize.
     */
    public void getLiveCommentList (int courseId, int currentPage) {
        mModel.getLiveCommentList(courseId, currentPage, onResult(RepositoryManager.NET_LIVE_COMMENT_LIST), bindToLife());
    }

    /**
     * Posts a single content string for courseId. Nothing checks content for empty or null before
     * the model call.
     */
    public void addLiveCommentList(int userId,int courseId,String content){
        mModel.addLiveCommentList(userId, courseId, content,onResult(RepositoryManager.NET_LIVE_COMMENT_ADD), bindToLife());
    }

    public void queryReadMessage(int userId) {
        mModel.queryReadMessage(userId, onResult(RepositoryManager.NET_REPLY_MESSEGE_DETAILS), bindToLife());
    }

    public void queryExamPaperList(int userId, int courseId) {
        mModel.queryExamPaperList(userId, courseId, onResult(RepositoryManager.NET_USER_EXAM_PAPER_LIST), bindToLife());
    }

    /**
     * Empty body: eventType and action are neither stored nor subscribed, so this presenter never
     * runs action.
     */
    @Override
    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {

    }

    /**
     * Also empty, because registerRxBus sets nothing up to release.
     */
    @Override
    public void unregisterRxBus() {

    }
}
