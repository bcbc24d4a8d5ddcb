/*
 * Detail window for one ship list owner. It shows a header, the owner name and description in
 * display fields, an attributes tab holding a ShipOwnerAttributeTablePane, and the standard detail
 * button bar below. A record arrives through retrieveVO, which loads it by owner name from
 * PlanningServerActionManager into the vo field, and setVO, which fills the fields and the table.
 * The update button and ShipOwnerPrintGenerator both read that vo field. Update opens the update
 * flow for the current owner, and Add opens an add dialog as a main window tab.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.common.ShipListOwnerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.PlanningServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TabPaneHeader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class ShipOwnerUI extends ClientUI implements DetailUI,PrintableDetailUI
{
  
  BorderLayout layout = new BorderLayout();
  JPanel mainPane = new JPanel();
  /**
   * The button pane is created with this window during field initialisation, before the
   * constructor body runs init.
   */
  ButtonPane buttonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);
  
  BorderLayout mainPaneLayout = new BorderLayout();
  JPanel generalnfoPane = new JPanel();
  ShipOwnerAttributeTablePane tablePane = new ShipOwnerAttributeTablePane(this);
  
  BorderLayout generalInfoPaneLayout = new BorderLayout();
  TabPaneHeader headerPane = new TabPaneHeader();
  JPanel infoPane = new JPanel();
  JPanel descriptionPane = new JPanel();
  JPanel ownerPane = new JPanel();
  BorderLayout infoPaneLayout = new BorderLayout();
  BorderLayout ownerPaneLayout = new BorderLayout();
  BorderLayout descriptionPaneLayout = new BorderLayout();
  JLabel lbOwner = new JLabel();
  JTextField txtOwner = new DisplayTextField();
  JLabel lbDescription = new JLabel();
  JTextField txtDescription = new DisplayTextField();
  JTabbedPane tab = new JTabbedPane();
  ShipListOwnerVO vo = null;
  
  public ShipOwnerUI()
  {
    super();
    try
    {
      init();
      // setupWindow runs only after init succeeds. If init throws, the exception is shown and
      // setup is skipped.
      ClientUtil.setupWindow(this);
    } catch(Exception exp)
    {
      ClientUtil.showException(exp);
    }
  }
  
  private void init()
  {
    setTitle(PlanningUtil.getString("ShipOwnerUI.BaseTitle"));
    setSize(new Dimension(600, 500));
    layout.setVgap(0);
    setLayout(layout);
    mainPane.setLayout(mainPaneLayout);
    mainPaneLayout.setHgap(10);
    mainPaneLayout.setVgap(10);
    generalnfoPane.setLayout(generalInfoPaneLayout);
    generalInfoPaneLayout.setHgap(10);
    generalInfoPaneLayout.setVgap(10);
    infoPane.setLayout(infoPaneLayout);
    infoPaneLayout.setHgap(10);
    infoPaneLayout.setVgap(10);
    ownerPane.setLayout(ownerPaneLayout);
    ownerPaneLayout.setHgap(10);
    ownerPaneLayout.setVgap(10);
    descriptionPane.setLayout(descriptionPaneLayout);
    descriptionPaneLayout.setHgap(10);
    descriptionPaneLayout.setVgap(10);
    lbOwner.setText(PlanningUtil.getString("ShipOwnerUI.Owner"));
    lbDescription.setText(PlanningUtil.getString("ShipOwnerUI.Description"));
    
    add(headerPane, BorderLayout.NORTH);
    mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
    add(mainPane, BorderLayout.CENTER);
    mainPane.add(generalnfoPane, BorderLayout.NORTH);
    add(buttonPane, BorderLayout.SOUTH);
    headerPane.setTitle(PlanningUtil.getString("ShipOwnerUI.Title"));
    generalnfoPane.add(infoPane, BorderLayout.CENTER);
    infoPane.add(ownerPane, BorderLayout.WEST);
    infoPane.add(descriptionPane, BorderLayout.CENTER);
    ownerPane.add(lbOwner, BorderLayout.WEST);
    ownerPane.add(txtOwner, BorderLayout.CENTER);
    descriptionPane.add(lbDescription, BorderLayout.WEST);
    descriptionPane.add(txtDescription, BorderLayout.CENTER);
    mainPane.add(tab, BorderLayout.CENTER);
    tab.add(tablePane, PlanningUtil.getString("ShipOwnerUI.Attributes"));
    
    tab.setSelectedComponent(tablePane);
        
    buttonPane.getUpdateButton().addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // The owner name of the loaded record is the key passed to the update flow.
        ShipOwnerActionManager.showUpdateUI(ShipOwnerUI.this,vo.getOwnerName());
      }
    });
    
    buttonPane.getAddButton().addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // The add dialog does not depend on the record shown here. It wraps a new
        // AddShipListOwnerActionPane and opens as a tab of the main window.
        ClientUI ui = AddUI.createAddDialog(new AddShipListOwnerActionPane(),
            PlanningUtil.getString("ShipOwnerActionManager.AddNewShipOwner"));
        MainUI.getInstance().showTab(ui);
      }
    });
  }
  
  /**
   * A null key reloads the record already shown, using its owner name. Otherwise the key is the
   * owner name itself, as returned by getLookUpPK. When the server finds nothing, vo keeps the
   * previous record and null is returned. Server failures propagate as ServerActionException.
   */
  public Object retrieveVO(Object key) throws ServerActionException
  {
    String pk = null;
    if (key == null)
      pk = vo.getOwnerName();
    else
      pk=(String)key;
    ShipListOwnerVO tempvo =PlanningServerActionManager.getInstance().getShipListOwnerByName(pk);
    if (tempvo != null)
    {
      vo=tempvo;
      return vo;
    }
    else
    {        
      return null;
    }
  }
  
  /**
   * Owner names serve as the lookup key, so the lookup text passes through unchanged to
   * retrieveVO.
   */
  public Object getLookUpPK(String text)
  {
    return text;
  }
  
  public void setVO(ShipListOwnerVO vo)
  {
    // A null record is ignored, and the screen keeps showing whatever it showed before.
    if  ( vo == null )
      return;
    // The lookup field is set first so the button pane shows the same owner as the body and title.
    buttonPane.getLookUpPane().setLookupText(vo.getOwnerName());
    this.vo = vo;
    setTitle(PlanningUtil.getString("ShipOwnerUI.Owner1")+" "+vo.getOwnerName()+" "+PlanningUtil.getString("ShipOwnerUI.Properties"));
    txtDescription.setText(vo.getDescription());
    // The owner display field gets a leading space, while the title and lookup field use the bare
    // name.
    txtOwner.setText(" "+vo.getOwnerName()); 
    // The table pane only displays these rows; the print generator builds its own table from the
    // same list.
    tablePane.table.installTableData(vo.getShipListOwnerAttributes());
  }
  
  public PrintSettingPane getConcretSettingPane()
  {
    // No extra print settings page is offered for this screen.
    return null;
  }
  
  public TemplateGenerator getConcretGenerator()
  {
    // A new generator is created for each print, so it picks up the record loaded at that moment.
    return new ShipOwnerPrintGenerator(this);
  }

}
