// Stand-in for the twaver widget kit (twaver.PopupMenuFactory), written from this project's callers.
package twaver;

import java.awt.Point;

import javax.swing.JPopupMenu;

/** Makes a popup menu for the current selection of a box, at a point of the view. */
public interface PopupMenuFactory {

	JPopupMenu getPopupMenu(DataBoxSelectionModel selectionModel, Point point);
}
