package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.SearchUserBean;

import java.util.List;

/**
 * 用户搜索页契约类
 * <p>
 * 用途：用于搜索用户的契约接口
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface SearchUserContract {

    /**
     * 搜索用户View接口
     */
    interface SearchUserView extends MvpView {
        /**
         * 显示搜索结果
         *
         * @param list 搜索到的用户列表数据
         */
        void showSearchResult(List<SearchUserBean> list);
    }

    /**
     * 搜索用户Presenter接口
     */
    interface SearchUserPresenter extends MvpPresenter<SearchUserView> {
        /**
         * 根据关键词搜索用户
         *
         * @param nameKey 搜索关键词
         */
        void searchUser(String nameKey);
    }
}
