/*
 * Shared state between the UI and a SearchThread: the current condition, the candidate list, and
 * flags for resetting and stopping a search. Setting a new condition raises the reset flag and
 * notifies the lock object the search thread waits on. That both wakes an idle thread and makes a
 * pass already in progress stop early.
 */
package com.obriren.bb2.gui.base;

import java.util.Vector;

public class SearchSettings {
    private final Object lock = new Object();
    private String condition = null;
    private Vector<String> allCandidates = null;
    private boolean resetSearch = false;
    private boolean stopSearch = false;

    public synchronized String getCondition() {
        return condition;
    }

    public synchronized Vector<String> getAllCandidates() {
        return allCandidates;
    }

    public synchronized boolean isResetSearch() {
        return resetSearch;
    }

    public synchronized void setAllCandidates(Vector<String> allCandidates) {
        this.allCandidates = allCandidates;
    }

    /**
     * An unchanged condition returns without waking the thread. This covers the same reference,
     * including null to null, and an equal string.
     */
    public synchronized void setCondition(String condition) {
        if (condition == this.condition) {
            return;
        }
        if (this.condition != null && this.condition.equals(condition)) {
            return;
        }

        this.condition = condition;
        setResetSearch(true);

        // resetSearch is already true when the waiting thread wakes and reads it.
        synchronized (getLock()) {
            getLock().notify();
        }
    }

    public synchronized void setResetSearch(boolean resetSearch) {
        this.resetSearch = resetSearch;
    }

    public synchronized Object getLock() {
        return lock;
    }

    public synchronized void setStopSearch(boolean b) {
        this.stopSearch = b;
    }

    public boolean isStopSearch() {
        return stopSearch;
    }

}
