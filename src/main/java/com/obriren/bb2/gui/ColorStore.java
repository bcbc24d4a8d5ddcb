/*
 * Defines the shared background and foreground colours for the client UI, with several chosen
 * between two palettes according to VersionManager.isFreeVersion.
 */
package com.obriren.bb2.gui;

import java.awt.Color;

/**
 * ColorStore
 */
public class ColorStore {
    /**
     * A key string, not a colour.
     */
    public static final String BACKGROUND_COLOR = "Color";
    /**
     * The version check runs once when this class loads, so the chosen colour stays fixed for the
     * rest of the run.
     */
    public static final Color BACKGROUND_HOMEPAGE_ADD = VersionManager.isFreeVersion()
            ? new Color(158, 214, 211)
            : new Color(89, 163, 253);
    public static final Color BACKGROUND_ALL_UI = Color.white;
    public static final Color BACKGROUND_UPDATE_UI = Color.red;
    /**
     * Color.darker scales each channel by 0.7, so white (255) becomes (178, 178, 178).
     */
    public static final Color BACKGROUND_HOMEPAGE = BACKGROUND_ALL_UI.darker();
    public static final Color BACKGROUND_HIGHLIGHT_FIELD = VersionManager.isFreeVersion()
            ? new Color(255, 223, 156)
            : new Color(255, 255, 150);
    public static final Color FOREGROUND_HIGHLIGHT_FIELD = Color.black;
    public static final Color BACKGROUND_WARNING_FIELD = VersionManager.isFreeVersion()
            ? new Color(255, 92, 94)
            : Color.red;
    public static final Color BACKGROUND_ADD_PANE = new Color(204, 204, 204);
}
