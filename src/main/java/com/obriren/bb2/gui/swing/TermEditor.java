/*
 * Wraps a BrowserPane text field whose button opens a TermEditorPopupPane for composing a term
 * string. The button's enabled state serves as the editable flag: setEditable writes it and
 * isEditable reads it. The popup reference from the last opening lets hidePopup, which the popup's
 * OK and Cancel call, close it again.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import twaver.TWaverUtil;

public class TermEditor extends JComponent {
    private final BrowserPane browserPane = new BrowserPane(IconStore.UPDATE_ICON);
    private JPopupMenu popup = null;
    
    public TermEditor() {
        this("");
    }

    public TermEditor(String term) {
        this.setLayout(new BorderLayout());
        this.add(browserPane, BorderLayout.CENTER);
        
        browserPane.getTextField().setColumns(20);
        browserPane.setText(term);
        browserPane.getButton().setEnabled(true);
        browserPane.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Anchors the popup 30 pixels left of the right edge, just below the pane; a 200
                // by 24 pane puts it at (170, 24).
                int x = browserPane.getWidth() - 30;
                int y = browserPane.getHeight();
                popup = TWaverUtil.showPopupComponet(new TermEditorPopupPane(TermEditor.this), browserPane, new Point(x, y));
            }
        });
        browserPane.getButton().setToolTipText("Click to update Terms");
    }
    
    void hidePopup() {
        // Does nothing until the popup has been opened at least once.
        if (popup != null) popup.setVisible(false);
    }
    
    public void setText(String text) {
        // The enabled state is read before the text is set and written back afterwards, so setText
        // keeps the editable state it found.
        boolean editable = isEditable();
        browserPane.setText(text);
        browserPane.getButton().setEnabled(editable);
    }
    
    public String getText() {
        return browserPane.getText();
    }
    
    public void setEditable(boolean editable) {
        browserPane.getButton().setEnabled(editable);
    }
    
    public boolean isEditable() {
        return browserPane.getButton().isEnabled();
    }
    
}
