/*
 * Preferences page for picking the client font from a list of all font names. A label under the
 * list previews the selected name at the fixed size and style held in the fields. Selecting an
 * entry fires updateFont, which rebuilds the preview font; the constructor's preselection fires it
 * too. apply saves a changed name, sets up the look and feel again, refreshes the login and main
 * window trees, and sets the "NeedReLogin" client property for the caller.
 */
package free;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.PreferencesPane;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FreePreferencesUIFontPane extends JPanel implements PreferencesPane {

    // components
    JList listFontName = new JList(ClientUtil.getAllFontNames());

    // data members
    int fontSize = 12;
    int fontStyle = Font.PLAIN;

    JLabel lbPreview = new JLabel(BB2Translator.getString("PreferencesUIDisplayPane.AaBbYyZz123"), JLabel.CENTER);

    public FreePreferencesUIFontPane() {
        lbPreview.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setLayout(new BorderLayout());
        add(new JScrollPane(listFontName));
        add(lbPreview, BorderLayout.SOUTH);

        listFontName.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                updateFont();
            }
        });

        String fontName = ClientUtil.getClientProperty(FreeUtil.CustomFreeFontName);
        if (fontName != null) {
            // The entry is also scrolled into view. If the name is not in the list, JList selects
            // nothing, and the preview keeps its initial font.
            listFontName.setSelectedValue(fontName, true);
        } else {
            listFontName.setSelectedValue("Calibri", true);
        }

        Font font = new Font(fontName, fontStyle, fontSize);
        listFontName.setFont(font);
    }

    private void updateFont() {
        // create the new font
        if (listFontName.getSelectedValue() == null) return;
        String fontName = listFontName.getSelectedValue().toString();
        Font font = new Font(fontName, fontStyle, fontSize);
        lbPreview.setFont(font);
    }

    // Implements PreferencesPane...
    public boolean apply() {
        putClientProperty("NeedReLogin", false);

        String fontName = (String) listFontName.getSelectedValue();

        // The comparison ignores case, so a stored name that differs only in letter case counts as
        // no change.
        if (fontName != null)
        if (fontName.equalsIgnoreCase(ClientUtil.getClientProperty(FreeUtil.CustomFreeFontName))) {
            return true; // no change
        }

        putClientProperty("NeedReLogin", true);

        ClientUtil.saveClientProperty(FreeUtil.CustomFreeFontName, fontName);
        // After the new name is saved, the look and feel is rebuilt, and the login and main window
        // component trees are refreshed so that components already built are updated.
        ClientUtil.setupLookAndFeel();
        ClientUtil.updateComponentTreeFont(FreeLoginUI.getInstance(), ClientContext.getLocale());
        SwingUtilities.updateComponentTreeUI(MainUI.getInstance());
        
        return true;
    }

    public void reset() {
        // The reset name comes from the translation bundle, so it can differ by locale. If that
        // name is not in the list, the current selection stays as it was.
        String fontName = BB2Translator.getString("FreePreferencesUIFontPane.resetFontName");
        listFontName.setSelectedValue(fontName, true);
    }
}
