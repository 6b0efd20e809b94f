package com.dorlatra.banliao.contract;

import com.dorlatra.banliao.base.MvpPresenter;
import com.dorlatra.banliao.base.MvpView;
import com.dorlatra.banliao.bean.CommentBean;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.bean.LstSubCommentsBean;
import com.dorlatra.banliao.bean.SayHellowBean;

import java.util.ArrayList;

/**
 * 动态详情页面契约类
 * <p>
 * 用于动态详情页面的数据获取和操作契约
 *
 * @see MvpView MVP基础View接口
 * @see MvpPresenter MVP基础Presenter接口
 */
public interface DynamicDetailContract {

    /**
     * 动态详情View接口（用于UI操作）
     */
    interface DynamicDetailView extends MvpView {
        /**
         * 显示动态评论列表
         *
         * @param comments 评论列表
         */
        void showDynamicComments(ArrayList<CommentBean> comments);

        /**
         * 显示动态评论
         *
         * @param comment 评论Bean
         */
        void showDynamicComment(CommentBean comment);

        /**
         * 显示动态详情
         *
         * @param dynamicBean 动态详情Bean
         */
        void showDynamic(DynamicBean dynamicBean);

        /**
         * 显示动态子评论
         *
         * @param subComment 子评论Bean
         */
        void showDynamicSubComment(LstSubCommentsBean subComment);

        /**
         * 显示打招呼结果
         *
         * @param greeting 打招呼语句Bean
         * @param message  附带文本
         */
        void showGreetingSent(SayHellowBean greeting, String message);

        /**
         * 显示动态为空
         */
        void showDynamicEmpty();

        /**
         * 显示动态错误
         *
         * @param errorMsg 错误消息
         */
        void showDynamicError(String errorMsg);

        /**
         * 告知是否还有下一页
         *
         * @param hasMore 是否还有下一页
         */
        void onHasMore(boolean hasMore);

        /**
         * 显示关注状态已切换
         *
         * @param userId 被关注的用户ID
         */
        void showFollowToggled(int userId);

        /**
         * 显示回复成功的子评论
         *
         * @param subComment 子评论Bean
         */
        void showSubCommentReplied(LstSubCommentsBean subComment);

        /**
         * 显示删除数量
         *
         * @param count 删除数量
         */
        void showDeletedCount(int count);

        /**
         * 显示点赞状态已切换
         */
        void showUpvoteToggled();

        /**
         * 显示已分享
         */
        void showShared();
    }

    /**
     * 动态详情Presenter接口（用于业务逻辑处理）
     */
    interface DynamicDetailPresenter extends MvpPresenter<DynamicDetailView> {
        /**
         * 发送动态评论
         *
         * @param dynamicId 动态ID
         * @param targetId  目标ID
         * @param parentId  父评论ID
         * @param content   评论内容
         */
        void postDynamicComment(int dynamicId, int targetId, int parentId, String content);

        /**
         * 点赞动态评论
         *
         * @param commentId 评论ID
         * @param targetId  目标ID
         * @param value     其他参数
         */
        void likeDynamicComment(int commentId, int targetId, int value);

        /**
         * 回复动态评论
         *
         * @param key        参数
         * @param dynamicId  动态ID
         * @param userId     用户ID
         * @param parentId   父评论ID
         * @param content    回复内容
         * @param paUserName 回复人昵称
         */
        void replyDynamicComment(int key, int dynamicId, int userId, int parentId, String content, String paUserName);

        /**
         * 打招呼
         *
         * @param userId  用户ID
         * @param type    类型
         * @param content 内容
         */
        void sendGreeting(int userId, int type, String content);

        /**
         * 删除动态评论
         *
         * @param targetId  评论ID
         * @param dynamicId 动态ID
         */
        void deleteDynamicComment(int targetId, int dynamicId);

        /**
         * 举报动态评论
         *
         * @param targetId  评论ID
         * @param dynamicId 动态ID
         * @param type      举报类型
         */
        void reportDynamicComment(int targetId, int dynamicId, int type);

        /**
         * 收藏动态
         *
         * @param dynamicId 动态ID
         * @param type      收藏类型
         */
        void collectDynamic(int dynamicId, int type);

        /**
         * 分享动态
         *
         * @param dynamicId 动态ID
         * @param type      分享类型
         */
        void shareDynamic(int dynamicId, int type);

        /**
         * 更新动态
         *
         * @param dynamicBean 动态数据
         */
        void updateDynamic(DynamicBean dynamicBean);
    }
}
