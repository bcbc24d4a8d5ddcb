/*
 * Toolbar button that loads a saved capture from a jar or zip file into the editor's network. The
 * file chooser is created on the first click and reused afterwards, so the directory it is showing
 * carries over between clicks. A chosen file is opened through a jar: URL and its contents replace
 * the data box. The picture name is then taken from the file name without its extension, and drag
 * mode is switched off. Any failure is shown through ClientUtil.showException.
 */
package com.obriren.bb2.gui.swing.capture;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;

import javax.swing.JFileChooser;

import twaver.DataBoxJarReader;
import twaver.network.toolbar.BaseNetworkButton;
import twaver.swing.FileChooserFilter;

public class OpenJarFileButton extends BaseNetworkButton {

    private JFileChooser chooser = null;

    public OpenJarFileButton(final CaptureEditorUI ui) {
    super(ui.getNetwork());
    setIcon(IconStore.OPEN_ICON);
    setToolTipText("Open Jar File");

    addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (chooser == null) {
          chooser = new JFileChooser();
          FileChooserFilter filter = new FileChooserFilter();
          filter.addExtension("jar");
          filter.addExtension("zip");
          filter.setDescription("jar or zip files");
          chooser.setFileFilter(filter);
          // With the accept-all filter removed, jar/zip is the only filter offered.
          chooser.setAcceptAllFileFilterUsed(false);
        }
        int state = chooser.showOpenDialog(ClientUtil.getWindowForComponent(network));
        File file = chooser.getSelectedFile();
        // Cancel or closing the dialog gives a state other than APPROVE_OPTION, so nothing is
        // loaded.
        if (file != null && state == JFileChooser.APPROVE_OPTION) {
          try {
            String filePath = file.toURI().toURL().toString();
            if (filePath != null) {
              URL url = new URL("jar:" + filePath + "!/");
              JarURLConnection connection = (JarURLConnection) url.openConnection();
              DataBoxJarReader reader = new DataBoxJarReader(connection);
              // Cleared before reading, so the loaded elements replace the current picture instead
              // of adding to it.
              network.getDataBox().clear();
              reader.read(network.getDataBox());
              String pictureName = file.getName();
              // Only the last extension is removed: "shot.v2.jar" becomes "shot.v2".
              if (pictureName.contains(".")) {
                pictureName = pictureName.substring(0, pictureName.lastIndexOf("."));
              }
              ui.setPictureName(pictureName);

                ui.setDragMode(false);
            }
          } catch (Exception ex) {
            ClientUtil.showException(OpenJarFileButton.this, ex);
          }
        }
      }
    });
  }
}
