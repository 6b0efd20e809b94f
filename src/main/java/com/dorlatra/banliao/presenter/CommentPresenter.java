/*
 * Handles the comment-detail screen's server calls: paging sub-comments, fetching one comment,
 * posting, replying to and deleting a sub-comment. Each success callback acts only when the body
 * code is 0, and then passes the first data element, or the page, to the view. When code is 0 but
 * the data list is empty, the post, reply and delete paths toast the server message instead. The
 * constructor starts the helper, and handle turns event CODE_5 into showEmpty on the view.
 */
package com.dorlatra.banliao.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.CommentBean;
import com.dorlatra.banliao.bean.LstSubCommentsBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.CommentContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.event.EventCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CommentPresenter extends BasePresenter<CommentContract.CommentView> implements CommentContract.CommentPresenter {

    @Inject
    public CommentPresenter() {
        // The helper is started as soon as dagger builds the presenter.
        startHelper();
    }

    /*
    获取子评论
     */
    @Override
    public void loadSubComments(int commendId, final int page, int pageNum) {
        // The page number is treated as 1-based below: page 1 is the first page and anything
        // higher is a later page.
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        params.put("pageCount", String.valueOf(pageNum));
        HttpUtil.getWithParams(context, ApiUrls.findSubCommentsUrl + commendId, params, new JsonCallback<BaseResponse<ArrayList<LstSubCommentsBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<LstSubCommentsBean>>> response) {
                if(response.body() != null && response.body().getCode() == 0) {
                    ArrayList<LstSubCommentsBean> subCommentList = response.body().getData();
                    if(subCommentList != null && subCommentList.size() > 0) {
                        // The flag is true only for page 1, so the view can tell a first page from
                        // later ones.
                        view.showSubComments(subCommentList, page == 1);
                        // More pages are assumed only when exactly 10 items arrive, whatever
                        // pageNum was: 10 items gives true, 7 gives false.
                        view.onHasMore(subCommentList.size() == 10);
                    } else {
                        // An empty first page sends nothing to the view. An empty later page ends
                        // paging with onHasMore(false).
                        if(page > 1) {
                            view.onHasMore(false);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<LstSubCommentsBean>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void loadCommentList(int commentId) {
        // The id is appended directly to the URL. Only the first returned CommentBean is shown,
        // and an empty list is ignored.
        HttpUtil.get(context, ApiUrls.getCommentInfoByIdUrl + commentId, new JsonCallback<BaseResponse<ArrayList<CommentBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<CommentBean>>> response) {
                if(response.body() != null && response.body().getCode() == 0) {
                    ArrayList<CommentBean> commentList = response.body().getData();
                    if(commentList != null && commentList.size() > 0) {
                        view.showComment(commentList.get(0));
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<CommentBean>>> response) {
                super.onError(response);
            }
        });
    }

    /*
    发表评论
     */
    @Override
    public void postComment(int msgId, int userId, int commentId, String commentContent) {
        Map<String, String> params = new HashMap<>();
        // The body's msgId key carries userId, while the msgId argument goes into the URL. For
        // userId 7 and commentId 3 the body holds msgId "7" and commentId "3".
        params.put("msgId", String.valueOf(userId));
        params.put("commentId", String.valueOf(commentId));
        params.put("content", commentContent);
        // Gson turns the string map into a flat JSON object whose values are all strings.
        String json = new Gson().toJson(params);
        HttpUtil.postJson(context, ApiUrls.sendSubCommentUrl + msgId, json, new JsonCallback<BaseResponse<ArrayList<LstSubCommentsBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<LstSubCommentsBean>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<LstSubCommentsBean> subcommentList = response.body().getData();
                    if (subcommentList != null && subcommentList.size() > 0) {
                        view.showSubComment(subcommentList.get(0));
                    } else {
                        if (response.body() != null) {
                            ToastUtils.showToast(context, response.body().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<LstSubCommentsBean>>> response) {
                super.onError(response);
            }
        });
    }

    /*
    对评论回复
     */
    @Override
    public void replyComment(int msgId, int commentId, int subCommentId, int replyUserId, String commentContent, String toUserNickName) {
        Map<String, String> params = new HashMap<>();
        // Here the body's msgId holds subCommentId and commentId holds replyUserId.
        params.put("msgId", String.valueOf(subCommentId));
        params.put("commentId", String.valueOf(replyUserId));
        params.put("content", commentContent);
        String json = new Gson().toJson(params);
        // The ids are joined with no separator: msgId 12 and commentId 3 give replySubCommentUrl +
        // "123".
        HttpUtil.postJson(context, ApiUrls.replySubCommentUrl + msgId + "" + commentId, json, new JsonCallback<BaseResponse<ArrayList<LstSubCommentsBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<LstSubCommentsBean>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<LstSubCommentsBean> subcommentList = response.body().getData();
                    if (subcommentList != null && subcommentList.size() > 0) {
                        // The nickname comes from the argument and is set locally before the view
                        // sees the reply.
                        subcommentList.get(0).setToUserNickName(toUserNickName);
                        view.showSubCommentReplied(subcommentList.get(0));
                    } else {
                        if (response.body() != null) {
                            ToastUtils.showToast(context, response.body().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<LstSubCommentsBean>>> response) {
                super.onError(response);
            }
        });
    }

    /*
    删除评论
     */
    @Override
    public void deleteComment(int msgId, int commentId, int subCommentId) {
        // The three ids are concatenated with nothing between them: 12, 3 and 45 give
        // deleteSubCommentUrl + "12345". The body is empty.
        HttpUtil.postJson(context, ApiUrls.deleteSubCommentUrl + msgId + "" + commentId + "" + subCommentId, "", new JsonCallback<BaseResponse<ArrayList<Integer>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<Integer>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<Integer> deleteList = response.body().getData();
                    if (deleteList != null && deleteList.size() > 0) {
                        view.showDeleted(deleteList.get(0));
                    } else {
                        if (response.body() != null) {
                            ToastUtils.showToast(context, response.body().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<Integer>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void handle(int what, Object data) {
        // Base handling runs first; this class adds only the CODE_5 case.
        super.handle(what, data);
        if(what == EventCode.CODE_5) {
            view.showEmpty();
        }
    }
}
