/*
 * A label holding a captured image; subclasses decide which part is selected, and
 * showCaptureEditorUI hands that selection to the shared editor window.
 */
package com.obriren.bb2.gui.swing.capture;

import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * <code>AbstractSelectionLabel</code>
 * <p/>
 */
public abstract class AbstractSelectionLabel extends JLabel {
    
    private BufferedImage image = null;

    public AbstractSelectionLabel(BufferedImage image) {
        this.image = image;
    }

    protected BufferedImage getImage() {
        return image;
    }

    public void showCaptureEditorUI() {
        BufferedImage selectedImage = getSelectedImage();
        // A null selection means the editor is not opened at all.
        if (selectedImage != null) {
            CaptureEditorUI ui = CaptureEditorUI.getInstance();
            ui.setImage(selectedImage);
            ui.setVisible(true);
            // Restores the window from a minimized or maximized state after it is shown.
            ui.setExtendedState(JFrame.NORMAL);
        }
    }

    public abstract BufferedImage getSelectedImage();
}
