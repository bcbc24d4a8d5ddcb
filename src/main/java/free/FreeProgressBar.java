package free;

import java.awt.Color;

import javax.swing.JProgressBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Progress bar of the free version; its text is refreshed through updateString whenever the value
 * changes (the percentage, unless a subclass puts other text).
 */
public class FreeProgressBar extends JProgressBar {

	public FreeProgressBar() {
		super(0, 100);
		setStringPainted(true);
		setBorderPainted(false);
		setForeground(new Color(95, 160, 225));
		setBackground(Color.white);
		setFont(FreeUtil.getFont12Plain());
		// Called once here, because the listener only runs on later changes.
		updateString();
		addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				updateString();
			}
		});
	}

	protected void updateString() {
		// Truncated, not rounded: 0.999 shows 99%.
		setString((int) (getPercentComplete() * 100) + "%");
	}
}
