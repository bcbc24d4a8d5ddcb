/*
 * Builds the popup form for a term string: a required NET days field, an optional percent and
 * percent-days pair, and a read-only preview. Each edit in the three fields runs updatePreview. It
 * checks the numbers, shows a red message on error and enables OK only when the preview holds a
 * usable term. OK copies the preview text into the owning TermEditor and closes the popup; Cancel
 * only closes it. A short-lived thread pauses half a second, then focuses NET days and disables OK
 * on the event thread.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TermEditorPopupPane extends JPanel {
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|okWithoutClose");
    private JTextField txtPercent = new JTextField();
    private JTextField txtPercentDays = new JTextField();
    private JTextField txtNetDays = new JTextField();
    private DisplayTextField txtPreview = new DisplayTextField();
    private JButton btnOK = null;
    private JButton btnCancel = null;
    
    public TermEditorPopupPane(final TermEditor editor) {
        btnOK = buttonPane.getOkButton();
        btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editor.setText(txtPreview.getText());
                editor.hidePopup();
            }});
        btnCancel = new CancelButton() {
            public void onClick() {
                editor.hidePopup();
            }
        };
        // Cancel goes into the right pane of the button pane that already holds OK.
        buttonPane.getRightButtonPane().add(btnCancel);
        this.setLayout(new BorderLayout());
        this.add(buttonPane, BorderLayout.SOUTH);
        
        // There are four preferred-height rows, but components are placed only in rows 0 to 2.
        double[] rows = {TableLayoutConstants.PREFERRED, TableLayoutConstants.PREFERRED, TableLayoutConstants.PREFERRED, TableLayoutConstants.PREFERRED};
        // The columns are a fixed 80-pixel field, a preferred-width unit label, a fixed 100-pixel
        // days field and another preferred-width label.
        double[] columns = {80, TableLayoutConstants.PREFERRED, 100, TableLayoutConstants.PREFERRED};
        TableLayoutEx layout = new TableLayoutEx(columns, rows, 5, 1);
        JPanel centerPane = new JPanel(layout);
        centerPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        centerPane.add(txtPercent, "0,1");
        centerPane.add(new JLabel("%"), "1,1");
        centerPane.add(txtPercentDays, "2,1");
        centerPane.add(new JLabel("days"), "3,1");
        
        centerPane.add(new JLabel("NET"), "0,0,1,0,r,c");
        centerPane.add(txtNetDays, "2,0");
        centerPane.add(new JLabel("days"), "3,0");
        
        centerPane.add(new JLabel("Preview:"), "0,2,r,c");
        centerPane.add(txtPreview, "1,2,3,2");
        
        // One listener serves all three documents, so any insert, removal or attribute change
        // reruns the whole check.
        DocumentListener l = new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                updatePreview();
            }
            public void removeUpdate(DocumentEvent e) {
                updatePreview();
            }
            public void changedUpdate(DocumentEvent e) {
                updatePreview();
            }
        };
        
        txtNetDays.getDocument().addDocumentListener(l);
        txtPercent.getDocument().addDocumentListener(l);
        txtPercentDays.getDocument().addDocumentListener(l);
        
        this.add(centerPane, BorderLayout.CENTER);
        ClientUtil.setupWindow(this);
        
        // After a 500 ms pause, the focus request and disabling of OK are queued on the event
        // dispatch thread, where Swing components are meant to be changed; an interrupt only cuts
        // the pause short.
        Thread thread = new Thread() {
            public void run() {
                try {
                    sleep(500);
                }catch(InterruptedException e) {
                }
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        txtNetDays.requestFocus();
                        // OK stays off until an edit lets updatePreview enable it.
                        btnOK.setEnabled(false);
                    }
                });
            }
        };
        thread.start();
    }
    
    private void updatePreview() {
        // The color is reset first so the red from an earlier error does not carry over to valid
        // text.
        txtPreview.setForeground(Color.black);
        ClientUtil.trimWindowTextFields(this);
        // Fields are checked in the order percent, percent days, NET days. The first one that
        // fails to parse stops the run, shows its text in red, takes focus and disables OK. Empty
        // optional fields are skipped.
        if(!txtPercent.getText().equals("")) {
            try {
                // The BigDecimal is built only to test that the text parses, and the value is
                // discarded.
                new BigDecimal(ClientUtil.getStringNumber(txtPercent.getText()));
            } catch (NumberFormatException ex) {
                txtPreview.setForeground(Color.red);
                txtPreview.setText(new StringBuilder("Invalid number '").append(txtPercent.getText()).append("'").toString());
                txtPercent.requestFocus();
                btnOK.setEnabled(false);
                return;
            }
        }
        if(!txtPercentDays.getText().equals("")) {
            try {
                new BigDecimal(ClientUtil.getStringNumber(txtPercentDays.getText()));
            } catch (NumberFormatException ex) {
                txtPreview.setForeground(Color.red);
                txtPreview.setText(new StringBuilder("Invalid number '").append(txtPercentDays.getText()).append("'").toString());
                txtPercentDays.requestFocus();
                btnOK.setEnabled(false);
                return;
            }
        }
        // NET days is required: only a non-empty value that parses reaches the branch that enables
        // OK.
        if(!txtNetDays.getText().equals("")) {
            try {
                new BigDecimal(ClientUtil.getStringNumber(txtNetDays.getText()));
            } catch (NumberFormatException ex) {
                txtPreview.setForeground(Color.red);
                txtPreview.setText(new StringBuilder("Invalid number '").append(txtNetDays.getText()).append("'").toString());
                txtNetDays.requestFocus();
                btnOK.setEnabled(false);
                return;
            }
            btnOK.setEnabled(true);
            // The discount part appears only when both percent fields are filled. The percent is
            // shown as the BigDecimal form of ClientUtil.getStringNumber's output, while both day
            // counts are used as typed. For example, percent days 10 and NET 30 give a preview
            // shaped like 'P % 10 NET 30'.
            if(!txtPercent.getText().equals("") && !txtPercentDays.getText().equals("")) {
                String text = new BigDecimal(ClientUtil.getStringNumber(txtPercent.getText())).toString();
                text += " % " + txtPercentDays.getText();
                if(!txtNetDays.getText().equals("")) text += " NET " + txtNetDays.getText();
                txtPreview.setText(text);
            }
            else {
                // With only one of the two percent fields filled, the partial discount is dropped
                // and the preview reads like 'NET 30'.
                txtPreview.setText(new StringBuilder("NET ").append(txtNetDays.getText()).toString());
            }
        }
        else {
            txtPreview.setForeground(Color.red);
            // Empty NET days also disables OK. OK is therefore enabled only when NET days is valid
            // and each percent field is valid or empty.
            txtPreview.setText("NET days can not empty");
            txtNetDays.requestFocus();
            btnOK.setEnabled(false);
        }
    }
}
