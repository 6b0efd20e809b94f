/*
 * Carries paging input, a page number, a page size and an optional keyword, each stored exactly as
 * its setter receives it, with no range checks.
 */
package com.dorlatra.banliao.voicelive.api.model;

public class PageQuery {

    /**
     * Starts at 0 if never set; nothing here requires the first page to be 0 or 1.
     */
    private int page;
    private int pageSize;
    private String keyword;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
