/*
 * Wraps the course, comment, article, live, teacher, VIP and exam-paper calls of mMWService, plus
 * one image upload through mIMGService, in methods that return nothing and report only through the
 * OnResult callback passed in. Nearly every method hands its arguments unchanged to the matching
 * service call, composes the stream with getCommonTransformer built from the caller's lifecycle
 * transformer, and subscribes with getObserver wrapping the callback. Because of this, each
 * callback's type parameter must match the Result type of its service call. Two methods add a map
 * step on an io thread before that shared tail: one prunes a course page, and the other turns a
 * raw upload response into a Result. The class declares no fields, so calls share no state here.
 */
package com.tellelor.omq.mvp.model;

import android.text.TextUtils;

import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWCourseDataStatistics;
import com.cyririo.repository.entity.MWCourseDetails;
import com.cyririo.repository.entity.MWCourseVideo;
import com.cyririo.repository.entity.MWCourseVisiteRecord;
import com.cyririo.repository.entity.encapsulation.DataExaminationPaperPageEntity;
import com.cyririo.repository.entity.encapsulation.DataMWBannerEntity;
import com.cyririo.repository.entity.encapsulation.DataMWCommentEntity;
import com.cyririo.repository.entity.encapsulation.DataMWCourseBannerEntity;
import com.cyririo.repository.entity.encapsulation.DataMWCoursePageEntity;
import com.cyririo.repository.entity.encapsulation.DataMWPackageCourse;
import com.cyririo.repository.entity.encapsulation.DataMWTeacherEntity;
import com.cyririo.repository.entity.encapsulation.DataMWVideoCourseKpointEntity;
import com.cyririo.repository.entity.encapsulation.DataMWVipEntity;
import com.cyririo.repository.entity.encapsulation.DataReplyMessegeDetails;
import com.cyririo.repository.entity.encapsulation.DataSubjectEntity;
import com.cyririo.repository.entity.encapsulation.DataTeacherCourse;
import com.cyririo.repository.entity.encapsulation.HomeRecommend;
import com.cyririo.repository.net.Result;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.tellelor.omq.mvp.common.BasePresenter.OnResult;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Each public method starts one request per call and returns at once. Nothing here tracks requests
 * in flight, so calling a method twice sends two requests.
 */
public class CourseModel extends BaseModel {


    /**
     * 增加视频点播记录
     * @param userId  用户Id
     * @param chapterId 视频 Id
     * @param duration 时长
     * @param result
     * @param lifecycleTransformer
     */
    public void addVideoWatch(int userId, int chapterId, long duration, OnResult<String> result, LifecycleTransformer<Result<String>> lifecycleTransformer) {
        // userId, chapterId and duration go to the service exactly as given. duration is a long
        // and is not range-checked or converted, so the caller must supply it in the unit the
        // service takes.
        mMWService.addVideoWatch(userId, chapterId, duration)
                .compose(getCommonTransformer(lifecycleTransformer)).
                subscribe(getObserver(result));
    }

    /**
     * 查询vod点播视频信息
     * @param userId  用户Id
     * @param courseId 课程Id
     * @param result
     * @param lifecycleTransformer
     */
    public void queryVideoCourseInfo(int userId, int courseId, OnResult<MWCourse> result, LifecycleTransformer<Result<MWCourse>> lifecycleTransformer) {
        // The MWCourse carried in the service's Result reaches the callback through getObserver,
        // with no filtering or caching in between.
        mMWService.queryVideoCourseInfo(userId, courseId)
                .compose(getCommonTransformer(lifecycleTransformer)).
                subscribe(getObserver(result));
    }

    /**
     * C端首页-> 个人首页->浏览记录  ：查询微课日历-点播数据
     * @param userId  用户 Id
     * @param recommendId 课程或文章Id
     * @param type 类型
     * @param result
     * @param lifecycleTransformer
     */
    public void queryCourseDataStatistics(int userId, int recommendId, String type,OnResult<MWCourseDataStatistics> result, LifecycleTransformer<Result<MWCourseDataStatistics>> lifecycleTransformer) {
        // type is sent as an unchecked String along with the two ids. An empty or unknown value is
        // still forwarded.
        mMWService.queryCourseDataStatistics(userId, recommendId,type)
                .compose(getCommonTransformer(lifecycleTransformer)).
                subscribe(getObserver(result));
    }





