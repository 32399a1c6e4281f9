package com.zc.common.widget.drop.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zc.common.widget.drop.concat.DropdownI;
import com.zc.common.widget.drop.pojo.DropdownItemObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The panel that drops down under a DropdownButton. It is one of three kinds, chosen by the
 * listener it gets:
 * <ul>
 * <li>setSingleRow: one list; picking an item closes the panel and reports it.</li>
 * <li>setDoubleRow: parents on the left, the children of the picked parent (items whose
 * parentId is its id) on the right; picking a child closes the panel and reports it.</li>
 * <li>setRandom: a layout of the screen's own (setRandomView), handed to the screen once.</li>
 * </ul>
 * The lists and selections are given first; show() then builds the panel and labels the button
 * with the selected item. The panel stays hidden until its button is tapped. Only one panel is
 * open at a time in the whole app; the mask (see ViewUtils) is shown behind it while it is.
 */
public class DropdownColumnView extends LinearLayout {

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#E8541E");
    private static final int COLOR_LEFT_BG = Color.parseColor("#F5F5F5");

    private static WeakReference<DropdownColumnView> sCurrent;

    private DropdownI.SingleRow mSingleRow;
    private DropdownI.DoubleRow mDoubleRow;
    private DropdownI.RandomView mRandom;
    private int mRandomLayoutId;
    private View mRandomView;

    private DropdownButton mButton;
    private View mMask;

    private List<DropdownItemObject> mSingleList = new ArrayList<>();
    private List<DropdownItemObject> mDoubleList = new ArrayList<>();
    private int mSingleSelectId;
    private int mDoubleSelectId;
    private DropdownItemObject mSingleSelected;
    private DropdownItemObject mDoubleSelected;

    private ItemAdapter mLeftAdapter;
    private ItemAdapter mRightAdapter;

    public DropdownColumnView(Context context) {
        this(context, null);
    }

