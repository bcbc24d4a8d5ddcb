package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;

import java.io.File;
import java.net.MalformedURLException;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;

/**
 * A Button with the main purpose of open a file browser UI
 * so the user can choose a file and return the file chosen.
 */
public class OpenImageFileButton extends BrowserButton {
  
  /**
   *  The file chooser in focus.
   */
  JFileChooser chooser;

  /**
   * Creates a new <code>OpenImageFileButton</code>.
   */
  public OpenImageFileButton() {
    super();
    setIcon(IconStore.OPEN_ICON);
    // Same icon when disabled, so the button keeps its look rather than a greyed version.
    setDisabledIcon(IconStore.OPEN_ICON);
    setToolTipText("Click to open file.");
  }

  /**
   * Brings up the image file browser UI and return the image chosen. 
   */
  public ImageIcon loadImage() {

    ImageIcon icon = null;

    // A fresh chooser on every call, so a later getSelectedFile reports only the most recent
    // dialog.
    chooser = new JFileChooser();
    chooser.setFileFilter(new ImageFileFilter());
    // Only image files can be picked, because the "all files" filter is removed.
    chooser.setAcceptAllFileFilterUsed(false);

    //Add the preview pane.
    chooser.setAccessory(new ImageFileFilterPreview(chooser));

    chooser.setMultiSelectionEnabled(false);

    int returnVal = chooser.showOpenDialog(ClientUtil.getClientUIForComponent(this));
		// Cancel, close or error leaves icon null, so callers must handle a null result.
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			File f = chooser.getSelectedFile();
			if (f != null) {
        try {
          // The file is loaded through its URL; a file that is not a readable image still yields
          // an ImageIcon, not an exception.
          icon = new ImageIcon(f.toURI().toURL());
        } catch (MalformedURLException ex) {
          CommonUI.showException(this, ex);
        }
      }
    }

    return(icon);
  }

  /**
   * Returns the current <code>File</code> selected
   * 
   * @return      a <code>File</code> currently referenced by the <code>JFileChooser</code> 
   */
  public File getSelectedFile() {

    File file = null;

    // Before the first loadImage call there is no chooser, so this returns null.
    if (chooser == null) return(null);
    file = chooser.getSelectedFile();
    return(file);
  }

}
