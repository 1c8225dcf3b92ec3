/*
 * Holds one page number given at construction, with no setter to change it.
 */
package com.bravivo.lggs.eventbus.event;

public class EventCurrentPage {
    int currentPage;
    public EventCurrentPage(int currentPage){
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