    public DropdownColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropdownColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);
    }

    /**
     * Closes whichever panel is open, if any.
     */
    public static void hideCurrent() {
        DropdownColumnView current = sCurrent == null ? null : sCurrent.get();
        if (current != null) {
            current.close();
        }
    }

    public DropdownColumnView setSingleRow(DropdownI.SingleRow singleRow) {
        mSingleRow = singleRow;
        return this;
    }

    public DropdownColumnView setDoubleRow(DropdownI.DoubleRow doubleRow) {
        mDoubleRow = doubleRow;
        return this;
    }

    public DropdownColumnView setRandom(DropdownI.RandomView random) {
        mRandom = random;
        return this;
    }

    /**
     * The layout a setRandom panel shows.
     */
    public DropdownColumnView setRandomView(int layoutId) {
        mRandomLayoutId = layoutId;
        return this;
    }

    /**
     * The one list, or the left list of a two-list panel, with the id of its selected item.
     */
    public DropdownColumnView setSingleRowList(List<DropdownItemObject> list, int selectId) {
        mSingleList = list;
        mSingleSelectId = selectId;
        return this;
    }

    /**
     * All children of a two-list panel, with the id of the selected one.
     */
    public DropdownColumnView setDoubleRowList(List<DropdownItemObject> list, int selectId) {
        mDoubleList = list;
        mDoubleSelectId = selectId;
        return this;
    }

    /**
     * The button that opens and closes this panel and shows what was picked.
     */
    public DropdownColumnView setButton(DropdownButton button) {
        mButton = button;
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getVisibility() == VISIBLE) {
                    close();
                } else {
                    open();
                }
            }
        });
        return this;
    }

    /**
     * The view shown behind this panel while it is open.
     */
    public void setMask(View mask) {
        mMask = mask;
    }

    /**
     * Builds the panel from what was set. A setRandom panel inflates its layout and hands it to
     * the screen the first time only.
     */
    public void show() {
        if (mRandom != null) {
            if (mRandomView == null) {
                mRandomView = LayoutInflater.from(getContext()).inflate(mRandomLayoutId, this, false);
                addView(mRandomView);
                mRandom.onRandom(mRandomView);
            }
            return;
        }
        if (mLeftAdapter == null) {
            mLeftAdapter = new ItemAdapter(mDoubleRow != null);
            addList(mLeftAdapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onLeftClick(mLeftAdapter.getItem(position));
                }
            });
            if (mDoubleRow != null) {
                mRightAdapter = new ItemAdapter(false);
                addList(mRightAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        onRightClick(mRightAdapter.getItem(position));
                    }
                });
            }
        }
        mSingleSelected = null;
        for (DropdownItemObject item : mSingleList) {
            if (item.getId() == mSingleSelectId) {
                mSingleSelected = item;
                break;
            }
        }
        mDoubleSelected = null;
        for (DropdownItemObject item : childrenOf(mSingleSelected)) {
            if (item.getId() == mDoubleSelectId) {
                mDoubleSelected = item;
                break;
            }
        }
        mLeftAdapter.setItems(mSingleList, mSingleSelected);
        if (mRightAdapter != null) {
            mRightAdapter.setItems(childrenOf(mSingleSelected), mDoubleSelected);
        }
        DropdownItemObject shown = mDoubleSelected != null ? mDoubleSelected : mSingleSelected;
        if (mButton != null && shown != null) {
            mButton.setText(shown.getValue());
        }
    }

    private void addList(ItemAdapter adapter, AdapterView.OnItemClickListener listener) {
        ListView listView = new ListView(getContext());
        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        if (adapter.mIsParentList) {
            listView.setBackgroundColor(COLOR_LEFT_BG);
        }
        addView(listView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private void onLeftClick(DropdownItemObject item) {
        mSingleSelected = item;
        mSingleSelectId = item.getId();
        mLeftAdapter.setItems(mSingleList, item);
        if (mDoubleRow == null) {
            if (mButton != null) {
                mButton.setText(item.getValue());
            }
            close();
            if (mSingleRow != null) {
                mSingleRow.onSingleChanged(item);
            }
            return;
        }
        // The right list now shows this parent's children; the panel stays open.
        mRightAdapter.setItems(childrenOf(item), mDoubleSelected);
        if (mDoubleRow instanceof DropdownI.SingleRow) {
            ((DropdownI.SingleRow) mDoubleRow).onDoubleSingleChanged(item);
        }
    }

    private void onRightClick(DropdownItemObject item) {
        mDoubleSelected = item;
        mDoubleSelectId = item.getId();
        mRightAdapter.setItems(childrenOf(mSingleSelected), item);
        if (mButton != null) {
            mButton.setText(item.getValue());
        }
        close();
        mDoubleRow.onDoubleChanged(item);
    }

    private List<DropdownItemObject> childrenOf(DropdownItemObject parent) {
        List<DropdownItemObject> children = new ArrayList<>();
        if (parent != null) {
            for (DropdownItemObject item : mDoubleList) {
                if (item.getParentId() == parent.getId()) {
                    children.add(item);
                }
            }
        }
        return children;
    }

    private void open() {
        hideCurrent();
        setVisibility(VISIBLE);
        if (mMask != null) {
            mMask.setVisibility(VISIBLE);
        }
        if (mButton != null) {
            mButton.setChecked(true);
        }
        sCurrent = new WeakReference<>(this);
    }

    private void close() {
        setVisibility(GONE);
        if (mMask != null) {
            mMask.setVisibility(GONE);
        }
        if (mButton != null) {
            mButton.setChecked(false);
        }
        if (sCurrent != null && sCurrent.get() == this) {
            sCurrent = null;
        }
    }

    /**
     * An open panel takes at most two thirds of the screen height; longer lists scroll.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int max = getResources().getDisplayMetrics().heightPixels * 2 / 3;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                max = Math.min(max, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Rows of item texts; the selected row is in the theme colour, and in a parent list it also
     * stands out in white from the grey list.
     */
    private static class ItemAdapter extends BaseAdapter {

        private final boolean mIsParentList;
        private List<DropdownItemObject> mItems = new ArrayList<>();
        private DropdownItemObject mSelected;

        ItemAdapter(boolean isParentList) {
            mIsParentList = isParentList;
        }

        void setItems(List<DropdownItemObject> items, DropdownItemObject selected) {
            mItems = items;
            mSelected = selected;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public DropdownItemObject getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) convertView;
            if (view == null) {
                view = new TextView(parent.getContext());
                int padding = dp(parent, 16);
                view.setPadding(padding, 0, padding, 0);
                view.setMinHeight(dp(parent, 44));
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            DropdownItemObject item = mItems.get(position);
            boolean selected = item == mSelected;
            view.setText(item.getText());
            view.setTextColor(selected ? COLOR_SELECTED : COLOR_TEXT);
            view.setBackgroundColor(mIsParentList && selected ? Color.WHITE : Color.TRANSPARENT);
            return view;
        }

        private static int dp(View view, float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    view.getResources().getDisplayMetrics());
        }
    }
}
