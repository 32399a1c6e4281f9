/*
 * Drives the cookbook, food basket, favourites, creation, food card and series list screens
 * through Robolectric and checks both what they show and the backend tables afterwards. host puts
 * fragments into a bare FragmentActivity, rows and row read lists, and confirm answers
 * confirmation dialogs by button text. When a screen starts another one for a result, the test
 * starts the captured intent itself and hands the result back with receiveResult, because
 * Robolectric does not run started activities. Counts are checked against the fixture's contents,
 * e.g. the cookbooks table starting at 3 rows.
 */
package com.tellelor.omq.mvp.view.activity.user.cookbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tellelor.omq.AppTestCase;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.card.ContributeFoodCardActivity;
import com.tellelor.omq.mvp.view.activity.collection.CollectionActivity;
import com.tellelor.omq.mvp.view.activity.home.course.SeriesCourseListActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.foodbasket.BuyListActivity;
import com.tellelor.omq.mvp.view.activity.home.foodbasket.FoodBasketActivity;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.activity.user.creation.CreationDetailsActivity;
import com.tellelor.omq.mvp.view.fragment.card.UserCardFragment;
import com.tellelor.omq.mvp.view.fragment.collection.CollectionMainFragment;
import com.tellelor.omq.mvp.view.fragment.home.HomeMultiplePhotoListFragment;
import com.tellelor.omq.mvp.view.fragment.user.cookbook.CookBookFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of the cookbooks, the food basket, the favourites manager, creations and food cards, and the
 * series course list, against the backend replacement.
 */
public class CookbookJobsTest extends AppTestCase {

