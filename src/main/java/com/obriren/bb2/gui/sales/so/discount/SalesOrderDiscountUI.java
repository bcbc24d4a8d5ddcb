/*
 * Read-only detail screen for one part discount, with buttons that open the update wizard for the
 * shown record or the add dialog for a new one. setVO must be called before the edit button or
 * retrieveVO is used, since both read the current key from the stored object. Each button opens
 * its screen in a main window tab.
 */
package com.obriren.bb2.gui.sales.so.discount;

import com.obriren.bb2.common.PartDiscountVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

public class SalesOrderDiscountUI extends ClientUI implements DetailUI {
  private PartDiscountVO vo;

  /**
   * Passing false makes every field read-only and shows the customer type as plain text.
   */
  private SalesOrderDiscountGeneralPane generalPane = new SalesOrderDiscountGeneralPane(
      false);

  private ButtonPane windowButtonPane = ButtonPaneFactory
      .createButtonPane("help,refresh@false,edit,add|close");

  public SalesOrderDiscountUI() {
    init();
    ClientUtil.setupWindow(this);
  }

  private void init() {
    generalPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    add(generalPane);
    add(windowButtonPane, BorderLayout.SOUTH);

    // The key is read at click time, so it follows the latest setVO. A null result means the
    // lookup failed and the error was already shown, so no tab opens.
    windowButtonPane.getUpdateButton().addActionListener(
        new ActionListener() {

          public void actionPerformed(ActionEvent e) {
            ClientUI editUI = SalesOrderDiscountActionManager
                .showSalesOrderPartDiscountUpdateUI(
                    SalesOrderDiscountUI.this, vo.getPk());
            if (editUI != null) {
              MainUI.getInstance().showTab(editUI);
            }
          }
        });

    // Each click builds a fresh add pane with an empty key, independent of the record shown here.
    windowButtonPane.getAddButton().addActionListener(
        new ActionListener() {

          public void actionPerformed(ActionEvent e) {
            ClientUI addUI = AddUI.createAddDialog(new SalesOrderDiscountAddPane(), SalesUtil
                    .getString("SalesOrderDiscountUI.2AddPartDiscount"));
            MainUI.getInstance().showTab(addUI);
          }
        });

  }

  public void setVO(PartDiscountVO vo) {
    this.vo = vo;
    // The code and the customer type fill the two parameters of the localized title.
    setTitle(SalesUtil.getString("SalesOrderDiscountUI.DiscountCode",
            new String[] { vo.getPk().getDCode(),
                vo.getPk().getCustomerType() }));
    generalPane.setVO(vo);
  }

  public Object getLookUpPK(String text) {
    return null;
  }

  /**
   * The key argument is ignored; the record is reloaded by the key of the object currently shown.
   */
  public Object retrieveVO(Object key) throws ServerActionException {
    return SalesServerActionManager.getInstance().getPartDiscountVOByPk(
        vo.getPk());
  }
}
