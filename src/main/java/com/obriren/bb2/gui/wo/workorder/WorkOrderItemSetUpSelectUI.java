/*
 * Modal dialog that asks whether a work order item is set up by engineering or by manufacturing,
 * and reports the answer through isMfg. The constructor stores the manufacturing setup info,
 * builds the radio group in init and packs the window. The caller shows the dialog and then reads
 * isMfg. OK records the choice and disposes the dialog. The exception is manufacturing chosen
 * without setup info: a message is shown and the dialog stays open.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class WorkOrderItemSetUpSelectUI extends JDialog
{
  private JLabel lbText = new JLabel("Set Up By");
  private JRadioButton jrbEng = new JRadioButton("Engineer");
  private JRadioButton jrbMfg = new JRadioButton("Manufacture");
  private JPanel mainPane = new JPanel();
  private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
  /**
   * Stays null until OK succeeds, so closing the window without a successful OK leaves the caller
   * with null rather than false.
   */
  private Boolean isMfg = null;
  private ButtonGroup group = new ButtonGroup();
  JComponent parent;
  String mfgBillSetupInfo = "";

  public WorkOrderItemSetUpSelectUI(JComponent pan,String mfgBillSetupInfo)
  {
    super(ClientUtil.getWindowForComponent(pan));
    parent = pan;
    this.mfgBillSetupInfo=mfgBillSetupInfo;
    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    this.setModal(true);
    init();
    ClientUtil.setupWindow(this);
    pack();
  }

  private void init()
  {
    this.setLayout(new BorderLayout(5,5));
    this.setTitle("Set Up By");
    mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    mainPane.setLayout(new BorderLayout());

    JPanel centerPane = new JPanel(new VerticalLayout(5));
    // Engineer is preselected and the group keeps exactly one button on, so the OK handler always
    // takes one of its two branches.
    jrbEng.setSelected(true);
    centerPane.add(lbText);
    centerPane.add(jrbEng);
    centerPane.add(jrbMfg);
    group.add(jrbEng);
    group.add(jrbMfg);

    mainPane.add(centerPane);
    this.add(mainPane,BorderLayout.CENTER);
    this.add(buttonPane,BorderLayout.SOUTH);

    buttonPane.getOkButton().addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(jrbEng.isSelected())
        {
          isMfg = new Boolean(!Boolean.TRUE.booleanValue());
        }
        else if(jrbMfg.isSelected())
        {
          // Null or empty setup info blocks the manufacturing choice; returning before dispose
          // keeps the dialog open with isMfg unchanged.
          if(mfgBillSetupInfo==null||mfgBillSetupInfo.equals(""))
          {
            CommonUI.showMessage(WorkOrderItemSetUpSelectUI.this, "The Mfg Setup Model has not created");
            return;
          }
          isMfg = new Boolean(Boolean.TRUE.booleanValue());
        }

        WorkOrderItemSetUpSelectUI.this.dispose();
      }
    });
  }

  public Boolean isMfg()
  {
    return isMfg;
  }
}
