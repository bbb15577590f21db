/*
 * Queries the sub-genres under a parent genre ID and caches them as Genre objects by position.
 * queryGenreList clears the cached list and the single inner loader, then starts loading and marks
 * a query as pending. The loader's getRequest builds the request with parentid. Its onUpdateResult
 * turns each returned row into a Genre at that row's position, and onFirstPageDataReady reports
 * the outcome to the return listener. showGenre asks the loader for one position, and the loader's
 * showView hands the cached Genre to the show listener. mAllDataReady means getGenreList hands out
 * the list only after the first page has come back following a query.
 */
package com.talletia.servicesdk.vod;

import com.talletia.iptvclient.android.androidsdk.common.LogEx;
import com.talletia.iptvclient.android.androidsdk.operation.common.BaseRequest;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonListDataLoader;
import com.talletia.iptvclient.android.androidsdk.uiframe.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取子流派信息请求
 *
 */
public class GenreList
{
    private static final String LOG_TAG = "GenreList";
    /**
     * 流派信息列表
     */
    private List<Genre> mGenreList;
    /**
     * 获取子流派信息请求的数据加载器
     */
    private GenreListLoader mGenreListLoader = null;
    /**
     * 获取子流派信息请求监听器
     */
    private OnGenreListReturnListener mOnGenreListReturnListener = null;
    /**
     * 流派信息展示监听器
     */
    private OnGenreShowListener mOnGenreShowListener = null;
    /**
     * 标识获取子流派信息，0-默认值，1-已发起查询，2-首页数据已返回
     */
    private int mAllDataReady = 0;
    /**
     * 此字段标识将要查询哪层的子流派Id
     */
    private String parentID;

    /**
     * 构造函数
     *
     * @param ParentID 父流派Id
     */
    public GenreList(String ParentID)
    {
        // The parent ID is read only when the loader builds a request, so setParentID can change
        // it later.
        parentID = ParentID;
        mGenreList = new ArrayList<Genre>();
        // One loader is built with the default fields and reused for every query; queryGenreList
        // clears it rather than replacing it.
        mGenreListLoader = new GenreListLoader(getDefaultResultFieldList());
    }

    /**
     * 实现<code>Result</code>类的列表.
     * 
     * @return 返回此方法定制的<code>Result</code>类的列表未达到允许用户自定义<code>Result</code>类的目的.
     *         由用户根据要求自己选择显示的结果字段<code>Result</code>.
     */
    public static List<String> getDefaultResultFieldList()
    {
        // A new list is built on each call, so changing the returned list does not affect loaders
        // already built.
        List<String> listFields = new ArrayList<String>();
        listFields.add("returncode");
        listFields.add("errormsg");
        listFields.add("genreid");
        listFields.add("genrename");
        listFields.add("genretype");
        listFields.add("totalcount");
        return listFields;
    }

    /**
     * 获取子流派信息.
     *
     * @param pListener 获取流派结果监听器.
     */
    public void queryGenreList(OnGenreListReturnListener pListener)
    {
        mOnGenreListReturnListener = pListener;
        // The cached genres and the loader's data are both cleared first, so positions from an
        // earlier query do not mix with the new one.
        if (null != mGenreList)
        {
            mGenreList.clear();
        }
        mGenreListLoader.clear();
        mGenreListLoader.prepareAllData();
        // State 1 marks a pending query. onFirstPageDataReady advances to 2 only from this state,
        // and getGenreList waits for state 2.
        mAllDataReady = 1;
    }

    /**
     * 根据位置获取子流派信息.
     *
     * @param iPosition 流派位置.
     * @return 流派信息.
     */
    public Genre getGerne(int iPosition)
    {
        Genre genre = null;
        // A position past the end gives null with a warning. A position inside the list can also
        // give null when that slot is still a placeholder that onUpdateResult has not filled.
        if (iPosition < mGenreList.size())
        {
            genre = mGenreList.get(iPosition);
        }
        else
        {
            LogEx.w(LOG_TAG, "mGenreList is null");
        }
        return genre;

    }

    /**
     * 显示流派信息.
     *
     * @param iPosition 流派信息位置.
     * @param viewHolder 展示流派信息的视图.
     * @param pListener 展示流派信息的监听器.
     */
    public void showGenre(int iPosition, CommonViewHolder viewHolder, OnGenreShowListener pListener)
    {
        // Only one show listener is kept, so the latest call's listener is the one showView uses
        // for whatever position the loader shows next.
        mOnGenreShowListener = pListener;
        mGenreListLoader.getData(iPosition, viewHolder);
    }

    /**
     * 在保证所有流派信息返回的情况下获取流派列表.
     * 
     * @return 返回流派列表.
     */
    public List<Genre> getGenreList()
    {
        // Returns null before any query and while a query is pending (state 0 or 1), even if some
        // entries have already arrived.
        if (null != this.mGenreList && mAllDataReady == 2)
        {
            return this.mGenreList;
        }
        else
        {
            LogEx.w(LOG_TAG, "mGenreList is null");
            return null;
        }
    }

    /**
     * 获取流派总数目.
     * @return 流派总数目.
     */
    public int getTotalCount()
    {
        // The count comes from the loader, not from the cached list, whose size follows the
        // server's totalcount placeholders.
        return null != mGenreListLoader ? mGenreListLoader.getCount() : 0;
    }

