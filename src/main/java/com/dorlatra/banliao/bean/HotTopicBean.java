/*
 * Topic with picture, name, summary, hotNum and join strings, a list of user photos, an id and a
 * settable select flag. join is the only other field with a setter.
 */
package com.dorlatra.banliao.bean;

import java.io.Serializable;
import java.util.List;

public class HotTopicBean implements Serializable {
    private String picUrl;
    private String hotNum;
    private String name;
    private String join;
    private String summary;
    /**
     * Declared as a List, so Java serialization succeeds only when the runtime list, such as an
     * ArrayList, is itself Serializable.
     */
    private List<String> userPhotos;
    private int id;
    private boolean select;

    public String getPicUrl() {
        return picUrl;
    }

    public String getHotNum() {
        return hotNum;
    }

    public String getName() {
        return name;
    }

    public String getJoin() {
        return join;
    }

    public void setJoin(String join) {
        this.join = join;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getUserPhotos() {
        return userPhotos;
    }

    public int getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
