/*
 * Detail tab for one asset type. It places a read-only AssetTypePane under a titled border with a
 * button bar beneath. The edit button opens the update wizard from AssetTypeActionmanager, and the
 * add button opens the add dialog, each as a new main window tab. setVO must be called before edit
 * or refresh-style retrieval, since both read the stored VO. The lookup pane is emptied and both
 * print hooks return null.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class AssetTypeUI extends ClientUI implements DetailUI,
    PrintableDetailUI {
  /**
   * The spec string lists the buttons to create, and the "|" separates close from the others.
   */
  ButtonPane windowButtonPane = ButtonPaneFactory
      .createButtonPane("help,refresh,edit,add,lookup|close");

  /**
   * Both flags are false, so the id and name are shown read-only and the last-change date row is
   * included.
   */
  AssetTypePane pane = new AssetTypePane(false, false);

  AssetTypeVO vo = null;

  public AssetTypeUI() {
    super();
    setLayout(new BorderLayout());

    JPanel centerPane = new JPanel(new BorderLayout());
    centerPane.setBorder(ClientUtil.createTitleBorder(GeneralUtil
        .getString("ClientUtil.GeneralInformation")));
    centerPane.add(pane);
    this.add(centerPane, BorderLayout.CENTER);
    this.add(windowButtonPane, BorderLayout.SOUTH);
    // Lookup is disabled by emptying its pane, matching getLookUpPK returning null.
    windowButtonPane.getLookUpPane().removeAll();
    // Add actions
    windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        update_Action();
      }
    });

    windowButtonPane.getAddButton().addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        add_Action();
      }
    });

  }

  public void update_Action() {
    // This tab is passed as the parent component of the update wizard.
    ClientUI ui = AssetTypeActionmanager.createUpdateUI(this, vo);
    MainUI.getInstance().showTab(ui);
  }

  public void add_Action() {
    MainUI.getInstance()
        .showTab(
            AddUI
                .createAddDialog(new AddAssetTyepPane(), AccountingUtil
                    .getString("AddAssetTyepPane.2AddAssetType")));
  }

  public void setVO(AssetTypeVO vo) {
    this.vo = vo;
    // The tab title is the asset type label followed by the VO's name.
    setTitle(AccountingUtil.getString("AssetHomePage.AssetType") + " "
        + vo.getName());
    pane.setVO(vo);
  }

  public Object getLookUpPK(String id) {
    return null;
  }

  public Object retrieveVO(Object pk) throws ServerActionException {
    // The pk argument is ignored, and the asset type is re-fetched by the id of the VO currently
    // shown.
    return AccountingServerActionManager.getInstance().getAssetType(vo.getId());
  }

  public TemplateGenerator getConcretGenerator() {
    return null;
  }

  public PrintSettingPane getConcretSettingPane() {
    return null;
  }

}
