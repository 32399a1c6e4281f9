/*
 * Shows the signed-in user's cookbooks as a paged vertical list, ten per page, and lets the user
 * open or delete one. initView builds the list manager and sends the first query through the
 * presenter. Every query's answer arrives later in onRequestResult, which hands the page to the
 * manager as data, no data or a failure. Before a reload or a load-more query the manager's status
 * is set to mark which kind of load is running. Event-bus handlers and a successful delete
 * re-query page 1, and a tap on the empty list opens cookbook creation.
 */
package com.tellelor.omq.mvp.view.fragment.user.cookbook;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCookbook;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataMWCookbookPageEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.CookBookUpdateEvent;
import com.tellelor.omq.mvp.event.UserMainTabEvent;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.user.cookbook.CookbookCoursesActivity;
import com.tellelor.omq.mvp.view.activity.user.cookbook.CreateCookbookActivity;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CookBookFragment extends BaseFragment {
    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;

    /**
     * Holds the list data, adapter and page counter; onRequestResult feeds it every cookbook page,
     * and the click handlers read items back from it by position.
     */
    private RefreshRecycleViewManager<MWCookbook, BaseViewHolder, CookbookAdapter> mPageManager;
    private UserPresenter mUserPresenter;
    private MWUser mUser;
    /**
     * Id sent with every list query; set in initView and changed again only by onUserMainTabEvent.
     */
    private int mUid;
    private View emptyView;


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_cookbook;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mUser = UserHelper.getInstance().getUser();
        mUserPresenter = new UserPresenter(this, new UserModel());
        // With no signed-in user, queries still go out with id 0 rather than being skipped.
        mUid = mUser != null ? mUser.getId() : 0;
        initContentView();
    }

    private void initContentView() {
        // Inflated without a parent because the list manager attaches it as the list's empty view
        // at the end of setup.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null);
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tv_name);
        TextView button = emptyView.findViewById(R.id.tv_title);
        tvEmptyTitle.setText("创建菜单可以方便查找哦");
        button.setText("开始创建吧");
        // The whole empty view is clickable, so tapping anywhere on the empty state opens cookbook
        // creation.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,
                        CreateCookbookActivity.class);
                startActivity(intent);
            }
        });


        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView,
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mPageManager.initRecyclerViewSpaceV(20);
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCookbook, BaseViewHolder,
                CookbookAdapter>() {
            @Override
            public CookbookAdapter create(List<MWCookbook> data) {
                return new CookbookAdapter(data);
            }
        });
        // Pull-to-refresh is off, so the list reloads from page 1 only through the two event
        // handlers and after a successful delete.
        mPageManager.setEnableRefresh(false);
        mPageManager.addLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The status is set before the query so the page that arrives in onRequestResult
                // is finished as a load-more page.
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mUserPresenter.queryCookbookList(mUid, mPageManager.increasePages(),
                        10);
            }
        });
        // The position is resolved through the manager's data, and the tapped row's cookbook id
        // opens its course list.
        mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWCookbook item = mPageManager.getData(position);
                CookbookCoursesActivity.launch(mContext, item.getId());
            }
        });

        // iv_delete is the only child view that CookbookAdapter.convert registers for clicks, so
        // this handler always means delete.
        mPageManager.addOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MWCookbook item = mPageManager.getData(position);
                showDeleteDiaLog(item.getId());
            }
        });
        mPageManager.setEmptyView(emptyView);
        // Initial load; unlike the later reloads, no status is set before this query.
        mUserPresenter.queryCookbookList(mUid, mPageManager.increasePages(),
                10);
    }

    /**
     * Deletion needs confirming; on confirm a loading dialog is shown before the request, and the
     * NET_COOKBOOK_DELETE branch of onRequestResult hides it.
     */
    public void showDeleteDiaLog(final int cookbookId) {
        new QMUIDialog.MessageDialogBuilder(mContext)
                .setTitle("温馨提示")
                .setMessage("此操作将永久删除此菜谱，是否删除？")
                .addAction("删除", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        showLoadingDialog("正在删除，请稍后~");
                        mUserPresenter.deleteCookbook(cookbookId);
                        dialog.dismiss();
                    }
                })
                .addAction(0, "否", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .show();

    }


    /**
     * Only tab type 1 triggers a reload; the user and id are re-read first so the query uses
     * whoever is signed in now, then page 1 is queried as a refresh.
     */
    @Subscribe
    public void onUserMainTabEvent(UserMainTabEvent userMainTabEvent) {
        if (1 == userMainTabEvent.typeId) {
            mUser = UserHelper.getInstance().getUser();
            mUid = mUser != null ? mUser.getId() : 0;
            mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
            mUserPresenter.queryCookbookList(mUid, 1, 10);
        }
    }

    /**
     * Reloads page 1 as a refresh with the current mUid, without re-reading the user.
     */
    @Subscribe
    public void CookBookUpdateEvent(CookBookUpdateEvent event) {
        mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
        mUserPresenter.queryCookbookList(mUid, 1, 10);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    /**
     * Answers to list and delete requests both arrive here, keyed by request type; other types are
     * ignored.
     */
    @Override
    public void onRequestResult(int requestType, int resultCode,
                                Result result) {
        switch (requestType) {
            case RepositoryManager.NET_COOKBOOK_LIST:
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCookbookPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCookbookPageEntity> result) {
                        // A page with one or more cookbooks goes to the manager as data; a null or
                        // empty list is reported as no data rather than as an empty page.
                        List<MWCookbook> cookbookArrayList = result.getData().getList();
                        if (cookbookArrayList != null && cookbookArrayList.size() > 0) {
                            mPageManager.onDataLoadFinish(cookbookArrayList, RefreshRecycleViewManager.RESULT_DATA);
                        } else {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String message) {
                        // A fail code of 201 is reported as no data and counted as handled by
                        // returning true; any other code is reported as a failure and returns
                        // false.
                        if (code == 201) {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        }
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // Errors mark the load as failed, then the default error handling decides
                        // the return value.
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(e);
                    }
                });
                break;
            case RepositoryManager.NET_COOKBOOK_DELETE:
                // Hidden before the result is examined, so the loading dialog closes on success,
                // failure and error alike.
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        Toast.makeText(getContext(), "删除成功!", Toast.LENGTH_SHORT).show();
                        // After a delete the list is rebuilt from a fresh page-1 query instead of
                        // removing the row locally.
                        mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                        mUserPresenter.queryCookbookList(mUid, 1, 10);
                        return true;
                    }
                });

        }

    }


    /**
     * Renders a cookbook row as its name, its course count and up to four square course
     * thumbnails; static, so it holds no reference to the fragment.
     */
    private static class CookbookAdapter extends BaseQuickAdapter<MWCookbook, BaseViewHolder> {
        /**
         * Thumbnail side is the window width minus 50 dp, split four ways: for a 1080 px window at
         * 3x density, 50 dp is 150 px, so (1080 - 150) / 4 = 232 px. It is computed once per
         * adapter instance.
         */
        private int mImgWidth = (ScreenUtil.getWindowWidth(MWApplication.getAppInstance())
                - ScreenUtil.dp2px(MWApplication.getAppInstance(), 50)) / 4;

        public CookbookAdapter(List<MWCookbook> data) {
            super(R.layout.item_cookbook, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWCookbook item) {
            ImageView iv1 = helper.getView(R.id.iv1);
            ImageView iv2 = helper.getView(R.id.iv2);
            ImageView iv3 = helper.getView(R.id.iv3);
            ImageView iv4 = helper.getView(R.id.iv4);

            setSizeForImageView(iv1, mImgWidth);
            setSizeForImageView(iv2, mImgWidth);
            setSizeForImageView(iv3, mImgWidth);
            setSizeForImageView(iv4, mImgWidth);


            helper.setText(R.id.tv_name, item.getName());
            // Sends taps on the delete icon to the fragment's item-child click listener, which
            // opens the delete dialog.
            helper.addOnClickListener(R.id.iv_delete);

            List<MWCourse> getCourseList = item.getCourseList();

            // Every branch below sets all four visibilities because rows are recycled; a row that
            // last showed four thumbnails would otherwise keep the extra images.
            if (getCourseList != null && getCourseList.size() > 0) {
                int listSize = getCourseList.size();
                helper.setText(R.id.tv_num, String.format("%d个课程", listSize));
                // INVISIBLE rather than GONE keeps unused slots taking space, so thumbnails stay
                // in the same columns across rows; with 2 courses, iv1 and iv2 are filled and iv3
                // and iv4 are blank.
                switch (listSize) {
                    case 1:
                        ImageLoader.loadFitCenter(mContext, getCourseList.get(0).getMobileThumbLogo(), iv1,
                                R.drawable.default_image_square);

                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.INVISIBLE);
                        iv3.setVisibility(View.INVISIBLE);
                        iv4.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        ImageLoader.loadFitCenter(mContext, getCourseList.get(0).getMobileThumbLogo(), iv1,
                                R.drawable.default_image_square);
                        ImageLoader.loadFitCenter(mContext, getCourseList.get(1).getMobileThumbLogo(), iv2,
                                R.drawable.default_image_square);

                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.INVISIBLE);
                        iv4.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        ImageLoader.loadFitCenter(mContext, getCourseList.get(0).getMobileThumbLogo(), iv1,
                                R.drawable.default_image_square);
                        ImageLoader.loadFitCenter(mContext, getCourseList.get(1).getMobileThumbLogo(), iv2,
                                R.drawable.default_image_square);
                        ImageLoader.loadFitCenter(mContext, getCourseList.get(2).getMobileThumbLogo(), iv3,
                                R.drawable.default_image_square);

                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        iv4.setVisibility(View.INVISIBLE);
                        break;
                    // Four or more courses: only the first four thumbnails are shown, so with 7
                    // courses the count reads 7 while iv1 to iv4 show courses 0 to 3.
                    default:
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                        iv4.setVisibility(View.VISIBLE);
                        ImageLoader.loadFitCenter(mContext, getCourseList.get(0).getMobileThumbLogo(), iv1,
                                R.drawable.default_image_square);
                        ImageLoader.loadFitCenter(mContext, getCourseList.get(1).getMobileThumbLogo(), iv2,
                                R.drawable.default_image_square);
                        ImageLoader.loadFitCenter(mContext, getCourseList.get(2).getMobileThumbLogo(), iv3,
                                R.drawable.default_image_square);
                        ImageLoader.loadFitCenter(mContext, getCourseList.get(3).getMobileThumbLogo(), iv4,
                                R.drawable.default_image_square);
                        break;
                }
            } else {
                // A null or empty course list blanks all four slots and shows a count of 0.
                iv1.setVisibility(View.INVISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                iv3.setVisibility(View.INVISIBLE);
                iv4.setVisibility(View.INVISIBLE);
                helper.setText(R.id.tv_num, String.format("%d个课程", 0));
            }

        }

    }

    /**
     * Makes the view a square of imgWidth pixels; the cast requires the view's parent to be a
     * LinearLayout, otherwise a ClassCastException is thrown.
     */
    private static void setSizeForImageView(ImageView imageView, int imgWidth) {

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        lp.width = imgWidth;
        lp.height = imgWidth;
        imageView.setLayoutParams(lp);
    }

}
