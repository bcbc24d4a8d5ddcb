/*
 * Read-only detail view of one vendor critical level, showing its key and description above a
 * button bar. setVO fills the fields, the tab title and the lookup text. The edit and add buttons
 * open, in a tab, either the update wizard from CriticalLevelActionmanager or a new add dialog.
 * getLookUpPK and retrieveVO let the lookup fetch another level, using the typed text directly as
 * the key. No print template or print settings are supplied.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.VendorCriticalLevelVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>Title: CriticalLevelUI</p>
 */

public class CriticalLevelUI extends ClientUI implements DetailUI, PrintableDetailUI {
    /**
     * Only the update and add buttons of this spec get listeners in init.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add,lookup|close");
    JLabel lbCriticalLevel = new JLabel();
    DisplayTextField txtCriticalLevel = new DisplayTextField();
    JLabel lbDescription = new JLabel();
    DisplayTextField txtDescription=new DisplayTextField();

    /**
     * Null until setVO is called; update_Action passes on whatever is held, null included.
     */
    VendorCriticalLevelVO vo=null;
    public CriticalLevelUI() {
        init();
    }

    private void init(){
      lbCriticalLevel.setText(CompanySettingsUtil.getString("AddCriticalLevelPane.CriticalLevel"));
      lbDescription.setText(CompanySettingsUtil.getString("AddCriticalLevelPane.Description"));
      JPanel centerPane = new JPanel(new TableLayout(10, 10));
      centerPane.setBorder(ClientUtil.createTitleBorder("", new Insets(10,10,10,10)));
      centerPane.add(lbCriticalLevel);
      centerPane.add(txtCriticalLevel);
      centerPane.add(lbDescription);
      centerPane.add(txtDescription);
      JPanel outsidePane = new JPanel(new BorderLayout());
      outsidePane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
      outsidePane.add(centerPane, BorderLayout.CENTER);
      add(outsidePane, BorderLayout.CENTER);
      add(windowButtonPane, BorderLayout.SOUTH);

      windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent arg0) {
            update_Action();
        }

      });
      windowButtonPane.getAddButton().addActionListener(new ActionListener() {
          @Override
        public void actionPerformed(ActionEvent arg0) {
            add_Action();
        }

      });


    }

    public void update_Action() {
        // Edits the VO held by this view, not a copy freshly read from the server.
        ClientUI ui=CriticalLevelActionmanager.createUpdateUI(this,vo);
        MainUI.getInstance().showTab(ui);
    }
    public void add_Action(){
        ClientUI ui= AddUI.createAddDialog(new AddCriticalLevelPane(), CompanySettingsUtil.getString("CompanySettingHomePage.2AddCriticalLevel"));
        MainUI.getInstance().showTab(ui);
    }

    /**
     * A null VO is stored, but the fields, title and lookup text keep their old contents.
     */
    public void setVO(VendorCriticalLevelVO vo) {
        this.vo = vo;
        if(vo != null) {
          windowButtonPane.getLookUpPane().setLookupText(vo.getCriticalLevel());
          // Example: level "A" gives the title made of the CriticalLevel text, then "A", then the
          // Properties text, separated by spaces.
          setTitle(CompanySettingsUtil.getString("CriticalLevelUI.CriticalLevel")+" " + vo.getCriticalLevel() + " " +CompanySettingsUtil.getString("CriticalLevelUI.Properties"));
          txtCriticalLevel.setText(vo.getCriticalLevel());
          txtDescription.setText(vo.getDescription());
        }
    }

    /**
     * The lookup text is itself the key, so it is returned unchanged and reaches retrieveVO as a
     * String.
     */
    public Object getLookUpPK(String lookupName) {
        return lookupName;
    }

    @Override
    public Object retrieveVO(Object pk) throws ServerActionException {
        return AddressServerActionManager.getInstance().getVendorCriticalLevelById((String) pk);
    }

    /**
     * Both print hooks return null, so this view supplies no template or setting pane.
     */
    public TemplateGenerator getConcretGenerator() {
        return null;
    }

    public PrintSettingPane getConcretSettingPane() {
        return null;
    }


}
