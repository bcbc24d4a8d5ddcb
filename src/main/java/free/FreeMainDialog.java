package free;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class FreeMainDialog extends JDialog{

	public FreeMainDialog(final JFrame mainUI) {
		// Modeless dialog owned by the given frame.
		super(mainUI, false);
	}
	
	// the dialog is never hidden; any call shows it
	@Override
	public void setVisible(boolean b) {
		super.setVisible(true);
	}
}
