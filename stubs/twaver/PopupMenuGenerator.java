// Stand-in for the twaver widget kit (twaver.PopupMenuGenerator), written from this project's callers.
package twaver;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/** Makes the popup menu that a view shows on a popup-trigger mouse event; null shows none. */
public interface PopupMenuGenerator {

	JPopupMenu generate(TView view, MouseEvent event);
}
