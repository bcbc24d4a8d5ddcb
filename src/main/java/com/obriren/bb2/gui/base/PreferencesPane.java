package com.obriren.bb2.gui.base;

/**
 * <pre>
 * This interface provides a way to operate the  preferences pane for the BB2 system.  
 * </pre> 
 */
public interface PreferencesPane {

    /**
     * String constants for panes to signal whether a change needs a new login or a restart.
     */
    public final static String NeedReLogin = "NeedReLogin";

    public final static String NeedReStart = "NeedReStart";

    /**
     * Called on every pane when OK is pressed; PreferencesUI ignores the result.
     */
    boolean apply();

    void reset();
}