    /**
     *
     * @param userId   用户ID
     * @param courseId 课程ID
     * @param result   结果回调
     * @param lifecycleTransformer
     */
    public void addFav(int userId, int courseId, OnResult<String> result, LifecycleTransformer<Result<String>> lifecycleTransformer) {
        // addFav and cancelFav take the same two ids and run independently. Nothing here orders
        // one request relative to the other.
        mMWService.addFav(userId, courseId)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     * C端个人->我的浏览
     * @param userId      用户ID
     * @param courseId    课程ID
     * @param source      课程类型  0点播  1直播
     * @param result      结果回调
     * @param lifecycleTransformer
     */
    public void addCourseVisiteRecord(int userId, int courseId, int source, OnResult<MWCourseVisiteRecord> result, LifecycleTransformer<Result<MWCourseVisiteRecord>> lifecycleTransformer) {
        // source is forwarded as an int without a range check. The doc lists 0 and 1, but any
        // other value is sent as is.
        mMWService.addCourseVisiteRecord(userId, courseId, source)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }


    /**
     * 取消收藏
     *
     * @param userId
     * @param courseId
     * @param result
     * @param lifecycleTransformer
     */
    public void cancelFav(int userId, int courseId, OnResult<String> result, LifecycleTransformer<Result<String>> lifecycleTransformer) {
        // This call mirrors addFav, with the same arguments in the same order.
        mMWService.cancelFav(userId, courseId)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }


    /**
     * 发表评论
     *
     * @param courseId
     * @param userId
     * @param parentId
     * @param content
     * @param stars
     * @param images
     * @param result
     * @param lifecycleTransformer
     */
    public void createComments(int courseId, int userId, int parentId, String content, String stars, String images, OnResult<String> result, LifecycleTransformer<Result<String>> lifecycleTransformer) {
        // All six values go to the service unchanged and in this order. stars and images travel as
        // Strings, so the caller must prepare them in the form the service takes. Empty or null
        // values are not checked here.
        mMWService.createComments(courseId, userId, parentId, content, stars, images).
                compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     * 点赞
     *
     * @param userId
     * @param commentId
     * @param result
     * @param lifecycleTransformer
     */
    public void commentPrise(int userId, int commentId, OnResult<String> result, LifecycleTransformer<Result<String>> lifecycleTransformer) {
        // Forwards userId and commentId. The callback gets only a String result.
        mMWService.commentPrise(userId, commentId)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     * 观看数加一
     *
     * @param userId
     * @param kpointId
     * @param result
     * @param lifecycleTransformer
     */
    public void addWatchNum(int userId, int kpointId, OnResult<String> result, LifecycleTransformer<Result<String>> lifecycleTransformer) {
        // Sends a kpointId rather than a chapter or course id.
        mMWService.addWatchNum(userId, kpointId)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     * 记录一次视频观看时长
     *
     * @param userId
     * @param chapterId
     * @param result
     * @param lifecycleTransformer
     */
    public void addVideoWatchDuration(int userId, int chapterId, long duration, OnResult<String> result, LifecycleTransformer<Result<String>> lifecycleTransformer) {
        // This has the same parameter shape as addVideoWatch but calls a different service method,
        // so choose between the two by the endpoint each one hits.
        mMWService.addVideoWatchDuration(userId, chapterId, duration)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }



    /**
     * 评论显示
     *
     * @param userId
     * @param courseId
     * @param currentPage
     * @param pageSize
     * @param result
     * @param lifecycleTransformer
     */
    public void getVideoCommentData(int userId, int courseId, int currentPage, int pageSize, OnResult<DataMWCommentEntity> result, LifecycleTransformer<Result<DataMWCommentEntity>> lifecycleTransformer) {
        // currentPage and pageSize pass straight through. This method neither validates them nor
        // remembers the last page, so the caller keeps track of paging.
        mMWService.getVideoCommentData(userId, courseId, currentPage, pageSize)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询对应学科和二级学科
     *
     * @param courseId
     * @param result
     * @param lifecycleTransformer
     */
    public void querySubjectWithCourseId(int courseId, OnResult<DataSubjectEntity> result, LifecycleTransformer<Result<DataSubjectEntity>> lifecycleTransformer) {
        // The course id is the only request argument. The subject data comes back as
        // DataSubjectEntity.
        mMWService.querySubjectWithCourseId(courseId)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查询子节点学科下的课程
     *
     * @param childSubjectId
     * @param userId
     * @param result
     * @param lifecycleTransformer
     */
    public void queryCourseWithSecondSubjectId(int childSubjectId, int userId, OnResult<DataMWCoursePageEntity> result, LifecycleTransformer<Result<DataMWCoursePageEntity>> lifecycleTransformer) {
        // childSubjectId is sent before userId. Both are ints, so the compiler will not catch a
        // swapped order.
        mMWService.queryCourseWithSecondSubjectId(childSubjectId, userId)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查询子节点学科下的课程
     *
     * @param pageNum
     * @param pageSize
     * @param subjectId
     * @param result
     * @param lifecycleTransformer
     */
    public void queryCourseListWithSize(int pageNum, int pageSize, int subjectId, OnResult<DataMWCoursePageEntity> result, LifecycleTransformer<Result<DataMWCoursePageEntity>> lifecycleTransformer) {
        // This calls the same service method as queryCourseListWithSizeExcludeCurrentId but
        // delivers the page without removing any course.
        mMWService.queryCourseListWithSize(pageNum, pageSize, subjectId)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     * @param pageNum    页码
     * @param pageSize   每页数量
     * @param subjectId  学科id
     * @param result
     * @param lifecycleTransformer
     * @param cureentNum 当前课程的id 去除
     */
    public void queryCourseListWithSizeExcludeCurrentId(int pageNum, int pageSize, int subjectId, int cureentNum, OnResult<DataMWCoursePageEntity> result, LifecycleTransformer<Result<DataMWCoursePageEntity>> lifecycleTransformer) {
        // This sends the same request as queryCourseListWithSize, but the page is pruned before
        // the shared transformer and observer ever see it.
        mMWService.queryCourseListWithSize(pageNum, pageSize, subjectId)
                .observeOn(Schedulers.io())
                .map(new Function<Result<DataMWCoursePageEntity>, Result<DataMWCoursePageEntity>>() {
                    // Because of the observeOn(Schedulers.io()) above, this map runs on an io
                    // thread after the response arrives and before getCommonTransformer is
                    // applied.
                    @Override
                    public Result<DataMWCoursePageEntity> apply(Result<DataMWCoursePageEntity> dataResult) throws Exception {
                        // getData() may be null; then there is no list to filter and the
                        // server's flag and message are passed on with no data.
                        DataMWCoursePageEntity data = dataResult.getData();
                        List<MWCourse> courseList = data == null ? null : data.getCourseList();
                        // A null or empty list is left untouched and is not walked at all.
                        if (courseList != null && courseList.size() > 0) {
                            //  过滤掉当前课程和售卖类型不是COURSE的课程
                            for (Iterator<MWCourse> iterator = courseList.iterator(); iterator.hasNext(); ) {
                                MWCourse MWCourse = iterator.next();
                                String sellType = MWCourse.getSellType();
                                // A course is dropped when its id equals cureentNum or its sell
                                // type is anything other than exactly "COURSE", compared
                                // case-sensitively. For example, with cureentNum 9 and courses (5,
                                // COURSE), (7, PACKAGE) and (9, COURSE), only course 5 is kept.
                                if (MWCourse.getId() == cureentNum || !sellType.equals("COURSE")) {
                                    // Removal goes through the iterator, which avoids the
                                    // ConcurrentModificationException that removing from the list
                                    // during a for-each loop would throw. The list returned by
                                    // getCourseList must support removal.
                                    iterator.remove();
                                }
                            }
                            // The pruned list is stored back on data, so the Result carries it
                            // even if getCourseList handed out a separate list.
                            data.setCourseList(courseList);
                        }
                        // The new Result keeps the server's success flag and message. A page
                        // filtered down to an empty list therefore still reports whatever flag the
                        // server sent.
                        return new Result<>(dataResult.isSuccessful(), dataResult.getMsg(), data);
                    }
                })
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     * showBannerType is the only argument sent. The banner data arrives as
     * DataMWCourseBannerEntity.
     */
    public void queryCoueseHomeBanner(String showBannerType, OnResult<DataMWCourseBannerEntity> result, LifecycleTransformer<Result<DataMWCourseBannerEntity>> lifecycleTransformer) {
        mMWService.queryCourseHomeBanner(showBannerType)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }


    /**
     * 获取讲师列表
     *
     * @param teacherId
     * @param result
     * @param lifecycleTransformer
     */
    public void queryTeacherList(int teacherId, OnResult<DataMWTeacherEntity> result, LifecycleTransformer<Result<DataMWTeacherEntity>> lifecycleTransformer) {
        // The single teacherId is forwarded unchanged, and the service's DataMWTeacherEntity goes
        // to the callback.
        mMWService.queryTeacherList(teacherId)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }


    /**
     * C端:最新课程分页
     * @param onResult
     * @param lifecycleTransformer
     */
    public void queryNewCourseList(int pageNum, OnResult<DataMWCoursePageEntity> onResult, LifecycleTransformer<Result<DataMWCoursePageEntity>> lifecycleTransformer) {
        // Only a page number is sent. Page size is not a parameter here, unlike in
        // queryAllCourseList.
        mMWService.queryNewCourseList(pageNum)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(onResult));
    }


    /**
     * C端:直播分页
     * @param onResult
     * @param lifecycleTransformer
     */
    public void queryLiveCourseList(int pageNum, OnResult<DataMWCoursePageEntity> onResult, LifecycleTransformer<Result<DataMWCoursePageEntity>> lifecycleTransformer) {
        // Like queryNewCourseList, this sends just pageNum and returns a DataMWCoursePageEntity.
        mMWService.queryLiveCourseList(pageNum)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(onResult));
    }


    /**
     * C端:所有课程分页
     * @param onResult
     * @param lifecycleTransformer
     */
    public void queryAllCourseList(int pageNum, int pageSize, OnResult<DataMWCoursePageEntity> onResult, LifecycleTransformer<Result<DataMWCoursePageEntity>> lifecycleTransformer) {
        // Both pageNum and pageSize are forwarded in that order without any check.
        mMWService.queryAllCourseList(pageNum, pageSize)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(onResult));
    }


    /**
     *
     * @param teacherId  讲师的id
     * @param lifecycleTransformer
     */
    public void queryCoursePageByTeacherId(int teacherId,int pageNum, OnResult<DataTeacherCourse> onResult, LifecycleTransformer<Result<DataTeacherCourse>> lifecycleTransformer) {
        // This delegates to the service's findCoursePageByTeacherId, with teacherId before
        // pageNum.
        mMWService.findCoursePageByTeacherId(teacherId, pageNum)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(onResult));
    }

    /**
     *  e移动端教师查询
     * @param teacherId 教师ID
     * @param onResult
     * @param lifecycleTransformer
     */
    public void queryTeacherInfoById(int teacherId,  OnResult<DataTeacherCourse> onResult, LifecycleTransformer<Result<DataTeacherCourse>> lifecycleTransformer) {
        // This returns the same DataTeacherCourse type as queryCoursePageByTeacherId but sends no
        // page number.
        mMWService.queryTeacherInfoById(teacherId)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(onResult));
    }

    /**
     *  C端：查询vip价格列表
     * @param onResult
     * @param lifecycleTransformer
     */
    public void queryMWVipPriceList(OnResult<DataMWVipEntity> onResult, LifecycleTransformer<Result<DataMWVipEntity>> lifecycleTransformer) {
        // There are no request arguments, only the callback and the lifecycle transformer.
        mMWService.queryMWVipPriceList()
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(onResult));
    }

    /**
     *  C端-个人首页，查询自己可查看的特权
     * @param onResult
     * @param lifecycleTransformer
     */
    public void queryMWVipPrivilegeList(int userId,OnResult<DataMWVipEntity> onResult, LifecycleTransformer<Result<DataMWVipEntity>> lifecycleTransformer) {
        // userId is the only request argument.
        mMWService.queryMWVipPrivilegeList(userId)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(onResult));
    }

    /**
     *  C端推荐信息列表
     * @param courseSource 推荐信息来源
     * @param onResult
     * @param lifecycleTransformer
     */
    public void queryVipMainRecommend( int courseSource,OnResult<List<MWCourse>> onResult, LifecycleTransformer<Result<List<MWCourse>>> lifecycleTransformer) {
        // The callback receives a plain List of MWCourse rather than a page wrapper.
        mMWService.queryVipMainRecommend(courseSource)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(onResult));
    }

    /**
     *  C端课程列表
     * @param courseType 课程类型
     * @param onResult
     * @param lifecycleTransformer
     */
    public void queryVipCourseList(int pageNum,int pageSize, int courseType,OnResult<HomeRecommend> onResult, LifecycleTransformer<Result<HomeRecommend>> lifecycleTransformer) {
        // This takes paging arguments plus courseType but returns a HomeRecommend rather than a
        // course page.
        mMWService.queryVipCourseList(pageNum,pageSize, courseType)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(onResult));
    }


