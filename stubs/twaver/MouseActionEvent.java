// Stand-in for the twaver widget kit (twaver.MouseActionEvent), written from this project's callers.
package twaver;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

/**
 * Action fired by a view for a mouse click on an element; the source is the element.
 */
public class MouseActionEvent extends ActionEvent {

	public MouseActionEvent(Object source, MouseEvent mouseEvent) {
		super(source, ACTION_PERFORMED, null, mouseEvent == null ? 0 : mouseEvent.getWhen(),
				mouseEvent == null ? 0 : mouseEvent.getModifiersEx());
	}
}