    /**
     * Adds the fragment into android.R.id.content of a freshly started FragmentActivity. commitNow
     * attaches it synchronously, so getView is non-null on return, and idle then lets its queued
     * loading finish before the test reads its lists. Returns the same fragment so calls can be
     * chained.
     */
    private static <T extends Fragment> T host(T fragment) {
        FragmentActivity host = start(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /** The first list under the view (a RefreshRecycleView's RecyclerView). */
    private static RecyclerView list(View view) {
        return find(view, RecyclerView.class);
    }

    /** The rows of the list, headers not counted. */
    private static int rows(View view) {
        RecyclerView list = list(view);
        // Counts the BaseQuickAdapter's data list rather than getItemCount, which would include
        // header and footer items; an unset adapter counts as 0, and any other adapter type fails
        // the cast.
        return list.getAdapter() == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The view of the list's row at this adapter position, laid out. */
    private static View row(View view, int position) {
        // Finds the first RecyclerView under the view and delegates to the row overload taking a
        // RecyclerView.
        return row(list(view), position);
    }
    /**
     * Depth-first search in child order, returning the first CheckBox at or under root, or null
     * when there is none.
     */
    private static CheckBox checkBox(View root) {
        if (root instanceof CheckBox) {
            return (CheckBox) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                CheckBox found = checkBox(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the dialog's button with this label. */
    private static void confirm(String label) {
        // Only the most recent dialog is searched, so confirm must run right after the dialog
        // opens; the assert fails the test plainly if none was shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        click(withText(dialog.getWindow().getDecorView(), label));
    }

    private static Intent launchIntent(Class<?> screen) {
        // Explicit intent for a screen of the test application.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    // ---- cookbooks ----

    @Test
    public void myCookbooksAreListedAndOneIsDeleted() {
        // User 1 sees 2 of the fixture's 3 cookbooks; deleting the first listed one removes it
        // from the list and from the table, 3 to 2.
        login(1);
        CookBookFragment cookbooks = host(new CookBookFragment());
        View page = cookbooks.getView();
        assertEquals(2, rows(page));
        View newest = row(page, 0);
        assertEquals("烘焙入门", ((TextView) newest.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("3个课程", ((TextView) newest.findViewById(R.id.tv_num)).getText().toString());
        click(newest.findViewById(R.id.iv_delete));
        confirm("删除");
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(page));
        assertEquals(2, backend.rows("cookbooks").getAsJsonArray().size());
    }

    @Test
    public void emptyTitleAndDescriptionAreRefused() {
        // The title is checked before the description; neither refusal sends a cookbook, so the
        // table keeps its 3 rows.
        login(1);
        CreateCookbookActivity a = start(CreateCookbookActivity.class);
        click(a.findViewById(R.id.tv_complete));
        assertEquals("标题不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_title)).setText("快手早餐");
        click(a.findViewById(R.id.tv_complete));
        assertEquals("描述不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals(3, backend.rows("cookbooks").getAsJsonArray().size());
    }

    @Test
    public void loggedOutCompleteSendsNothing() {
        // Without login the complete tap neither finishes the screen nor adds a row, even with
        // both fields filled.
        CreateCookbookActivity a = start(CreateCookbookActivity.class);
        ((EditText) a.findViewById(R.id.et_title)).setText("快手早餐");
        ((EditText) a.findViewById(R.id.et_des)).setText("十分钟搞定");
        click(a.findViewById(R.id.tv_complete));
        assertFalse(a.isFinishing());
        assertEquals(3, backend.rows("cookbooks").getAsJsonArray().size());
    }

    @Test
    public void cookbookIsCreatedFromAFavouriteAndListed() {
        // The create screen lists user 1's 2 favourites, and tapping the first selects it as the
        // cookbook's only course. The new cookbook therefore reads 1 course and is listed first on
        // a freshly hosted page that grows from 2 to 3.
        login(1);
        CreateCookbookActivity a = start(CreateCookbookActivity.class);
        View grid = a.findViewById(R.id.rv_data_container);
        assertEquals(2, rows(grid));
        click(row(grid, 0));
        ((EditText) a.findViewById(R.id.et_title)).setText("快手早餐");
        ((EditText) a.findViewById(R.id.et_des)).setText("十分钟搞定");
        click(a.findViewById(R.id.tv_complete));
        assertEquals("创建菜谱成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        View page = host(new CookBookFragment()).getView();
        assertEquals(3, rows(page));
        View created = row(page, 0);
        assertEquals("快手早餐", ((TextView) created.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1个课程", ((TextView) created.findViewById(R.id.tv_num)).getText().toString());
    }

    private static Intent cookbook(int id) {
        // Intent for a cookbook's course screen, with the id under the cookbookId extra.
        return launchIntent(CookbookCoursesActivity.class).putExtra("cookbookId", id);
    }

    @Test
    public void aCourseIsAddedAndRemoved() {
        // Cookbook 1 starts with 3 courses. Adding needs a selected favourite, and after the add
        // the cookbook screen lists 4. In edit mode deleting also needs a selection, and removing
        // the last row brings the count back to 3.
        login(1);
        CookbookCoursesActivity a = start(CookbookCoursesActivity.class, cookbook(1));
        View grid = a.findViewById(R.id.rv_data_container);
        assertEquals("周末家宴", text(a, R.id.tv_title));
        assertEquals(3, rows(grid));

        click(a.findViewById(R.id.tv_add_course));
        Intent add = nextStarted();
        CookbookCourseAddActivity adding = start(CookbookCourseAddActivity.class, add);
        View favourites = adding.findViewById(R.id.rv_data_container);
        assertEquals(2, rows(favourites));
        click(adding.findViewById(R.id.tv_complete));
        assertEquals("请选择课程!", ShadowToast.getTextOfLatestToast());
        click(row(favourites, 0));
        click(adding.findViewById(R.id.tv_complete));
        assertEquals("添加课程成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(adding).getResultCode());
        // Delivers the add screen's RESULT_OK to the cookbook screen under the same intent; the
        // count read after idle shows the screen reloaded its courses.
        shadowOf(a).receiveResult(add, Activity.RESULT_OK, null);
        idle();
        assertEquals(4, rows(grid));

        click(a.findViewById(R.id.tv_edit));
        click(a.findViewById(R.id.tv_delete_course));
        assertEquals("请选择要删除的课程!", ShadowToast.getTextOfLatestToast());
        click(row(grid, 3));
        click(a.findViewById(R.id.tv_delete_course));
        confirm("删除");
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(grid));
    }

    @Test
    public void infoIsEdited() {
        // The edit screen opens with the current title; after saving, the result handed back makes
        // the cookbook screen show the new title.
        login(1);
        CookbookCoursesActivity a = start(CookbookCoursesActivity.class, cookbook(1));
        click(a.findViewById(R.id.tv_edit));
        click(a.findViewById(R.id.btn_edit));
        Intent edit = nextStarted();
        EditCookbookInfoActivity editing = start(EditCookbookInfoActivity.class, edit);
        assertEquals("周末家宴", text(editing, R.id.et_title));
        ((EditText) editing.findViewById(R.id.et_title)).setText("春节家宴");
        click(editing.findViewById(R.id.tv_complete));
        assertEquals("更新成功!", ShadowToast.getTextOfLatestToast());
        shadowOf(a).receiveResult(edit, Activity.RESULT_OK, null);
        idle();
        assertEquals("春节家宴", text(a, R.id.tv_title));
    }

    @Test
    public void cookbookCoursesOpenTheCourse() {
        // Works without login: the list for id 3 has 3 courses, and tapping one starts the video
        // course screen.
        CookbookHomeListActivity a = start(CookbookHomeListActivity.class,
                launchIntent(CookbookHomeListActivity.class).putExtra("id", 3));
        assertEquals("私人菜单", text(a, R.id.tv_top_title));
        View list = a.findViewById(R.id.rcl_container);
        assertEquals(3, rows(list));
        click(row(list, 0));
        Intent course = nextStarted();
        assertEquals(VideoCourseActivity.class.getName(), course.getComponent().getClassName());
    }

    @Test
    public void seriesCourseListShowsACookbooksCourses() {
        // The top title follows the title extra and the list follows the id extra; the list for id
        // 3 has 3 courses.
        SeriesCourseListActivity a = start(SeriesCourseListActivity.class,
                launchIntent(SeriesCourseListActivity.class).putExtra("id", 3).putExtra("title", "面食合集"));
        assertEquals("面食合集", text(a, R.id.tv_top_title));
        View list = a.findViewById(R.id.rcl_container);
        assertEquals(3, rows(list));
        assertEquals("鲜肉包子", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    // ---- food basket and buy list ----

    private static int status(JsonElement baskets, int foodId) {
        // Walks every basket's foodList and returns the status of the food with this id. An absent
        // id throws AssertionError, so the test fails with the id named instead of reading a
        // default.
        for (JsonElement basket : baskets.getAsJsonArray()) {
            for (JsonElement food : basket.getAsJsonObject().getAsJsonArray("foodList")) {
                if (food.getAsJsonObject().get("id").getAsInt() == foodId) {
                    return food.getAsJsonObject().get("status").getAsInt();
                }
            }
        }
        throw new AssertionError("no food " + foodId);
    }

    @Test
    public void anIngredientIsMarkedBought() {
        login(1);
        FoodBasketActivity a = start(FoodBasketActivity.class);
        View list = a.findViewById(R.id.rv_data_container);
        assertEquals(2, rows(list));
        // The buy-list bar's count matches the 2 basket rows.
        assertNotNull(withText(a.findViewById(R.id.stv_go_buylist), "共2个购物单"));
        View pork = withText(row(list, 0), "五花肉");
        assertNotNull(pork);
        // The CheckBox is looked up within the parent of the ingredient's label; ticking it makes
        // food 501's status read 1 in the backend.
        CheckBox box = checkBox((View) pork.getParent());
        assertFalse(box.isChecked());
        click(box);
        assertEquals(1, status(backend.rows("baskets"), 501));
    }

    @Test
    public void buyListMergesTickedIngredientsAndIsCleared() {
        login(1);
        FoodBasketActivity basket = start(FoodBasketActivity.class);
        // tick every ingredient of the second course: 生抽 of both courses add up on the buy list
        click(withText(row(basket.findViewById(R.id.rv_data_container), 1), "全选"));
        // The buy list is read only after both courses are ticked. Saving to the album then
        // reports success, and clearing empties the list and sets food 502's status back to 0.
        click(withText(row(basket.findViewById(R.id.rv_data_container), 0), "全选"));
        click(withText(basket.findViewById(R.id.stv_go_buylist), "去采购清单"));
        BuyListActivity a = follow(BuyListActivity.class);
        View list = a.findViewById(R.id.rv_data_container);
        assertNotNull(withText(a.findViewById(R.id.stv_save_photo), "共5个食材"));
        assertNotNull(withText(list, "3勺"));
        click(withText(a.findViewById(R.id.stv_save_photo), "保存到相册"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.tv_clear));
        assertNotNull(withText(a.findViewById(R.id.stv_save_photo), "共0个食材"));
        assertEquals(0, status(backend.rows("baskets"), 502));
    }

    // ---- favourites ----

    @Test
    public void selectedFavouritesAreDeleted() {
        login(1);
        CollectionMainFragment favourites = host(new CollectionMainFragment());
        View page = favourites.getView();
        View videos = null;
        // The favourites page keeps one child fragment per type; the one with FavoriteType 1 holds
        // the course favourites that the favourites table is checked against.
        for (Fragment tab : favourites.getChildFragmentManager().getFragments()) {
            if (tab.getArguments() != null && tab.getArguments().getInt("FavoriteType") == 1) {
                videos = tab.getView();
            }
        }
        assertEquals(2, rows(videos));
        click(page.findViewById(R.id.tv_edit));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_del_collection).getVisibility());
        click(page.findViewById(R.id.tv_delete));
        assertEquals("请选择要删除的收藏课程!", ShadowToast.getTextOfLatestToast());
        // Selecting the first of the 2 course favourites and confirming the delete leaves only id
        // 9102 for user 1.
        click(row(videos, 0));
        click(page.findViewById(R.id.tv_delete));
        confirm("删除");
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(videos));
        List<Integer> left = favouriteIds(1);
        assertEquals(1, left.size());
        assertEquals(9102, (int) left.get(0));
    }

    @Test
    public void editModeFollowsTheSwipedToTab() {
        login(1);
        CollectionMainFragment favourites = host(new CollectionMainFragment());
        View page = favourites.getView();
        ((ViewPager) page.findViewById(R.id.vp)).setCurrentItem(1);
        // Swiping to page 1 moves edit mode to that tab. Select-all picks its single article, so
        // only favouriteArticles empties and the 2 course favourites stay.
        idle();
        click(page.findViewById(R.id.tv_edit));
        click(page.findViewById(R.id.tv_check_all));
        assertEquals("删除 ( 1 )", ((TextView) page.findViewById(R.id.tv_delete)).getText().toString());
        click(page.findViewById(R.id.tv_delete));
        confirm("删除");
        assertEquals(0, backend.rows("favouriteArticles").getAsJsonArray().size());
        assertEquals(2, favouriteIds(1).size());
    }

    @Test
    public void favouritesScreenDeletesAllOfATab() {
        login(1);
        // On the activity version the first tab is active, so select-all picks both course
        // favourites. A confirmed delete empties them, hides the edit bar and leaves the 1
        // favourite article alone.
        CollectionActivity a = start(CollectionActivity.class);
        click(a.findViewById(R.id.tv_edit));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_del_collection).getVisibility());
        click(a.findViewById(R.id.tv_check_all));
        assertEquals("删除 ( 2 )", text(a, R.id.tv_delete));
        click(a.findViewById(R.id.tv_delete));
        confirm("删除");
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.ll_del_collection).getVisibility());
        assertEquals(0, favouriteIds(1).size());
        assertEquals(1, backend.rows("favouriteArticles").getAsJsonArray().size());
    }

    // ---- creations ----

    @Test
    public void likeToggles() {
        // Creation 1 starts with one like; each tap on the count toggles user 1's like, adding and
        // then removing a workLikes row.
        login(1);
        CreationDetailsActivity a = start(CreationDetailsActivity.class,
                launchIntent(CreationDetailsActivity.class).putExtra("creationId", 1));
        idle();
        assertEquals("第一次做红烧肉就成功了", text(a, R.id.tv_name));
        assertEquals("1", text(a, R.id.tv_like_num));
        click(a.findViewById(R.id.tv_like_num));
        assertEquals("2", text(a, R.id.tv_like_num));
        assertEquals(2, backend.rows("workLikes").getAsJsonArray().size());
        click(a.findViewById(R.id.tv_like_num));
        assertEquals("1", text(a, R.id.tv_like_num));
        assertEquals(1, backend.rows("workLikes").getAsJsonArray().size());
    }

    @Test
    public void loggedOutLikeOpensTheLogin() {
        // Without login the like tap starts the fast login screen and writes no like.
        CreationDetailsActivity a = start(CreationDetailsActivity.class,
                launchIntent(CreationDetailsActivity.class).putExtra("creationId", 1));
        click(a.findViewById(R.id.tv_like_num));
        assertEquals(FastLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, backend.rows("workLikes").getAsJsonArray().size());
    }

    // ---- food cards ----

    @Test
    public void noImageIsRefused() {
        // Submitting without a picked image shows a toast and leaves the 3 food cards as they
        // were.
        login(1);
        ContributeFoodCardActivity a = start(ContributeFoodCardActivity.class);
        click(a.findViewById(R.id.tv_submit));
        assertEquals("请先选择作品图片", ShadowToast.getTextOfLatestToast());
        assertEquals(3, backend.rows("foodCards").getAsJsonArray().size());
    }

    @Test
    public void cardIsSubmittedAndListed() throws IOException {
        login(1);
        ContributeFoodCardActivity a = start(ContributeFoodCardActivity.class);
        // A small file in the cache dir gives the picked media a real path for the upload.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 7, 8, 9});
        }
        // The upload tap starts the image picker. Its result is built with
        // PictureSelector.putIntentResult and delivered under the same intent, after which the
        // preview shows.
        click(a.findViewById(R.id.sbtn_upload));
        Intent picker = nextStarted();
        assertNotNull(picker);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setMimeType("image/jpeg");
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_preview).getVisibility());
        click(a.findViewById(R.id.tv_submit));
        idle();
        assertEquals("投稿成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The new card is the 4th row and keeps the picked file's name; the user's card list then
        // shows 2 cards and the home photo list all 4.
        JsonArray cards = backend.rows("foodCards").getAsJsonArray();
        assertEquals(4, cards.size());
        assertTrue(cards.get(3).getAsJsonObject().get("card").getAsString().endsWith("card.jpg"));

        assertEquals(2, rows(host(new UserCardFragment()).getView()));
        assertEquals(4, rows(host(new HomeMultiplePhotoListFragment()).getView()));
    }

    /** The ids of the user's course favourites in the store. */
    private List<Integer> favouriteIds(int userId) {
        // Collects, in table order, the ids of the favourites rows that belong to this user.
        List<Integer> ids = new ArrayList<>();
        for (com.google.gson.JsonElement f : backend.rows("favourites").getAsJsonArray()) {
            if (f.getAsJsonObject().get("userId").getAsInt() == userId) {
                ids.add(f.getAsJsonObject().get("id").getAsInt());
            }
        }
        return ids;
    }
}
