// Stand-in for the twaver widget kit (twaver.table.TTablePopupMenuFactory), written from this project's callers.
package twaver.table;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/** Makes the popup menu of a table's body or header for a mouse event; null shows none. */
public interface TTablePopupMenuFactory {

	JPopupMenu getPopupMenu(TTable table, MouseEvent event);
}
