/*
 * Formatted text field whose typing mask is derived from a SimpleDateFormat pattern: each
 * date-letter group becomes digit placeholders. The typed text is parsed back with the full
 * pattern into a Timestamp whenever focus is lost or getTime is called, and a failed parse sets
 * the held time to null.
 */
package com.obriren.bb2.gui.man.mps;

import com.obriren.bb2.gui.VersionManager;

import free.FreeUtil;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Date text field whose input mask is built from the given date format.
 */
public class JFormattedDateBox extends JFormattedTextField {
    /**
     * Used for parsing; the mask built from the same pattern only limits what can be typed.
     */
    private SimpleDateFormat timeFormat;

    /**
     * Last parsed result. It becomes null after a failed parse and is left unchanged when the text
     * is empty.
     */
    private Timestamp time = null;

    /**
     * null is ignored. Any non-null Date is wrapped as a Timestamp before setValue; the held time
     * field changes only when checkTime runs.
     */
    public void setTime(Date time) {
        if (time != null) {
            if (time instanceof Date) {
                time = new Timestamp(time.getTime());
            }
            this.setValue(time);
        }
    }

    public Timestamp getTime() {
        checkTime();
        return time;
    }

    /**
     * For example, "yyyy-MM-dd HH:mm" becomes the mask "####-##-## ##:##". If MaskFormatter
     * rejects the mask, the trace is printed and the field keeps its default formatter.
     */
    public JFormattedDateBox(String format) {
        this.timeFormat = new SimpleDateFormat(format);

        String mask = format;
        try {
            for (int i = 0; i < alais.length; i++) {
                mask = replace(mask, alais[i], formats[i]);
            }

            MaskFormatter mf = new MaskFormatter(mask);
            mf.setPlaceholderCharacter('_');
            this.setFormatterFactory(new DefaultFormatterFactory(mf));
        } catch (Exception e) {
            e.printStackTrace();
        }//end try
        this.setHorizontalAlignment(SwingConstants.LEFT);
        this.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent fe) {

            }

            // Reparses and writes the result back, so an unparsable entry leaves the field holding
            // a null value.
            public void focusLost(FocusEvent fe) {
                checkTime();
                JFormattedDateBox.this.setValue(time);
            }
        });
    }

    /**
     * alais and formats are parallel arrays: entry i of one is replaced by entry i of the other.
     * Matching is case-sensitive, so "MM" and "mm" never collide.
     */
    static String[] alais = new String[] { "yyyy", "MM", "dd", "HH", "hh", "mm", "ss" };

    static String[] formats = new String[] { "####", "##", "##", "##", "##", "##", "##" };

    /**
     * Replaces matches from left to right without overlap; for example, "dd/dd" with "dd" to "##"
     * gives "##/##". A null source returns null.
     */
    private String replace(String src, String replaceSrc, String replaceWith) {
        if (src == null)
            return null;
        StringBuffer sb = new StringBuffer();
        int start = 0, end = src.indexOf(replaceSrc);
        while (end >= 0) {
            sb.append(src.substring(start, end));
            start = end + replaceSrc.length();
            end = src.indexOf(replaceSrc, start);
            sb.append(replaceWith);
        }//end while
        sb.append(src.substring(start));
        return sb.toString();
    }//end replace

    void checkTime() {
        try {
            String text = getText();
            if (text == null || text.equals(""))
                return;
            Date d = timeFormat.parse(text);
            time = new Timestamp(d.getTime());
        } catch (Exception ex) {
            time = null;
        }//end try        
    }//end checkTime()

    /**
     * Only the free version forces its height to FreeUtil.PREFER_HEIGHT; the width is left as
     * computed.
     */
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        if (VersionManager.isFreeVersion()) {
            size.height = FreeUtil.PREFER_HEIGHT;
        }
        return size;
    }

}//end class JFormattedDateBox
