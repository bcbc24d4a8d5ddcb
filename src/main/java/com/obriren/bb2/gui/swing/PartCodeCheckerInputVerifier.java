/*
 * Swing input verifier that passes a text field's trimmed text when it matches a regular
 * expression, where an empty pattern becomes ".*" and matches anything. The canEmpty flag decides
 * whether blank text passes, and a rejection shows the ILLEGAL_CODE message only when canEmpty is
 * true.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.server.ServerUtil;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class PartCodeCheckerInputVerifier extends InputVerifier {
    private String regex = ".*";

    private boolean canEmpty = true;

    public PartCodeCheckerInputVerifier(String regex) {
        this.regex = regex.equals("") ? ".*" : regex;
        canEmpty = true;
    }

    public PartCodeCheckerInputVerifier(String regex, boolean canEmpty) {
        this.regex = regex.equals("") ? ".*" : regex;
        this.canEmpty = canEmpty;
    }

    public boolean verify(JComponent input) {
        // The cast throws ClassCastException if the verifier is attached to anything other than a
        // JTextField.
        JTextField field = (JTextField) input;
        String text = field.getText().trim();

        if (canEmpty) {
            if (text.equals("") || text.matches(regex)) {
                return true;
            } else {
                ClientUtil.showMessage(field, ServerUtil.getString("ILLEGAL_CODE"));
                return false;
            }
        } else {
            // Blank text or a mismatch fails here without any message.
            return text.equals("") || !text.matches(regex) ? false : true;
        }
    }
}
