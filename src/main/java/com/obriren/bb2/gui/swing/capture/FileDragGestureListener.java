/*
 * Starts a drag-and-drop export of the capture editor's picture. When enabled and the editor's
 * network data box is not empty, it copies the editor's image file into the same directory under
 * the picture name with a .png extension. If jar export is on, it also copies the jar file there,
 * then drags both as a TextFileTransferable. Any failure is shown on the editor through
 * ClientUtil.showException.
 */
package com.obriren.bb2.gui.swing.capture;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.io.File;

public class FileDragGestureListener extends DragSourceAdapter implements DragGestureListener {

  /**
   * Off by default: drags do nothing until setEnable(true) is called.
   */
  private boolean enable = false;
  private CaptureEditorUI ui = null;

  public FileDragGestureListener(CaptureEditorUI ui) {
    this.ui = ui;
  }

  public void setEnable(boolean enable) {
    this.enable = enable;
  }

  public void dragGestureRecognized(DragGestureEvent evt) {
    if (!enable) return;
    if (ui.getNetwork().getDataBox().isEmpty()) {
      return;
    }
    try {
      String path = ui.getImageFile().getParent();
      // For example, an image file in /tmp/cap with picture name Login gives /tmp/cap/Login.png;
      // an existing file with that name is deleted before the copy.
      File newImageFile = new File(path + "/" + ui.getPictureName() + ".png");
      if (newImageFile.exists()) {
        newImageFile.delete();
      }
      ClientUtil.copyFile(ui.getImageFile(), newImageFile);

      // Stays null when jar export is off, so the transferable then carries only the image.
      File newJarFile = null;
      if (ui.isExportJar()) {
        newJarFile = new File(path + "/" + ui.getPictureName() + ".jar");
        if (newJarFile.exists()) {
          newJarFile.delete();
        }
        ClientUtil.copyFile(ui.getJarFile(), newJarFile);
      }
      TextFileTransferable transferable = new TextFileTransferable(newImageFile, newJarFile);
      evt.startDrag(DragSource.DefaultCopyDrop, transferable, this);
    } catch (Exception ex) {
      ClientUtil.showException(ui, ex);
    }
  }
}
