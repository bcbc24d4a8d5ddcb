/*
 * Runs a case-insensitive prefix search on its own thread. It clears the list model, walks the
 * result list, appends each string that starts with the input and then selects the first match.
 * Callers must set input, result, the list and its model through the setters before start, because
 * run uses them without null checks. The synchronized searching flag is the stop signal: run sets
 * it true on entry, and a setSearching(false) from elsewhere makes the loop quit. Model changes go
 * through invokeAndWait, one element at a time, so they run on the event dispatch thread.
 */
package com.obriren.bb2.gui.swing;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

public class ThreadSearchPart extends Thread {
    private boolean isSearching = false;
    private String input;
    private ArrayList result;
    private JList listSearch;
    private DefaultListModel modelSearch;

    public void run() {
        setSearching(true);
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    modelSearch.clear();
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
        }
        // An empty input leaves the model cleared and adds nothing.
        if(!input.equals("")) {
            Iterator it = result.iterator();
            // The model's lock is held for the whole scan, so other code that synchronizes on the
            // same model waits until the search ends.
            synchronized(modelSearch) {
                while(it.hasNext()) {
                    // The flag is checked before each element, so a stop at this point clears the
                    // list instead of leaving it half filled.
                    if(!isSearching()) {
                        try {
                            SwingUtilities.invokeAndWait(new Runnable() {
                                public void run() {
                                    modelSearch.clear();
                                }
                            });
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    String pn = (String)it.next();
                    // Example: input 'ab' matches 'ABC-1' and 'abd' but not 'xab'.
                    if(pn.toUpperCase().startsWith(input.toUpperCase())) {
                        if(isSearching()) {
                            try {
                                SwingUtilities.invokeAndWait(new Runnable() {
                                    public void run() {
                                        modelSearch.addElement(pn);
                                    }
                                });
                            } catch(Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A stop that lands between the match test and the add returns without
                            // clearing, so the matches added so far remain.
                            return;
                        }
                    }
                }
                if(modelSearch.size() > 0) {
                    listSearch.setSelectedIndex(0);
                }
            }
        }
        // Only a normal finish resets the flag here; the stop paths return with the flag already
        // false.
        setSearching(false);
    }

    /**
     * Both accessors lock the thread object, so a flag change made on another thread is seen by
     * the search loop.
     */
    public synchronized boolean isSearching() {
        return isSearching;
    }
    public synchronized void setSearching(boolean isSearching) {
        this.isSearching = isSearching;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public JList getListSearch() {
        return listSearch;
    }

    public void setListSearch(JList listSearch) {
        this.listSearch = listSearch;
    }

    public DefaultListModel getModelSearch() {
        return modelSearch;
    }

    public void setModelSearch(DefaultListModel modelSearch) {
        this.modelSearch = modelSearch;
    }

    public ArrayList getResult() {
        return result;
    }

    public void setResult(ArrayList result) {
        this.result = result;
    }
}
