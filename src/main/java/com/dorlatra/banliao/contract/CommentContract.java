package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.CommentBean;
import com.dorlatra.banliao.bean.LstSubCommentsBean;

import java.util.ArrayList;

/**
 * 评论页面契约类
 * <p>
 * 用于评论功能的数据获取和操作契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface CommentContract {

    /**
     * 评论View接口（用于UI操作）
     */
    interface CommentView extends MvpView {
        /**
         * 显示子评论列表
         *
         * @param list      子评论列表
         * @param isRefresh 是否为刷新加载（true=刷新，false=加载更多）
         */
        void showSubComments(ArrayList<LstSubCommentsBean> list, boolean isRefresh);

        /**
         * 显示评论
         *
         * @param comment 评论Bean
         */
        void showComment(CommentBean comment);

        /**
         * 显示子评论
         *
         * @param subComment 子评论Bean
         */
        void showSubComment(LstSubCommentsBean subComment);

        /**
         * 告知是否还有下一页
         *
         * @param hasMore 是否还有下一页
         */
        void onHasMore(boolean hasMore);

        /**
         * 显示空视图占位图
         */
        void showEmpty();

        /**
         * 显示删除成功
         *
         * @param position 参数
         */
        void showDeleted(int position);

        /**
         * 显示回复成功的子评论
         *
         * @param subComment 子评论Bean
         */
        void showSubCommentReplied(LstSubCommentsBean subComment);
    }

    /**
     * 评论Presenter接口（用于业务逻辑处理）
     */
    interface CommentPresenter extends MvpPresenter<CommentView> {
        /**
         * 发送评论
         *
         * @param targetId   目标ID
         * @param targetType 目标类型
         * @param parentId   父评论ID
         * @param content    评论内容
         */
        void postComment(int targetId, int targetType, int parentId, String content);

        /**
         * 加载子评论（分页）
         *
         * @param commentId 评论ID
         * @param page      页码
         * @param pageCount 每页条数
         */
        void loadSubComments(int commentId, int page, int pageCount);

        /**
         * 回复评论
         *
         * @param targetId    目标ID
         * @param targetType  目标类型
         * @param parentId    父评论ID
         * @param id          ID
         * @param content     回复内容
         * @param replyUserId 回复对象
         */
        void replyComment(int targetId, int targetType, int parentId, int id, String content, String replyUserId);

        /**
         * 删除评论
         *
         * @param commentId 评论ID
         * @param targetId  目标ID
         * @param value     其他参数
         */
        void deleteComment(int commentId, int targetId, int value);

        /**
         * 加载评论列表
         *
         * @param targetId 目标ID
         */
        void loadCommentList(int targetId);
    }
}
