/*
 * Background thread that filters a candidate list against the condition held in SearchSettings and
 * reports matches to listeners. Each loop waits on the settings lock and exits if a stop was
 * requested. Otherwise it clears the listeners and walks a copy of the candidates, firing
 * candidateFound for each match the comparator accepts, until a newer condition raises the reset
 * flag. setCondition and stopThread are the calls that wake it. Listener callbacks run on this
 * thread, not the Swing event thread.
 */
package com.obriren.bb2.gui.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class SearchThread extends Thread {
    private SearchSettings settings = null;
    private Vector<SearchListener> searchListeners = new Vector<>();
    private SearchComparator comparator = null;

    public SearchThread(SearchSettings settings, SearchComparator comparator) {
        this.settings = settings;
        this.comparator = comparator;
    }

    public synchronized void addSearchListener(SearchListener l) {
        synchronized (searchListeners) {
            searchListeners.addElement(l);
        }
    }

    public synchronized void removeSearchListener(SearchListener l) {
        synchronized (searchListeners) {
            searchListeners.remove(l);
        }
    }

    /**
     * Holding the listener vector's monitor while firing keeps add and remove calls from changing
     * it mid-iteration.
     */
    private void fireClearFoundCandidates() {
        synchronized (searchListeners) {
            Iterator it = searchListeners.iterator();
            while (it.hasNext()) {
                Object o = it.next();
                SearchListener l = (SearchListener) o;
                l.candidatesCleared();
            }
        }
    }

    private void fireCandidateFound(Object candidate) {
        synchronized (searchListeners) {
            Iterator it = searchListeners.iterator();
            while (it.hasNext()) {
                Object o = it.next();
                SearchListener l = (SearchListener) o;
                l.candidateFound(candidate);
            }
        }
    }

    @Override
    public void run() {
        for (; ; ) {
            // Waits for setCondition or stopThread. The reset flag is cleared on waking, so only a
            // condition set after this point cuts the coming pass short.
            pause();
            if (settings.isStopSearch()) {
                break;
            }
            fireClearFoundCandidates();
            if (settings.getCondition() == null && !"".equals(settings.getCondition())) {
                continue;
            }
            // Iterating a snapshot lets addElement append to the live list during a pass. The
            // reset check ends the pass as soon as a newer condition arrives, and the next pause
            // then picks up the new condition.
            for (Iterator it = new ArrayList<Object>(settings.getAllCandidates()).iterator(); it.hasNext() && !settings.isResetSearch(); ) {
                Object candidate = it.next();
                if( comparator.equals(candidate, settings.getCondition()) ) {
                    fireCandidateFound(candidate);
                }
            }
        }
    }

    public void stopThread() {
        // The flag is set before notify so that the woken loop sees it and breaks.
        settings.setStopSearch(true);
        synchronized (settings.getLock()) {
            settings.getLock().notify();
        }
    }

    public void pause() {
        try {
            synchronized (settings.getLock()) {
                settings.getLock().wait();
            }
            settings.setResetSearch(false);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends through the Swing event thread and waits until that is done. getAllCandidates must
     * already hold a non-null list.
     */
    public synchronized void addElement(final String pn) {
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    settings.getAllCandidates().addElement(pn);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
