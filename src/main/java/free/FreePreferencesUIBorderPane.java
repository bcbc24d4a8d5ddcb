/*
 * Preferences page with one checkbox that turns the native window border on or off. The
 * constructor copies the current setting from FreeUtil into both the field and the checkbox, so
 * apply can compare the checkbox against that snapshot. Only a changed value is saved, as the text
 * "true" or "false". The panel's "NeedReLogin" client property tells the caller whether a relogin
 * is needed.
 */
package free;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.PreferencesPane;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FreePreferencesUIBorderPane extends JPanel implements PreferencesPane {

    // components
    JCheckBox cbUseNativeWindowBorder = new JCheckBox();

    // data members
    boolean useNativeWindowBorder = false;

    public FreePreferencesUIBorderPane() {
        setLayout(new TableLayout(5, 5));
        add(new JLabel(CompanySettingsUtil.getString("FreePagePane.UseNativeWindowBorder")));
        add(cbUseNativeWindowBorder);
        useNativeWindowBorder = FreeUtil.isUseNativeWindowBorder();
        cbUseNativeWindowBorder.setSelected(useNativeWindowBorder);
    }

    // Implements PreferencesPane...
    public boolean apply() {
        // Cleared first so that an apply with no change never leaves behind a true flag from an
        // earlier call.
        putClientProperty("NeedReLogin", false);

        if (useNativeWindowBorder == cbUseNativeWindowBorder.isSelected()) {
            return true; // no change
        }

        ClientUtil.saveClientProperty(FreeUtil.USE_NATIVE_WINDOW_BORDER, cbUseNativeWindowBorder.isSelected() ? "true" : "false");
        putClientProperty("NeedReLogin", true);

        return true;
    }

    public void reset() {
        // This only selects the checkbox; the stored setting changes only on a later apply.
        cbUseNativeWindowBorder.setSelected(true);
    }
}