    /**
     * 实现获取子流派信息的数据加载器.
     *
     */
    public class GenreListLoader extends CommonListDataLoader
    {
        /**
         * 构造函数
         *
         * @param listResultFields 查询结果字段列表.
         */
        public GenreListLoader(List<String> listResultFields)
        {
            super(listResultFields);
        }

        /**
         * 重载父类的方法来生成IPTV客户端请求的请求消息.
         *
         * @return <code>BaseRequest</code>类型的请求消息.
         */
        @Override
        public BaseRequest getRequest()
        {
            LogEx.d("CommonListDataLoader", "GenreListLoader start");

            BaseRequest request = new BaseRequest();
            // The parameter map is cleared first, so the request carries only parentid and nothing
            // left from an earlier build.
            request.setMsgCode(1524);
            Map<String, String> mapParams = request.getRequestParamsMap();
            if (null != mapParams)
            {
                mapParams.clear();
                mapParams.put("parentid", parentID);
            }
            return request;
        }

        /**
         * 首页数据返回，更新列表界面
         *
         * @param iErrorCode 网络侧返回的错误代码.
         * @param strErrorMsg 网络侧报错的错误信息.
         */
        @Override
        public void onFirstPageDataReady(int iErrorCode, String strErrorMsg)
        {
            // The state moves to 2 only from 1, so a first-page callback without a prior
            // queryGenreList leaves getGenreList returning null. The return listener is called in
            // either case, with whatever error code arrived.
            if (1 == mAllDataReady)
            {
                mAllDataReady = 2;
            }
            if (null != mOnGenreListReturnListener)
            {
                mOnGenreListReturnListener.onGenreListReturn(iErrorCode, strErrorMsg);
            }
        }

        /**
         * 重置视图
         *
         * @param viewHolder 流派展示视图.
         */
        @Override
        public void resetView(CommonViewHolder viewHolder)
        {
        }

        /**
         * 显示流派信息.
         *
         * @param viewHolder 流派展示视图.
         * @param mapResult 响应的结果.
         */
        @Override
        public void showView(CommonViewHolder viewHolder, Map<String, Object> mapResult)
        {
            if (null == mapResult)
            {
                LogEx.w("CommonListDataLoader", "mapResult is null");
            }
            // The Genre comes from the cached list and is not built from mapResult. A null
            // placeholder slot or an out-of-range position gives no callback.
            if (mGenreList.size() > viewHolder.m_iPosition)
            {
                Genre genre = mGenreList.get(viewHolder.m_iPosition);
                if(null != genre && null != mOnGenreShowListener) {
                    mOnGenreShowListener.onShowGenre(genre, viewHolder);
                }
            }
        }

        /**
         * 以键值对的方式更新流派信息.
         *
         * @param iItemPos 流派信息的位置.
         * @param mapResult 返回的响应的键值对.
         */
        @Override
        public void onUpdateResult(int iItemPos, Map<String, Object> mapResult)
        {
            if (null == mapResult)
            {
                LogEx.d("CommonListDataLoader", "mapresult is null");
            }
            LogEx.d("CommonListDataLoader", "mGenreList " + (String) mapResult.get("totalcount"));
            int mcount = 0;
            // If totalcount is missing or not a number, parsing fails, mcount stays 0 and no slots
            // are created.
            String strCount = (String) mapResult.get("totalcount");
            try
            {
                mcount = Integer.parseInt(strCount);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            LogEx.d("CommonListDataLoader", "mGenreList " + mcount);
            // On the first update the list is padded with totalcount null slots, so set() can
            // place each item at its own position in any arrival order. Example: totalcount "5"
            // gives five nulls, and an update for position 3 fills only slot 3.
            if (0 >= mGenreList.size())
            {
                for (int i = 0; i < mcount; i++)
                {
                    mGenreList.add(null);
                }
            }

            Genre genre = new Genre(mapResult);
            // With no slots (count 0 or unparsable), the Genre is built but not stored.
            if (mGenreList.size() > 0)
            {
                mGenreList.set(iItemPos, genre);
            }
            // The base class still receives the raw row after the Genre has been cached.
            super.onUpdateResult(iItemPos, mapResult);
        }
    }

    /**
     * 请求响应成功监听器.
     *
     */
    public interface OnGenreListReturnListener
    {
        /**
         *  请求响应成功返回的方法
         *
         * @param errCode  请求响应的错误代码
         * @param strErrorMsg 请求响应的错误信息
         */
        public void onGenreListReturn(int errCode, String strErrorMsg);
    }

    /**
     * 流派信息监听器.
     *
     */
    public interface OnGenreShowListener
    {
        /**
         * 获取流派信息的方法
         *
         * @param genre 流派实体.
         * @param viewHolder 流派展示视图.
         */
        void onShowGenre(Genre genre, CommonViewHolder viewHolder);
    }

    /**
     * 获取该流派Id
     * @return 流派Id.
     */
    public String getParentID()
    {
        return parentID;
    }

    /**
     * 设置流派Id.
     * @param parendID 父流派Id.
     */
    public void setParentID(String parendID)
    {
        // The new ID takes effect the next time the loader builds a request.
        parentID = parendID;
    }
}
