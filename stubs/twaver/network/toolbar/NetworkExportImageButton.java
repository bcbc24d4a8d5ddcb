// Stand-in for twaver.network.toolbar.NetworkExportImageButton of the twaver widget kit (no
// registry serves it), written from this project's callers: saves the network's canvas as a PNG
// file chosen by the user.
package twaver.network.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import twaver.network.TNetwork;

public class NetworkExportImageButton extends BaseNetworkButton {
	private static final long serialVersionUID = 1L;

	public NetworkExportImageButton(TNetwork network) {
		super(network);
		setText("Export");
		setToolTipText("Export Image");
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exportImage();
			}
		});
	}

	private void exportImage() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter("PNG", "png"));
		if (chooser.showSaveDialog(network) != JFileChooser.APPROVE_OPTION)
			return;
		File file = chooser.getSelectedFile();
		if (!file.getName().toLowerCase().endsWith(".png"))
			file = new File(file.getPath() + ".png");
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				network.exportImage(out, "png");
			} finally {
				out.close();
			}
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(network, ex.getMessage(), null, JOptionPane.ERROR_MESSAGE);
		}
	}
}
