/*
 * Mirrors the text typed into this pane to a set of other address panes. A document listener on
 * the text field calls keyReleased on every insert, removal or attribute change, and keyReleased
 * copies the whole current text into each pane in otherPanes. Until setOtherPanes is called, edits
 * are not passed on.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.swing.AddressBrowserPickPane;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class AddressDynamicBrowserPane extends AddressBrowserPickPane {

    /**
     * Panes that receive a copy of this pane's text; null means nothing is mirrored.
     */
    AddressBrowserPickPane[] otherPanes;

    public AddressDynamicBrowserPane() {
        super(true, false);
        Document doc = textField.getDocument();
        // Listening on the document rather than on keys also catches pasted text and text set from
        // code.
        doc.addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                keyReleased();
            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                keyReleased();
            }

            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                keyReleased();
            }
        });

    }

    public AddressBrowserPickPane[] getOtherPanes() {
        return otherPanes;
    }

    public void setOtherPanes(AddressBrowserPickPane[] otherPanes) {
        this.otherPanes = otherPanes;
    }

    @Override
    public void keyReleased() {
        if (otherPanes == null) {
            return;
        }
        // Each pane gets the full text rather than the single change, so the other panes always
        // match this one after any edit; an empty array copies nothing.
        String input = textField.getText();
        for (int i = 0; i < otherPanes.length; i++) {
            otherPanes[i].setText(input);
        }
    }
}
