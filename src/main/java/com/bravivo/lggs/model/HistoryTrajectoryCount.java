/*
 * Three int counts from the server that drive paged loading of history points.
 */
package com.bravivo.lggs.model;

/**
 * 历史轨迹点数统计
 * <p>
 * Answer of the history count requests (GetBusDangeroursHistoryCount and the internal-vehicle
 * count). The names are the server's: PageSize is the number of pages to request, and
 * PageCount is the number of points on each page, sent back with every page request.
 */
public class HistoryTrajectoryCount {

    /**
     * 轨迹点总数
     */
    private int AllCount;
    /**
     * 每页点数
     */
    private int PageCount;
    /**
     * 总页数
     */
    private int PageSize;

    public int getAllCount() {
        return AllCount;
    }

    public void setAllCount(int allCount) {
        this.AllCount = allCount;
    }

    /**
     * Points per page, despite the name: PageSize 3 with PageCount 1000 means three page requests,
     * each sending 1000.
     */
    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        this.PageCount = pageCount;
    }

    /**
     * Number of pages, despite the name; 0 when absent, because all three counts are ints.
     */
    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        this.PageSize = pageSize;
    }
}
