/*
 * Shows the query dialog modally and returns the built query, or null if Query was never pressed.
 */
package com.obriren.bb2.gui.base;

import java.awt.Window;
import java.util.Vector;

public class QueryUIFactory {
    public static String createQuery(Window parent, String poClassName, Vector queryItems) {
        QueryUI ui = new QueryUI(parent, poClassName, queryItems);
        ui.buildUI();
        ui.setVisible(true);
        return ui.getQuery();
    }

}
