/*
 * Loads the list of sub-columns under one column code and keeps each returned entry as a Column at
 * the position the loader reports. queryColumnList resets the list and loader and starts a
 * request, and ColumnListLoader builds that request from the constructor's settings. As results
 * arrive, onUpdateResult fills mColumnList and mTotalCount, and onFirstPageDataReady moves
 * mAllDataReady to 2 and calls the return listener. getColumnList only hands out the list in that
 * state. showColumn routes a view holder through the loader back to OnColumnShowListener.
 */
package com.talletia.servicesdk.column;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;
import com.talletia.servicesdk.comm.SDKUtil;
import com.talletia.servicesdk.consttype.ColumnListSortType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 栏目列表类
 */
public class ColumnList {

    /**
     * 日志输出标识
     */
    private static final String LOG_TAG = "ColumnList";

    /**
     * 栏目列表数据总数
     */
    private int mTotalCount = 0;

    /**
     * 列表数据
     */
    private List<Column> mColumnList;

    /**
     * 指定的栏目码
     */
    private String ColumnCode;

    /**
     * 层级
     */
    private int ColumnLevel;

    /**
     * 是否筛选
     */
    private boolean isFilter;

    /**
     * 获取栏目列表加载类
     */
    private ColumnListLoader mColumnListLoader;

    /**
     * 栏目列表获取返回数据接口
     */
    private OnColumnListReturnListener mColumnListReturnListener;

    /**
     * 显示Viewholder接口
     */
    private OnColumnShowListener mOnColumnShowListener;

    /**
     * 数据状态：0 未查询，1 查询中，2 首页数据已返回
     */
    private int mAllDataReady = 0;

    /**
     * 排序方式, sent as "sorttype"
     */
    private ColumnListSortType mSortType;

    /**
     * 查询栏目列表参数接口
     */
    public interface OnColumnListReturnListener {

        /**
         * 回调方法
         * 
         * @param errorcode
         *            错误码
         * @param errormsg
         *            错误描述
         */
        void onColumnListReturn(String errorcode, String errormsg);

    }

    /**
     * 指定栏目码，指定层级构造方法
     * 
     * @param strColumnCode
     *            栏目码
     * @param iColumnLevel
     *            栏目层级
     * @param bIsFilter
     *            过滤标识
     * @param SortType
     *            排序标识
     */
    public ColumnList(String strColumnCode, int iColumnLevel, boolean bIsFilter,
            ColumnListSortType SortType) {

        this.ColumnCode = strColumnCode;
        this.ColumnLevel = iColumnLevel;
        this.isFilter = bIsFilter;
        // The sort type must be non-null because getRequest calls getIntValue on it for every
        // request.
        this.mSortType = SortType;

        // The loader uses the same response field names as a single Column, so each result map can
        // be passed straight to the Column map constructor.
        this.mColumnListLoader = new ColumnListLoader(Column.getRspFields());
        this.mColumnList = new ArrayList<Column>();

    }

    /**
     * 查询栏目列表
     * 
     * @param onColumnListReturnListener
     *            栏目列表返回接口
     */
    public void queryColumnList(OnColumnListReturnListener onColumnListReturnListener) {

        this.mColumnListReturnListener = onColumnListReturnListener;

        if (null != mColumnList) {
            // Entries from an earlier query are dropped so positions from the new query are not
            // mixed with stale ones.
            mColumnList.clear();
        }

        this.mColumnListLoader.clear();

        this.mColumnListLoader.prepareAllData();

        // State 1 is what lets onFirstPageDataReady move to 2; that method leaves any other value
        // unchanged.
        this.mAllDataReady = 1;
    }

    /**
     * 获取第iPostion个栏目
     * 
     * @param iPostion
     *            栏目在列表中的位置
     * @return 栏目
     */
    public Column getColumn(int iPostion) {

        // A position at or past the loaded size but below the reported total is not loaded yet, so
        // null is returned. For example, with 10 loaded and a total of 50, position 20 gives null.
        if (iPostion >= mColumnList.size() && iPostion < mTotalCount) {
            return null;
        }
        // This can also be null when the slot is a padding entry added by onUpdateResult.
        return mColumnList.get(iPostion);
    }

    /**
     * 获取总条数
     * 
     * @return 总条数
     */
    public int getTotalCount() {
        return mTotalCount;
    }

    /**
     * 获取栏目列表
     * 
     * @return 栏目列表
     */
    public List<Column> getColumnList() {
        // The list is only returned once the first page has come back after queryColumnList;
        // before that the caller gets null.
        if ((null != mColumnList) && (2 == mAllDataReady)) {
            return mColumnList;
        } else {
            LogEx.w(LOG_TAG, "mColumnList is null");
            return null;
        }
    }

