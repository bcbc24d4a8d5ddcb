/*
 * Shows one print logo read-only in a window, with edit and add buttons that open further tabs.
 * The constructor builds the layout and wires the buttons before it sets the title and hands the
 * window to ClientUtil.setupWindow. setVO must be called to fill the general pane and to store the
 * logo that the edit button and retrieveVO rely on; until then vo stays null.
 */
package com.obriren.bb2.gui.company.printlogo;

import com.obriren.bb2.common.PrintLogoVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class PrintLogoUI extends ClientUI implements DetailUI {
  ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add|close");
  JPanel mainPane = new JPanel(new BorderLayout());

  PrintLogoGeneralPane generalPane = new PrintLogoGeneralPane(false);

  /**
   * Logo currently shown. Only setVO sets it, and only with a non-null value; the edit button
   * reads it when clicked, so the editor gets whatever logo was on screen at that moment.
   */
  private PrintLogoVO vo = null;

  public PrintLogoUI() {
    init();
    setTitle(CompanySettingsUtil.getString("PrintLogoUI.PrintLogoDetail"));
    ClientUtil.setupWindow(this);
  }

  private void init() {
    mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    this.add(mainPane);
    this.add(windowButtonPane, BorderLayout.SOUTH);

    mainPane.add(generalPane);

    //add action on edit and add button
    windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        PrintLogoEditUI ui = new PrintLogoEditUI(vo);
        MainUI.getInstance().showTab(ui);
      }
    });

    windowButtonPane.getAddButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ClientUI ui = AddUI.createAddDialog(new PrintLogoAddPane(),
          CompanySettingsUtil.getString("PrintLogoAddPane.2AddPrintLogo"));
        MainUI.getInstance().showTab(ui);
      }
    });
  }

  /**
   * Retrieve VO
   *
   * @param key Object
   * @return Object
   */
  public Object retrieveVO(Object key) throws ServerActionException {
    // The key argument is not consulted; the logo is reloaded by the name of the one already
    // shown.
    return CompanySettingServerActionManager.getInstance().getPrintLogoByName(vo.getLogoName());
  }

  /**
   * Get look-up PK(Primary Key)
   *
   * @param text String
   * @return Object
   */
  public Object getLookUpPK(String text) {
    // Returns null for any text, so this window supplies no look-up key.
    return null;  
  }

  public void setVO(PrintLogoVO vo) {
    // A null logo is ignored, leaving the previous logo and pane contents in place.
    if (vo != null) {
      this.vo = vo;
      generalPane.setVO(vo);
    }
  }
}
