/*
 * Voids an accounts receivable payment from a ledger row when its delete icon is clicked.
 * actionPerformed may first ask for confirmation. It then reads the transaction, invoice and
 * prepayment numbers from a GeneralLedgerVO, picks the plain or prepay void on the accounting
 * server, and refreshes the parent. The cell shows only the quick-delete icon, and getNoteString
 * supplies the confirmation message.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class VoidARGLRenderer extends DeleteRenderer implements CustomRenderer {

   @Override
   public void actionPerformed(final Component parent, final Object value) {
      
      // Only a HyperElementTable parent gets the prompt; from any other parent the void runs at
      // once. Answering No or closing the dialog returns before any server call.
      if(parent instanceof HyperElementTable){
         if(JOptionPane.showConfirmDialog(parent, getNoteString(), EngineeringUtil.getString("PartOnhandUITable.SureToDelete"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
      }
      if (value instanceof GeneralLedgerVO) {
         String glNumber = ((GeneralLedgerVO) value).getTransactionNumber();
         String aRNumber = ((GeneralLedgerVO) value).getInvoiceNumber();
         String arpNumber = ((GeneralLedgerVO) value).getArpNumber();
         try {
            // With no prepayment number the plain void is sent; otherwise the prepay variant also
            // receives that number.
            if(ClientUtil.isNullObject(arpNumber)){
               AccountingServerActionManager.getInstance().voidARPayment(aRNumber,glNumber);
            }else{
               AccountingServerActionManager.getInstance().voidARPaymentWithPrepay(aRNumber,arpNumber,glNumber);
            }
         } catch (ServerActionException e) {
            ClientUtil.showException(e);
         }
         // The refresh follows the catch, so it runs after both success and failure; the parent
         // must be a JComponent.
         ClientUtil.invokeRefresh((JComponent) parent, null);
      }
   }

   @Override
   public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus,
         final int row, final int column) {
      // The text is cleared so the cell shows only the icon.
      Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      ((DefaultTableCellRenderer) c).setIcon(IconStore.QUICKDELETE_ICON);
      ((DefaultTableCellRenderer) c).setText("");
      return c;
   }

   @Override
   public String getNoteString() {
      
      return BB2Translator.getString("VoidARGLRenderer.Suretovoid");
      
   }
}