    /**
     * 设置栏目列表
     * 
     * @param ColumnList
     *            栏目列表
     */
    public void setColumnList(List<Column> ColumnList) {
        mColumnList = ColumnList;
    }

    /**
     * 栏目列表显示View
     * 
     * @param iPostion
     *            栏目位置
     * @param viewHolder
     *            ViewHolder布局
     * @param onColumnShowListener
     *            显示Viewholder接口
     */
    public void showColumn(int iPostion, CommonViewHolder viewHolder,
            OnColumnShowListener onColumnShowListener) {
        mOnColumnShowListener = onColumnShowListener;
        // The loader fetches or reuses the item at this position and later calls showView with the
        // holder, which then calls the listener stored above.
        mColumnListLoader.getData(iPostion, viewHolder);
    }

    /**
     * 取消回调
     */
    public void cancelCallBack() {
        // Both callbacks are checked for null before use, so clearing them stops further
        // notifications without stopping the loader.
        mColumnListReturnListener = null;
        mOnColumnShowListener = null;
    }

    /**
     * showColumn回调接口
     */
    public interface OnColumnShowListener {

        /**
         * 显示栏目
         * 
         * @param column
         *            栏目
         * @param viewHolder
         *            ViewHolder布局
         */
        void onShowColumn(Column column, CommonViewHolder viewHolder);
    }

    /**
     * 栏目列表加载类
     * 
     */
    public class ColumnListLoader extends CommonListDataLoader {

        public ColumnListLoader(List<String> listResultFields) {
            super(listResultFields);
        }

        @Override
        public BaseRequest getRequest() {

            BaseRequest request = new BaseRequest();
            request.setPageNum(1);

            // A level of zero or less requests the whole column list with code 1502; a positive
            // level uses code 1500.
            if (0 >= ColumnLevel) { // 未指定层级时，获取完整栏目列表
                request.setMsgCode(1502);
            } else { // 指定层级
                request.setMsgCode(1500);
            }

            Map<String, String> mapParams = request.getRequestParamsMap();

            if (null != mapParams) {
                mapParams.clear();
                // 通过栏目编码来获取当前栏目下的下级栏目列表
                mapParams.put("columncode", ColumnCode);
                mapParams.put("isfilter", SDKUtil.BooleanToString(isFilter));
                // The sort type is sent as its integer value.
                mapParams.put("sorttype", String.valueOf(mSortType.getIntValue()));

                // columnlevel is only sent with the level-based request, matching the choice of
                // message code above.
                if (0 < ColumnLevel) {
                    // 当层级大于零时添加此参数
                    mapParams.put("columnlevel", String.valueOf(ColumnLevel));
                }

            }

            return request;
        }

        @Override
        public void onFirstPageDataReady(int iErrorCode, String strErrorMsg) {

            if (1 == mAllDataReady) {
                mAllDataReady = 2;
            }
            // The error code and message are passed through as strings even when the request
            // failed.
            if (null != mColumnListReturnListener) {

                /* 通知全部数据已经准备好，可以被 getter 使用了 */
                mColumnListReturnListener.onColumnListReturn(String.valueOf(iErrorCode), strErrorMsg);

            }
        }

        @Override
        public void resetView(CommonViewHolder arg0) {

        }

        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult) {
            LogEx.d("CommonListDataLoader", "update data.");
            if (mapResult != null) {
                try {
                    // If totalcount is missing or not a number, the exception is printed and the
                    // previous total is kept.
                    mTotalCount = Integer.valueOf((String) mapResult.get("totalcount"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LogEx.d("CommonListDataLoader", "mTotalCount = " + mTotalCount);

                // 按返回数据的位置预留列表位置
                Column column = new Column(mapResult);

                if (iItemPos >= 0) {
                    // Nulls pad the list up to the reported position so items can arrive out of
                    // order. For example, with size 3 and position 5, nulls go into slots 3, 4 and
                    // 5, and slot 5 then gets the column.
                    while (mColumnList.size() <= iItemPos) {
                        mColumnList.add(null);
                    }
                    mColumnList.set(iItemPos, column);
                }

                // The base loader is still given the result after the Column is stored here.
                super.onUpdateResult(iItemPos, mapResult);
                LogEx.d("CommonListDataLoader", "update data end. ");
            }

        }

        @Override
        public void onUpdateResult(Map<String, Object> mapResult) {
            super.onUpdateResult(mapResult);

        }

        @Override
        public void showView(CommonViewHolder viewHolder, Map<String, Object> arg1) {

            // The column comes from the position stored in the holder and may be null if that slot
            // has not loaded yet.
            Column column = getColumn(viewHolder.m_iPosition);

            if (null != mOnColumnShowListener) {
                mOnColumnShowListener.onShowColumn(column, viewHolder);
            }
        }
    }
}
