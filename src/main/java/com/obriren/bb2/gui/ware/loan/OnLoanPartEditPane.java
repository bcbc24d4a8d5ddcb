/*
 * Dialog pane that adds or edits one item of a loan. Either setUIEditDate or setUIAddDate must run
 * first. Each swaps in a fresh general pane built for the loan's status and loads an item into it.
 * getItemFromUI then copies the edited fields back into that same item object and returns it, so
 * callers receive the object the pane holds rather than a new one.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractPartEditUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;

public class OnLoanPartEditPane extends AbstractPartEditUI {

	/**
	 * Item shown in the pane; null until a set method loads one, and getItemFromUI writes into it
	 * directly.
	 */
	private OnLoanItemVO item;
	private UpdateOnLoanItemGeneralPane generalPane ;
		
    public OnLoanPartEditPane(UWOnLoanItemPane parent) {
        super(parent,null ,false);
        setTitle(WareHouseUtil.getString("OnLoanPartEditPane.UpdateTitle"));
    }


    
    public void setUIEditDate(Object loanObj, Object itemObj ) {
    	
    	OnLoanVO vo =(OnLoanVO)loanObj;  
    	// Removing the previous pane keeps repeated calls from stacking general panes in the main
    	// pane.
    	if(generalPane!= null) removeComponentToMainPane(generalPane);
    	generalPane = new UpdateOnLoanItemGeneralPane(vo.getStatus());
    	addComponentToMainPane(generalPane);
		
    	OnLoanItemVO item =(OnLoanItemVO)itemObj;  
    	this.item = item;
    	
    	generalPane.setVO(item);
		
	}
    
 
    
	public boolean setUIAddDate(Object loanObj, PartPK pk,  String quant, String partFrom) {
		
		OnLoanVO vo =(OnLoanVO)loanObj; 
    	if(generalPane!= null) removeComponentToMainPane(generalPane);
    	generalPane = new UpdateOnLoanItemGeneralPane(vo.getStatus());
    	addComponentToMainPane(generalPane);
		
		 try {
			// The quantity text is normalized by ClientUtil.getStringNumber before parsing. The
			// flag is true only when partFrom equals TOOL ROOM ignoring case, so tool room also
			// counts.
			item = WarehouseServerActionManager.getInstance().initOnLoanItem(vo, pk, new BigDecimal(ClientUtil.getStringNumber(quant)) , partFrom.equalsIgnoreCase("TOOL ROOM")) ;
			// The server-built item takes its item number from the parent's next number,
			// overriding what the server set.
			item.getPk().setLoanItemNumber( getFather().getNextItemNumber()) ;
		} catch (ServerActionException e) {
			// On failure the error is shown and false returned; the new pane stays empty and item
			// keeps its earlier value.
			ClientUtil.showException(e);
			return false; 
		}

	
		generalPane.setVO(item);
			return true ;
		
	}


	public Object getItemFromUI() {
		
		// Trimming first means every value read below comes without surrounding spaces.
		ClientUtil.trimWindowTextFields(generalPane) ;
		
		item.getPk().setLoanItemNumber(generalPane.txtItemNumber .getText() );
		item.setRevision(generalPane.txtRevision .getText() );
		item.setDescription(generalPane.txtDescription .getText() );
		item.setStatus(generalPane.txtStatus .getSelectedItem() .toString() );
		item.setItemComments(generalPane.txtComments  .getText() );
		// Commas are stripped before parsing, so 1,250.5 becomes 1250.5; an empty or non-numeric
		// field throws NumberFormatException.
		item.setLoanQuantity(new BigDecimal(generalPane.txtQtyOrdered.getText().replaceAll(",", "") ) ) ;

		item.setUnit (generalPane.txtUnit.getText() );
		
		// Integer.valueOf throws NumberFormatException when the days text is empty or not a whole
		// number.
		item.setDelay (Integer.valueOf(generalPane.txtDays.getText())  ) ;
		
		item.setDescription(generalPane.txtDescription.getText());
		item.setPartNumber(generalPane.txtPart.getPartPK().getPartNumber() );
		item.setPartType(generalPane.txtPart.getPartPK().getPartType());
		item.setItemNotes(generalPane.txtPrivateNotes.getText());
		
		item.setLoanQuantity(new BigDecimal(generalPane.txtQtyOrdered.getText().replaceAll(",", "") ) ) ;
		item.setShippedQuantity(new BigDecimal( generalPane.txtQtyShipped.getText().replaceAll(",", "")) ) ;

		// Reference documents are stored upper-cased, with an empty string when the field returns
		// null.
		item.setRefDoc1(generalPane.txtRefDoc1.getText()  ==null? "": generalPane.txtRefDoc1.getText().toUpperCase () );
		item.setRefDoc2(generalPane.txtRefDoc2.getText() ==null? "": generalPane.txtRefDoc2.getText().toUpperCase ()  );
		item.setRevision(generalPane.txtRevision.getText() );
		

		item.setDelivery(generalPane.txtShipDate.getSelectedDate() );
		
		item.setStatus(generalPane.txtStatus.getSelectedItem().toString()  );
		item.setUnit(generalPane.txtUnit.getText());

		return item;  
	}


	public boolean isCanLeave() {
		return true;
	}
    
}
