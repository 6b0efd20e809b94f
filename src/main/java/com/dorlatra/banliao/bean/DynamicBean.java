/*
 * Feed post with author fields, content, a picture list, counters, an optional topic and inline
 * comments. It is Serializable, and so are the nested CommentBean and HotTopicBean, so a whole
 * post can go into a Bundle. Only follow, upvote, upvoteNum and commentNum have setters, so
 * callers can change those in place without building a new bean.
 */
package com.dorlatra.banliao.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DynamicBean implements Serializable {
    private int userId;
    private String hxName;
    private int follow;
    private int type;
    private ArrayList<String> arrPics;
    private String subject;
    private String content;
    private String nickName;
    /**
     * createdDate and dateStr are both kept as text, and nothing here parses either one.
     */
    private String createdDate;
    private String headPicUrl;
    private int sex;
    /**
     * upvote and upvoteNum are separate ints with separate setters, so a caller that changes one
     * must update the other itself.
     */
    private int upvote;
    private int upvoteNum;
    private int commentNum;
    private int id;
    private int subjectId;
    private int forbidComment;
    private String age;
    private String dateStr;
    private int vip;
    /**
     * Holds CommentBean objects that each carry their own reply list, so serializing a post writes
     * the whole comment tree.
     */
    private ArrayList<CommentBean> lstComments;
    private int showType;
    /**
     * topic is a HotTopicBean, separate from the subject string and the int subjectId.
     */
    private HotTopicBean topic;

    public int getUserId() {
        return userId;
    }

    public String getHxName() {
        return hxName;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getType() {
        return type;
    }

    public ArrayList<String> getArrPics() {
        return arrPics;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public int getSex() {
        return sex;
    }

    public int getUpvote() {
        return upvote;
    }

    public void setUpvote(int upvote) {
        this.upvote = upvote;
    }

    public int getUpvoteNum() {
        return upvoteNum;
    }

    public void setUpvoteNum(int upvoteNum) {
        this.upvoteNum = upvoteNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getId() {
        return id;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getForbidComment() {
        return forbidComment;
    }

    public String getAge() {
        return age;
    }

    public String getDateStr() {
        return dateStr;
    }

    public int getVip() {
        return vip;
    }

    public ArrayList<CommentBean> getLstComments() {
        return lstComments;
    }

    public int getShowType() {
        return showType;
    }

    public HotTopicBean getTopic() {
        return topic;
    }
}
