/*
 * A preferences page for choosing whether the module diagram or the quick access view opens first.
 * The combo box starts from FreeUtil.isShowQuickAccessFirst(). apply saves the choice as a "true"
 * or "false" client property under FreeUtil.SHOW_QUICK_ACCESS_FIRST, then calls resetTab on each
 * open FreePagePane tab. reset only moves the combo back to the module diagram view and saves
 * nothing.
 */
package free;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PreferencesPane;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FreePreferencesShowQuickAccessFirstPane extends JPanel implements PreferencesPane {
    /**
     * Both entries are localized strings; the selection is identified later by comparing against
     * the same lookups.
     */
    JComboBox cbViews = new JComboBox(new String[]{
                CompanySettingsUtil.getString("FreePagePane.ModuleDiagramView")
                , CompanySettingsUtil.getString("FreePagePane.QuickAccessView")
            });
    /**
     * Read only in the constructor to pick the initial entry.
     */
    boolean showQuickAccessFirst = false;

    public FreePreferencesShowQuickAccessFirstPane() {
        this.setLayout(new TableLayout(5, 5));
        this.add(new JLabel(CompanySettingsUtil.getString("FreePagePane.ChooseDefaultView")));
        this.add(cbViews);
        showQuickAccessFirst = FreeUtil.isShowQuickAccessFirst();
        cbViews.setSelectedItem(showQuickAccessFirst ? CompanySettingsUtil.getString("FreePagePane.QuickAccessView") : CompanySettingsUtil.getString("FreePagePane.ModuleDiagramView"));
    }

    @Override
    public boolean apply() {

        // Quick access is chosen when the selected text equals the localized quick access label,
        // ignoring case; any other selection saves "false".
        ClientUtil.saveClientProperty(FreeUtil.SHOW_QUICK_ACCESS_FIRST, CompanySettingsUtil.getString("FreePagePane.QuickAccessView").equalsIgnoreCase(cbViews.getSelectedItem().toString()) ? "true" : "false");
        int count = MainUI.getInstance().getTabbedPane().getTabCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                // The component is cast to ClientUI before the instanceof check, so each tab
                // component must be a ClientUI or a ClassCastException is thrown.
                ClientUI ui = (ClientUI) MainUI.getInstance().getTabbedPane().getComponentAt(i);
                if(ui instanceof FreePagePane){
                    ((FreePagePane)ui).resetTab(CompanySettingsUtil.getString("FreePagePane.QuickAccessView").equalsIgnoreCase(cbViews.getSelectedItem().toString()));
                }
            }
            // Returns true whether or not any tabs are open.
            return true;
        }
        return true;
    }

    @Override
    public void reset() {
        cbViews.setSelectedItem(CompanySettingsUtil.getString("FreePagePane.ModuleDiagramView"));
    }
}
