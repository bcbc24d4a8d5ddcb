/*
 * Provides an editable wizard step for the customer side of an incident and copies the edits back
 * into the incident value object it was given. The constructor builds the form, then fills every
 * field from that object when it is not null, including a part description looked up in the
 * client's language. On leaving, beforeLeave runs its checks and writes the fields back only if
 * all of them pass. The other step callbacks either return true or do nothing.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.CustomerServiceIncidentVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartEditBrowersPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWIncidentCustomerInfoPane extends JPanel implements UpdateStep {
   /**
    * Read by the constructor and written by beforeLeave. When it is null, the form starts empty
    * and leaving skips both validation and saving.
    */
   CustomerServiceIncidentVO vo = null;

   BorderLayout layout = new BorderLayout();
   JLabel jLabel1 = new JLabel();
   AddressBrowserPickPane txtCustomerID = new AddressBrowserPickPane();
   JLabel jLabel2 = new JLabel();
   JTextField txtReportedBy = new JTextField();
   JLabel jLabel3 = new JLabel();
   JTextField txtCustomerEmail = new JTextField();
   JLabel jLabel4 = new JLabel();
   JTextField txtOriginalInvoiceNumber = new JTextField();
   JLabel jLabel5 = new JLabel();
   JTextField txtOriginalSONumber = new JTextField();
   JLabel jLabel6 = new JLabel();
   JTextField txtOriginalWONumber = new JTextField();
   JLabel jLabel7 = new JLabel();
   JTextField txtOriginalSerialNumber = new JTextField();
   JLabel jLabel8 = new JLabel();
   JLabel jLabel9 = new JLabel();
   JTextField txtPartRevision = new JTextField();
   JLabel jLabel10 = new JLabel();
   JTextAreaLabel txtPartDescription = new JTextAreaLabel();
   PartEditBrowersPane txtPart = new PartEditBrowersPane();
   JLabel jlbLocation = new JLabel(CustomerServiceUtil
         .getString("UWIncidentCustomerInfoPane.Location"));
   JTextField txtLocation = new JTextField();
   JLabel lbShipperNumber = new JLabel(CustomerServiceUtil
         .getString("UWIncidentCustomerInfoPane.OriginalShipperNumber"));
   JTextField txtShipperNumber = new JTextField();
   JPanel panel1 = new JPanel();
   /**
    * Gives panel1 two equal cells in one row: panel2 on the left with customer and original order
    * fields, and pangl3 on the right with shipper, serial and part fields.
    */
   GridLayout layout1 = new GridLayout(1, 2);
   JPanel panel2 = new JPanel();
   JPanel pangl3 = new JPanel();
   TableLayout layout2 = new TableLayout(10, 0);

   public UWIncidentCustomerInfoPane(CustomerServiceIncidentVO vo) {
      // init runs first, so the components have their labels and layouts before values are set; vo
      // is assigned only afterwards.
      init();
      this.vo = vo;
      if (vo != null) {
         txtCustomerEmail.setText(vo.getCustomerEmail());
         txtCustomerID.setText(vo.getCustomerId());
         txtOriginalInvoiceNumber.setText(vo.getOriginalInvoice());
         txtOriginalSerialNumber.setText(vo.getSerialNumber());
         txtOriginalSONumber.setText(vo.getOriginalSalesOrderNumber());
         txtOriginalWONumber.setText(vo.getOriginalWorkOrderNumber());
         txtShipperNumber.setText(vo.getOriginalShipperNumber());
         txtReportedBy.setText(vo.getReportBy());
         txtLocation.setText(vo.getLocation());
         txtPart.setBB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
         txtPartRevision.setText(vo.getRevision());

         // The description is not read from the value object. It is looked up from the same
         // number, type and source triple plus the client's language code.
         txtPartDescription.setText(PartActionManager.getPartDescription(
               new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()),
               ClientContext.getLanguageCode()));
      }
   }

   private void init(){
      panel1.setLayout(layout1);
      layout1.setHgap(10);
      panel2.setLayout(layout2);
      pangl3.setLayout(layout2);

      // Hands the description area and revision field to the part pane before anything is laid
      // out.
      txtPart.bindParentComponent(txtPartDescription, txtPartRevision);
      jLabel1.setText(CustomerServiceUtil.getString("UWIncidentCustomerInfoPane.CustomerID"));
      this.setLayout(layout);
      jLabel2.setText(CustomerServiceUtil.getString("UWIncidentCustomerInfoPane.ReportedBy"));
      jLabel3.setText(CustomerServiceUtil
            .getString("UWIncidentCustomerInfoPane.CustomerEmail"));
      jLabel4.setText(CustomerServiceUtil
            .getString("UWIncidentCustomerInfoPane.OriginalInvoice"));
      jLabel5.setText(CustomerServiceUtil.getString("UWIncidentCustomerInfoPane.OriginalSO"));
      jLabel6.setText(CustomerServiceUtil.getString("UWIncidentCustomerInfoPane.OriginalWO"));
      jLabel7.setText(CustomerServiceUtil
            .getString("UWIncidentCustomerInfoPane.OriginalSerial"));
      jLabel8.setText(CustomerServiceUtil.getString("UWIncidentCustomerInfoPane.PartNumber"));
      jLabel9.setText(CustomerServiceUtil.getString("UWIncidentCustomerInfoPane.Revision"));
      jLabel10.setText(CustomerServiceUtil
            .getString("UWIncidentCustomerInfoPane.PartDescription"));
      txtPartDescription.setRows(3);
      this.add(panel1, BorderLayout.CENTER);
      panel1.add(panel2);
      panel1.add(pangl3);
      panel2.add(jLabel1,  null);
      panel2.add(txtCustomerID,  null);
      panel2.add(jlbLocation,  null);
      panel2.add(txtLocation,  null);
      panel2.add(jLabel2,  null);
      panel2.add(txtReportedBy,  null);
      panel2.add(jLabel3,  null);
      panel2.add(txtCustomerEmail,  null);
      panel2.add(jLabel4,  null);
      panel2.add(txtOriginalInvoiceNumber,  null);
      panel2.add(jLabel5,  null);
      panel2.add(txtOriginalSONumber,  null);
      panel2.add(jLabel6,  null);
      panel2.add(txtOriginalWONumber,  null);
      pangl3.add(lbShipperNumber);
      pangl3.add(txtShipperNumber);
      pangl3.add(jLabel7,  null);
      pangl3.add(txtOriginalSerialNumber,  null);
      pangl3.add(jLabel8,  null);
      pangl3.add(txtPart,  null);
      pangl3.add(jLabel9,  null);
      pangl3.add(txtPartRevision,  null);
      pangl3.add(jLabel10,  null);
      pangl3.add(txtPartDescription,  null);

      // The two labels marked as required match the checks in beforeLeave: a part number that is
      // non-blank and exists, and a customer ID that passes the customer check.
      ClientUtil.setRequisiteLabel(jLabel8);
      ClientUtil.setRequisiteLabel(jLabel1);
   }

   public void afterActive() {
   }

   public boolean beforeFinish() {
      return true;
   }

   public void doHelp() {
   }

   public boolean isCancelable() {
      return true;
   }

   public boolean isFinishable() {
      return true; 
   }

   public boolean beforeLeave() {
      // Called before any check, so the checks and the copied values both see the text fields as
      // this call leaves them.
      ClientUtil.trimWindowTextFields(this);
      if (vo != null) {
         // isNullString gets the part-number label text with its last colon removed, the typed
         // part number and this pane; a true result makes beforeLeave return false.
         if (ClientUtil.isNullString(StringUtil.removeLastColon(CustomerServiceUtil.
               getString("UWIncidentCustomerInfoPane.PartNumber")), txtPart.getTxtPartNumber(), this))
            return false;

         // Each failing check returns false at once, so later checks do not run and vo is left
         // unchanged.
         if (!PartActionManager.isBB2PartExistent(txtPart.getTxtPartNumber(), txtPart.
               getPartType(), txtPart.getPartFrom(), true)) return false;

         if(!CVAddressActionManager.isCustomer(this, txtCustomerID.getText())) return false;

         // Fields are copied only after every check has passed. The stored part number comes from
         // getPartNumber, while the blank check used getTxtPartNumber.
         vo.setCustomerId(txtCustomerID.getText());
         vo.setCustomerEmail(txtCustomerEmail.getText());
         vo.setOriginalInvoice(txtOriginalInvoiceNumber.getText());
         vo.setOriginalSalesOrderNumber(txtOriginalSONumber.getText());
         vo.setSerialNumber(txtOriginalSerialNumber.getText());
         vo.setOriginalWorkOrderNumber(txtOriginalWONumber.getText());
         vo.setReportBy(txtReportedBy.getText());
         vo.setLocation(txtLocation.getText());
         vo.setPartNumber(txtPart.getPartNumber());
         vo.setPartType(txtPart.getPartType());
         vo.setPartFrom(txtPart.getPartFrom());
         vo.setOriginalShipperNumber(txtShipperNumber.getText());
         vo.setRevision(txtPartRevision.getText());
      }

      // With vo null this line is reached directly, so leaving is allowed.
      return true; 
   }
}
