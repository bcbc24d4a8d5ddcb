/*
 * Provides a text field whose document uppercases inserted text and rejects input past a column
 * limit, optionally keeping only ASCII letters, digits and spaces. Constructors store any initial
 * text and call init, which sets it through the field after installing the document, so the
 * initial text passes the same rules.
 */
package com.obriren.bb2.gui.company.init;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class LengthLimitedTextField extends JTextField {
    private String text = "";

    public LengthLimitedTextField(int length) {
        init(length, true);
    }

    public LengthLimitedTextField(String text, int length) {
        this.text = text;
        init(length, true);
    }

    public LengthLimitedTextField(int length, boolean limitedChar) {
        init(length, limitedChar);
    }

    public LengthLimitedTextField(String text, int length, boolean limitedChar) {
        this.text = text;
        init(length, limitedChar);
    }

    /**
     * A length of zero or less keeps the default document, so the text is neither limited nor
     * uppercased.
     */
    public void init(int length, boolean limitedChar) {
        if (length > 0) {
            setDocument(new LengthLimitedDocument(length, limitedChar));
        }
        super.setText(text);
    }

    class LengthLimitedDocument extends PlainDocument {
        int columns = 0;
        boolean limitedChar = true;

        public LengthLimitedDocument(int columns, boolean limited) {
            this.columns = columns;
            this.limitedChar = limited;
        }

        /**
         * Rejects the whole insert rather than truncating it: with columns 3 and "AB" present,
         * pasting "cd" gives 2 + 2 = 4 > 3, so it beeps and inserts nothing.
         */
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

            if (str == null) {

                return;

            }
            String textString = "";
            String textStringWithTrim = "";

            if (getLength() > 0) {
                textString = getText(0, getLength()).trim();
                textStringWithTrim = getText(0, getLength());
            }
            // Once the untrimmed text fills the columns, any input other than a single space is
            // dropped without a beep; the check below uses the trimmed length instead.
            if (textStringWithTrim.length() < columns || " ".equals(str)) {

                if ((textString.length() + str.length()) <= columns) {

                    char[] upper = str.toCharArray();
                    int length = 0;
                    // Filters in place: length is the write index and never passes i, so "a-1"
                    // becomes "A1" when limitedChar is set.
                    for (int i = 0; i < upper.length; i++) {
                        if (limitedChar) {
                            if ((upper[i] >= 'a' && upper[i] <= 'z') || (upper[i] >= '0' && upper[i] <= '9') || (upper[i] >= 'A'
                                    && upper[i] <= 'Z')
                                    || upper[i] == ' ') {
                                upper[length++] = Character.toUpperCase(upper[i]);
                            }
                        } else {
                            upper[length++] = Character.toUpperCase(upper[i]);
                        }
                    }
                    super.insertString(offs, new String(upper, 0, length), a);

                } else {

                    Toolkit.getDefaultToolkit().beep();

                }

            }

        }

    }

}
