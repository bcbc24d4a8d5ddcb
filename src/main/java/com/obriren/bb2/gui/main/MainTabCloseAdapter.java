package com.obriren.bb2.gui.main;

/**
 * A tab close listener to override in part: lets the tab close and does nothing after.
 */
public class MainTabCloseAdapter implements MainTabCloseListener {
}
