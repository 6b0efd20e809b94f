/*
 * Backs the detail screen of one posted item. It loads the item and its paged comments, posts
 * comments and replies, deletes a comment, and sends follow, upvote and greeting requests to the
 * author. Each action is one HTTP request whose callback first checks that a view is attached and
 * treats code 0 as success. On success it usually takes the first entry of the returned list and
 * passes it to a dedicated view method. Other codes show the server message, and transport errors
 * hide the loading indicator. The constructor starts the base helper, and handle empties the
 * detail view on event code 5.
 */
package com.dorlatra.banliao.presenter;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.base.BasePresenter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.CommentBean;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.bean.LstSubCommentsBean;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.contract.DynamicDetailContract;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.event.EventCode;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class DynamicDetailsPresenter extends BasePresenter<DynamicDetailContract.DynamicDetailView> {

    @Inject
    public DynamicDetailsPresenter() {
        startHelper();
    }

    @Override
    public void handle(int type, Object o) {
        // The base class handles every event first; the view check below guards only this
        // presenter's own reaction.
        super.handle(type, o);
        // 5: VIP was opened (VipActivity and the other pay screens)
        if (type == EventCode.CODE_5 && view != null) {
            view.showDynamicEmpty();
        }
    }

    public void loadDynamic(int msgId, final int size) {
        // The message id is appended straight to the base URL, with no separator added here.
        HttpUtil.get(context, ApiUrls.getMessageInfoByIdUrl + msgId, new JsonCallback<BaseResponse<ArrayList<DynamicBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<DynamicBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<DynamicBean> dynamics = response.body().getData();
                    // A success with no usable first entry is not treated as an error; it switches
                    // the view to its shared state instead of showing the item.
                    if (dynamics != null && dynamics.size() > 0 && dynamics.get(0) != null) {
                        view.showDynamic(dynamics.get(0));
                    } else {
                        view.showShared();
                    }
                } else if (response.body() != null) {
                    // Rejections here go to showDynamicError rather than showMessage, unlike the
                    // other requests in this presenter.
                    view.showDynamicError(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<DynamicBean>>> response) {
                // super.onError runs first, so the shared JSON callback's error handling always
                // happens before the view is touched.
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void loadComments(int msgId, int page, final int size) {
        // page and size are sent as strings under pageIndex and pageCount.
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        params.put("pageCount", String.valueOf(size));
        HttpUtil.getWithParams(context, ApiUrls.findCommentsUrl + msgId, params, new JsonCallback<BaseResponse<ArrayList<CommentBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<CommentBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<CommentBean> comments = response.body().getData();
                    // A null list shows nothing. An empty list is still passed to the view, and
                    // then ends paging.
                    if (comments != null) {
                        view.showDynamicComments(comments);
                        // A full page means more may follow. With size 20, a reply of 20 comments
                        // reports more, while 19 or 0 reports the end. An exactly full last page
                        // reports more once, and the next, empty request ends it.
                        view.onHasMore(comments.size() == size);
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<CommentBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void sendComment(int userId, int msgId, String content) {
        Map<String, String> params = new HashMap<>();
        // The comment text is wrapped as a one-field JSON object, for example {"content":"hi"},
        // and Gson escapes the text.
        params.put("content", content);
        String json = new Gson().toJson(params);
        // The path carries the user id and the item id as userId/msgId.
        HttpUtil.postJson(context, ApiUrls.sendCommentUrl + userId + "/" + msgId, json, new JsonCallback<BaseResponse<ArrayList<CommentBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<CommentBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<CommentBean> comments = response.body().getData();
                    if (comments != null && comments.size() > 0 && comments.get(0) != null) {
                        // Only the first returned comment is added to the view; a null or empty
                        // list shows nothing.
                        view.showDynamicComment(comments.get(0));
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<CommentBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void replyComment(int userId, int msgId, int commentId, String content) {
        // The item id and parent comment id go into the body as strings, while the user id goes
        // into the path.
        Map<String, String> params = new HashMap<>();
        params.put("msgId", String.valueOf(msgId));
        params.put("commentId", String.valueOf(commentId));
        params.put("content", content);
        String json = new Gson().toJson(params);
        HttpUtil.postJson(context, ApiUrls.sendSubCommentUrl + userId, json, new JsonCallback<BaseResponse<ArrayList<LstSubCommentsBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<LstSubCommentsBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<LstSubCommentsBean> subComments = response.body().getData();
                    if (subComments != null && subComments.size() > 0 && subComments.get(0) != null) {
                        view.showDynamicSubComment(subComments.get(0));
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<LstSubCommentsBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void replySubComment(int msgId, int commentId, int subCommentId, int replyUserId, String content, String toUserNickName) {
        Map<String, String> params = new HashMap<>();
        params.put("msgId", String.valueOf(subCommentId));
        params.put("commentId", String.valueOf(replyUserId));
        params.put("content", content);
        String json = new Gson().toJson(params);
        HttpUtil.postJson(context, ApiUrls.replySubCommentUrl + msgId + "" + commentId, json, new JsonCallback<BaseResponse<ArrayList<LstSubCommentsBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<LstSubCommentsBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<LstSubCommentsBean> subComments = response.body().getData();
                    if (subComments != null && subComments.size() > 0 && subComments.get(0) != null) {
                        // The caller's nickname is written onto the returned reply before it is
                        // shown, so the view always receives the name the caller passed.
                        subComments.get(0).setToUserNickName(toUserNickName);
                        view.showSubCommentReplied(subComments.get(0));
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<LstSubCommentsBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void deleteComment(int msgId, int commentId) {
        // The body is an empty string rather than "{}"; the ids form the path as msgId/commentId.
        HttpUtil.postJson(context, ApiUrls.deleteCommentUrl + msgId + "/" + commentId, "", new JsonCallback<BaseResponse<ArrayList<Integer>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<Integer>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<Integer> counts = response.body().getData();
                    if (counts != null && counts.size() > 0 && counts.get(0) != null) {
                        // The first list entry is the count passed to showDeletedCount; a null
                        // entry shows nothing.
                        view.showDeletedCount(counts.get(0));
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<Integer>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void followUser(int userId, int follow) {
        // follow == 1 selects the cancel URL, and any other value selects the follow URL. The view
        // is told only which user id was affected, not the resulting state.
        HttpUtil.postJson(context, (follow == 1 ? ApiUrls.cancelFollowUrl : ApiUrls.followUrl + "/") + userId, "{}", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    view.showFollowToggled(userId);
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void giveUpvote(int userId, int msgId, int upvote) {
        HttpUtil.postJson(context, (upvote == 1 ? ApiUrls.downvoteMessageUrl : ApiUrls.upvoteMessageUrl) + userId + "/" + msgId, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    // The view is told only that the request succeeded; no count or new state is
                    // read from the server.
                    view.showUpvoteToggled();
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void sayHello(DynamicBean dynamic) {
        // Only the author's user id goes into the request. The item's hx name is kept for the
        // callback, which passes it to the view along with the first returned record.
        HttpUtil.postJson(context, ApiUrls.sayHelloUrl + dynamic.getUserId(), "{}", new JsonCallback<BaseResponse<ArrayList<SayHellowBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<SayHellowBean>>> response) {
                if (view == null) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<SayHellowBean> beans = response.body().getData();
                    if (beans != null && beans.size() > 0 && beans.get(0) != null) {
                        view.showGreetingSent(beans.get(0), dynamic.getHxName());
                    }
                } else if (response.body() != null) {
                    view.showMessage(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<SayHellowBean>>> response) {
                super.onError(response);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }
}