    /**
     * 查询套餐课程
     *
     * @param userId    用户id
     * @param packageId 套餐id
     * @param onResult
     * @param lifecycleTransformer
     */
    public void queryPackageCatalog(int userId, int packageId, OnResult<DataMWPackageCourse> onResult, LifecycleTransformer<Result<DataMWPackageCourse>> lifecycleTransformer) {
        // userId and packageId are forwarded in that order. Both are ints, so a swap is not caught
        // at compile time.
        mMWService.queryPackageCatalog(userId, packageId)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(onResult));
    }


    /**
     * Uploads the image file at path img through mIMGService as a multipart request. The raw
     * response body is turned into a Result of String so the shared transformer and observer can
     * handle it like every other call here.
     */
    public void upCommentImag(String img, OnResult<String> result, LifecycleTransformer<Result<String>> lifecycleTransformer) {
        // Two fixed text/plain parts are sent with every upload. Their values are literals, not
        // parameters.
        RequestBody action = RequestBody.create(MediaType.parse("text/plain"), "mavendemo");
        RequestBody loaction = RequestBody.create(MediaType.parse("text/plain"), "comment");
        // The path is not checked for existence or readability before the request is built.
        File file = new File(img);
        // The file part is labelled image/jpg regardless of the file's actual format.
        RequestBody reImg = RequestBody.create(MediaType.parse("image/jpg"), file);

        // "fileupload" is the form field name, and file.getName() supplies the filename. For
        // example, the path /tmp/x/photo.png is sent as photo.png.
        MultipartBody.Part fileupload = MultipartBody.Part.createFormData("fileupload", file.getName(), reImg);
        // Logs the file path at error level through KLog on every upload.
        KLog.e(file.toString());
        mIMGService.upImg(action, loaction, fileupload)
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, Result<String>>() {
                    // This runs on an io thread because of the observeOn above.
                    // ResponseBody.string() reads the whole body, and it can be consumed only
                    // once.
                    @Override
                    public Result<String> apply(ResponseBody responseBody) throws Exception {
                        String s = responseBody.string();
                        // Any non-empty body counts as success and becomes the data unchanged,
                        // without being parsed. An empty body produces a failure Result built with
                        // only a flag and a message.
                        if (!TextUtils.isEmpty(s)) {
                            return new Result<>(true, "上传成功", s);
                        }
                        return new Result<>(false, "上传图片失败");
                    }
                })
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     * C端 取消文章收藏
     *
     * @param userId
     * @param articleId
     * @param result
     * @param lifecycleTransformer
     */
    public void cancelArticleWebCollection(int userId, int articleId, OnResult<String> result, LifecycleTransformer<Result<String>> lifecycleTransformer) {
        // Article favourites use their own service calls and take an articleId where the course
        // versions take a courseId.
        mMWService.cancelArticleWebCollection(userId, articleId).
                compose(getCommonTransformer(lifecycleTransformer)).subscribe(getObserver(result));
    }

    /**
     * C端 添加文章收藏
     *
     * @param userId
     * @param articleId
     * @param result
     * @param lifecycleTransformer
     */
    public void addArticleWebCollection(int userId, int articleId, OnResult<String> result, LifecycleTransformer<Result<String>> lifecycleTransformer) {
        // This mirrors cancelArticleWebCollection, with the same two ids in the same order.
        mMWService.addArticleWebCollection(userId, articleId).
                compose(getCommonTransformer(lifecycleTransformer)).subscribe(getObserver(result));
    }

    /**
     * C端 添加文章评论
     *
     * @param userId
     * @param articleId
     * @param parentId
     * @param content
     * @param result
     * @param lifecycleTransformer
     */
    public void addArticleWebComment(int userId, int articleId, int parentId, String content, OnResult<String> result, LifecycleTransformer<Result<String>> lifecycleTransformer) {
        // parentId is forwarded as is, as in createComments. content is not checked for empty.
        mMWService.addArticleWebComment(userId, articleId, parentId, content).
                compose(getCommonTransformer(lifecycleTransformer)).subscribe(getObserver(result));
    }


    /**
     * C端 添加文章点赞
     *
     * @param userId
     * @param commentId
     * @param result
     * @param lifecycleTransformer
     */
    public void addArticleWebPraise(int userId, int commentId, OnResult<String> result, LifecycleTransformer<Result<String>> lifecycleTransformer) {
        // This takes a commentId, not an articleId.
        mMWService.addArticleWebPraise(userId, commentId).
                compose(getCommonTransformer(lifecycleTransformer)).subscribe(getObserver(result));
    }


    /**
     * C端 文章评论显示
     *
     * @param userId
     * @param articleId
     * @param currentPage
     * @param result
     * @param lifecycleTransformer
     */
    public void queryArticleWebComments(int userId, int articleId, int currentPage, OnResult<DataMWCommentEntity> result, LifecycleTransformer<Result<DataMWCommentEntity>> lifecycleTransformer) {
        // Pages only by currentPage. No page size is sent, unlike getVideoCommentData.
        mMWService.queryArticleWebComments(userId, articleId, currentPage).
                compose(getCommonTransformer(lifecycleTransformer)).subscribe(getObserver(result));
    }

    /**
     * 直播》见头部的列表
     */
    public void getLiveNotice(int pageNum, int pageSize,OnResult<DataMWCoursePageEntity> result, LifecycleTransformer<Result<DataMWCoursePageEntity>> lifecycleTransformer) {
        // pageNum and pageSize are sent in that order, and a course page comes back.
        mMWService.getLiveNotice(pageNum,pageSize)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     * C端》直播》底部Banner
     */
    public void getLiveBanner(OnResult<DataMWBannerEntity> result, LifecycleTransformer<Result<DataMWBannerEntity>> lifecycleTransformer) {
        // getLiveBanner and queryLiveBanner both take no arguments and return DataMWBannerEntity,
        // but they call different service methods.
        mMWService.getLiveBanner()
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     * C端》首页》底部Banner
     */
    public void queryLiveBanner(OnResult<DataMWBannerEntity> result, LifecycleTransformer<Result<DataMWBannerEntity>> lifecycleTransformer) {
        // This is a separate service call from getLiveBanner, even though its signature is
        // identical.
        mMWService.queryLiveBanner()
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     * C端直播基础信息查询
     * @param liveId  直播id
     * @param userId  用户的id
     * @param result
     * @param lifecycleTransformer
     */
    public void queryWebcastInfo(int liveId, int userId, OnResult<MWCourseDetails> result, LifecycleTransformer<Result<MWCourseDetails>> lifecycleTransformer) {
        // liveId comes before userId. Both are ints, so a swapped order compiles without error.
        mMWService.queryWebcastInfo(liveId, userId)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     *  C端不同播放格式的直播地址查询
     * @param userId   用户Id
     * @param kpointId
     * @param result
     * @param lifecycleTransformer
     */
    public void queryWebcastPlayAuth(int userId, int kpointId, OnResult<MWCourseVideo> result, LifecycleTransformer<Result<MWCourseVideo>> lifecycleTransformer) {
        // userId comes before kpointId. As with queryWebcastInfo, the compiler cannot catch an
        // order mistake.
        mMWService.queryWebcastPlayAuth(userId, kpointId)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     *  C端：课程可下载的video列表
     * @param userId    用户ID
     * @param courseId  课程ID
     * @param result
     * @param lifecycleTransformer
     */
    public void queryDownloadList(int userId, int courseId, OnResult<DataMWVideoCourseKpointEntity> result, LifecycleTransformer<Result<DataMWVideoCourseKpointEntity>> lifecycleTransformer) {
        // The downloadable list for one course arrives as DataMWVideoCourseKpointEntity.
        mMWService.queryDownloadList(userId, courseId)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     * This sends courseId and pageNum, with no page size.
     */
    public void getLiveCommentList(int courseId, int pageNum, OnResult<DataMWCommentEntity> result, LifecycleTransformer<Result<DataMWCommentEntity>> lifecycleTransformer) {
        mMWService.getLiveCommentList(courseId,pageNum)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }


    /**
     * questionFromId, questionType and content are sent unchanged. Empty content is not rejected
     * here.
     */
    public void addLiveCommentList(int questionFromId, int questionType, String content, OnResult<String> result, LifecycleTransformer<Result<String>> lifecycleTransformer) {
        mMWService.addLiveCommentList(questionFromId,questionType,content)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }


    /**
     * C端 》个人》消息内容
     * @param userId  用户id
     */
    public void queryReadMessage(int userId ,OnResult<DataReplyMessegeDetails> result, LifecycleTransformer<Result<DataReplyMessegeDetails>> lifecycleTransformer){
        // userId is the only request argument.
        mMWService.queryReadMessage(userId)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }

    /**
     *   试卷列表查询
     */
    public void queryExamPaperList( int  areaLevel,int pageNum,OnResult<DataExaminationPaperPageEntity> result, LifecycleTransformer<Result<DataExaminationPaperPageEntity>> lifecycleTransformer) {
        // areaLevel and pageNum are forwarded in that order.
        mMWService.queryExamPaperList(areaLevel,pageNum)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }




}
