/*
 * Home page panel showing a named workflow in a network view with an edit button. Workflows are
 * cached by name in the static map, shared by all pages and emptied by clearCache. setData fills
 * the view from that cache, else the server, else the predefined workflows for the current
 * language, in that order.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.WorkFlowVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.workflow.WorkFlowActionManager;
import com.obriren.bb2.gui.company.workflow.WorkFlowNetwork;
import com.obriren.bb2.gui.company.workflow.WorkFlowUI;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.EditButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import twaver.TDataBox;

public abstract class NetWorkHomePage extends BaseHomePage {

  public static HashMap<String, WorkFlowVO> map = new HashMap<String, WorkFlowVO> ();

  static {
    // Registers this class with the name of its static clearCache method for MainUIActionManager's
    // cache handling.
    MainUIActionManager.registerCache(NetWorkHomePage.class, "clearCache");
  }

  private TDataBox box = new TDataBox();

  protected WorkFlowNetwork network = new WorkFlowNetwork();
  private WorkFlowVO vo = null;

  private JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 5));
  private EditButton btnEdit = new EditButton();

  public NetWorkHomePage() {
    super(1);
    if (WorkFlowActionManager.predefinedWorkFlowMap.isEmpty()) {
      // Predefined workflows are loaded only when that shared map is empty.
      WorkFlowActionManager.loadPredefineWorkFlow();
    }
    this.setLayout(new BorderLayout());
    this.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 0));
    this.add(this.network);
    this.network.setDataBox(box);
    this.add(buttonPane, BorderLayout.SOUTH);
    this.buttonPane.add(this.btnEdit);
    // getTitle and, through setData, getNetWorkName run inside this constructor, before subclass
    // field initializers, so implementations must not depend on their own instance fields.
    this.setTitle(this.getTitle());

    this.btnEdit.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        WorkFlowUI ui = new WorkFlowUI();
        ui.setVO(vo);
        ui.setVisible();
        //once edit then remove the workflow  which affect to other netwokpages
        //when next time open the home page this workflow will be reload from server
        map.remove(getNetWorkName());
      }
    });
    // setData runs last, after the network view holds its data box.
    this.setData();
  }

  private void setData() {
    try {
      String workFlowName = getNetWorkName();
      this.vo = map.get(workFlowName);

      if (this.vo != null) { //set from memory
        //reset the network from memory only when its data differs from the cached workflow
        byte[] data = ClientUtil.getDataBoxJarData(this.box);
        TDataBox box2 = new TDataBox();
        ClientUtil.setDataBoxByJarData(box2, this.vo.getWorkFlowData());
        byte[] data2 = ClientUtil.getDataBoxJarData(box2);
        if (WorkFlowUI.equal(data, data2)) {
          return;
        }
        this.network.setDataBoxByJarData(this.vo.getWorkFlowData());
        return;
      }

      this.vo = CompanySettingServerActionManager.getInstance().
          getWorkFlowByName(getNetWorkName());

      if (this.vo == null) {
        // With no server copy, the predefined list for the current language is searched by
        // workflow name.
        ArrayList<WorkFlowVO> predefinedWorkFlow =
            WorkFlowActionManager.predefinedWorkFlowMap.
            get(ClientContext.getLanguageCode());
        for (Iterator<WorkFlowVO> it = predefinedWorkFlow.iterator(); it.hasNext(); ) {
          WorkFlowVO vo = it.next();
          if (vo.getWorkFlowName().equals(getNetWorkName())) {
            this.vo = vo;
            break;
          }
        }
      }
      // The result is cached before loading, so later pages with this name skip the server call
      // until an edit or clearCache removes the entry.
      map.put(workFlowName, this.vo);
      byte[] data = this.vo.getWorkFlowData();
      this.network.setDataBoxByJarData(data);
    }
    catch (Exception e) {
      ClientUtil.showException(e);
    }
  }
  
  public static void clearCache() {
    map.clear();
  }

  protected abstract String getNetWorkName();

  public abstract String getTitle();
}
