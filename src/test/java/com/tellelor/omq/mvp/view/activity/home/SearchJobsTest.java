/*
 * Tests cover the home search flow: the hot list, suggestions while typing, search history, the
 * toast for a blank search, the result list with its VIP badge, and the ranking blocks. Typing
 * into et_search followed by idle lets the screen handle the text change and the backend reply
 * before the adapters are read. History is kept in UserHelper's search history rather than in one
 * activity, so a later SearchActivity instance sees what an earlier one saved or cleared.
 */
package com.tellelor.omq.mvp.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cyririo.repository.entity.MWCourse;
import com.tellelor.omq.AppTestCase;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.view.activity.home.ranklist.RankListMainActivity;
import com.tellelor.omq.mvp.view.activity.menu.SearchResultActivity;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SearchJobsTest extends AppTestCase {

    /**
     * The generic findViewById return type lets this return a RecyclerView directly; an id that
     * holds another view type fails with ClassCastException at the caller.
     */
    private static RecyclerView list(android.app.Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void suggestionsWhileTypingAndHistory() {
        SearchActivity search = start(SearchActivity.class);
        // The hot-search list is already filled on start, before anything is typed.
        assertTrue(list(search, R.id.rv_hot_search).getAdapter().getItemCount() > 0);
        ((EditText) search.findViewById(R.id.et_search)).setText("豆腐");
        // The idle call is needed after setText so the suggestion lookup and its reply complete
        // before rl_in_search and the adapters are checked.
        idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_in_search).getVisibility());
        List<?> suggestions = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(search, R.id.rv_in_search).getAdapter()).getData();
        assertEquals("麻婆豆腐", ((MWCourse) suggestions.get(0)).getName());
        // Typing alone is expected to add one history entry, with no search button press.
        assertEquals(1, list(search, R.id.rv_history).getAdapter().getItemCount());
        // Uses performClick directly, and the search button must start SearchResultActivity.
        search.findViewById(R.id.tv_search_or_cancel).performClick();
        assertEquals(SearchResultActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void noMatchOrClearedBoxLeavesNoOldSuggestions() {
        SearchActivity search = start(SearchActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("豆腐");
        idle();
        // A query with no match must toast and empty the list, not keep the rows from the previous
        // query.
        box.setText("豆腐zzz");
        idle();
        assertEquals("抱歉，没有相关的搜索结果！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(search, R.id.rv_in_search).getAdapter().getItemCount());
        box.setText("豆腐");
        idle();
        // isShown is false when the view or any ancestor is not visible, so emptying the box must
        // hide the suggestion area.
        box.setText("");
        idle();
        assertFalse(search.findViewById(R.id.rv_in_search).isShown());
    }

    @Test
    public void historySavedAndCleared() {
        SearchActivity search = start(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("蛋糕");
        idle();
        // The typed word is stored at index 0 of UserHelper's history.
        assertEquals("蛋糕", UserHelper.getInstance().getMWSearchHistory().getSearchHistory().get(0));
        // A new instance rebuilds its history list from UserHelper. The clear button must empty
        // both the shown list and the stored copy, as the third instance confirms.
        SearchActivity again = start(SearchActivity.class);
        assertEquals(1, list(again, R.id.rv_history).getAdapter().getItemCount());
        click(again.findViewById(R.id.iv_clear_history));
        assertEquals(0, list(again, R.id.rv_history).getAdapter().getItemCount());
        SearchActivity third = start(SearchActivity.class);
        assertEquals(0, list(third, R.id.rv_history).getAdapter().getItemCount());
    }

    @Test
    public void blankSearchShowsToast() {
        SearchActivity search = start(SearchActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        // Whitespace-only input counts as blank. onEditorAction with IME_ACTION_SEARCH stands in
        // for the keyboard's search key.
        box.setText("   ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("请输入搜索菜品！", ShadowToast.getTextOfLatestToast());
        // A null result means no screen was started for the blank query.
        assertEquals(null, nextStarted());
    }

    @Test
    public void searchResultsShowFoodCoursesAndArticles() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        intent.putExtra("content", "豆腐");
        // The "content" extra carries the query the result screen searches for.
        SearchResultActivity result = start(SearchResultActivity.class, intent);
        // the food header, the course 麻婆豆腐 and the article 豆腐的十种吃法
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(result, R.id.rv_data).getAdapter()).getData().size());
    }

    @Test
    public void onlyAVipFreeCourseShowsTheVipBadge() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        // The same Intent object is reused later; its "content" extra is overwritten with the tofu
        // query before the second start.
        SearchResultActivity vipFree = start(SearchResultActivity.class, intent.putExtra("content", "宫保鸡丁"));
        RecyclerView rows = list(vipFree, R.id.rv_data);
        // The first data row sits at adapter position header, after any header views; the tofu
        // rows below are read at header and header + 1.
        int header = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getHeaderLayoutCount();
        assertEquals(View.VISIBLE, row(rows, header).findViewById(R.id.iv_vip).getVisibility());
        // 麻婆豆腐 is no VIP-free course, and the article 豆腐的十种吃法 carries no badge
        SearchResultActivity tofu = start(SearchResultActivity.class, intent.putExtra("content", "豆腐"));
        rows = list(tofu, R.id.rv_data);
        assertEquals(View.GONE, row(rows, header).findViewById(R.id.iv_vip).getVisibility());
        assertEquals(View.GONE, row(rows, header + 1).findViewById(R.id.iv_vip).getVisibility());
    }

    @Test
    public void rankingsShowTheirBlocks() {
        // The ranking blocks live in a RefreshRecycleView, so the inner RecyclerView is taken from
        // it.
        RankListMainActivity rank = start(RankListMainActivity.class);
        RecyclerView blocks = ((RefreshRecycleView) rank.findViewById(R.id.rcl_container)).getRecyclerView();
        assertTrue(blocks.getAdapter().getItemCount() > 0);
        row(blocks, 0); // lays the blocks out
        assertTrue(withText(blocks, "新鲜榜") != null);
    }
}
