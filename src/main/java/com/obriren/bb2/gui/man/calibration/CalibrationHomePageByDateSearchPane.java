/*
 * Multi-row search pane that lists calibrations whose last or next inspection date falls in a
 * range. The range can be narrowed by part number, part type and assignee. The constructor's label
 * and component arrays are parallel, and their order fixes the getValue indexes the result list
 * reads. Those are 0 date kind, 1 from, 2 to, 3 part number, 4 part type and 5 assignee. The
 * result list has no quick search. Each query, count and header title reads the criteria back from
 * this pane through getValue.
 */
package com.obriren.bb2.gui.man.calibration;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class CalibrationHomePageByDateSearchPane extends HomePageMultiRowSearchPane{
	public CalibrationHomePageByDateSearchPane() {
		// The labels and components are paired by position. Inserting or reordering an entry
		// shifts every getValue index used below.
		super(new String[] { ManufacturingUtil.getString("CalibrationHomePageByDateSearchPane.DateType"),
				ManufacturingUtil.getString("CalibrationHomePageByDateSearchPane.From"),
				ManufacturingUtil.getString("CalibrationHomePageByDateSearchPane.To"),
				ManufacturingUtil.getString("CalibrationHomePageByDateSearchPane.Part"),
				ManufacturingUtil.getString("CalibrationHomePageByDateSearchPane.Type"),
				ManufacturingUtil.getString("CalibrationHomePageByDateSearchPane.AssignedTo") }, 
				new JComponent[] { 
				new JComboBox(new String[] {
						ManufacturingUtil.getString("CalibrationHomePageByDateSearchPane.LastDate"),
						ManufacturingUtil.getString("CalibrationHomePageByDateSearchPane.NextDate")
						}), 
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new JTextField() }, ManufacturingUtil.getString("CalibrationHomePageByDateSearchPane.2SearchbyDate"));
	}
	
	public ClientUI getSearchResultUI() throws ServerActionException {
		final CalibrationListUI ui = new CalibrationListUI() {
			{
				// An instance initializer removes quick search, because a single text field cannot
				// stand in for these six criteria.
				getOperationPane().deleteQuickSearchPane();
			}

			// Returns true when "Last Date" is selected and false for "Next Date". The comparison
			// is against the translated label, so the combo items and this lookup must use the
			// same key.
			private boolean getDateType(){
				return ManufacturingUtil.getString("CalibrationHomePageByDateSearchPane.LastDate").equals(getValue(0));
			}
			
			private Date getFromDate() {
				return (Date) getValue(1);
			}
			
			private Date getToDate() {
				return (Date) getValue(2);
			}
			
			// A new PartPK is built on each call from the part number and type fields. Null or
			// empty values are passed to the server as they are.
			private PartPK getPartPK() {
				return new PartPK((String)getValue(3),(String)getValue(4));
			}
			
			private String getAssignedTo(){
				return (String)getValue(5);
			}

			// Both this query and the count receive the same five criteria, which keeps the page
			// contents and the total in step.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return ManServerActionManager.getInstance().findCalibrationsByDate(getFromDate(), getToDate(), getDateType(), getPartPK(), getAssignedTo(), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance().getCalibrationsCountByDate(getFromDate(), getToDate(), getDateType(), getPartPK(), getAssignedTo());
			}
			

			// The header adds only the criteria that are set. For example, with only a from date
			// and part P1 it reads as the base text, then From and the local date, then Part P1.
			// The date kind and part type are never shown.
			public String getHeaderTitle() {
				String title = ManufacturingUtil.getString("CalibrationHomePageByDateSearchPane.Allcalibrationsoftools");

				if (!ClientUtil.isNullObject(getFromDate())) {
					title += " " + ManufacturingUtil.getString("CalibrationHomePageByDateSearchPane.From") + " "
					+ ClientUtil.getDateLocalString(getFromDate());
				}
				if (!ClientUtil.isNullObject(getToDate())) {
					title += " " + ManufacturingUtil.getString("CalibrationHomePageByDateSearchPane.To") + " "
					+ ClientUtil.getDateLocalString(getToDate());
				}
				if(!ClientUtil.isNullObject(getPartPK().getPartNumber())){
					title += " " + ManufacturingUtil.getString("CalibrationHomePageByDateSearchPane.Part") + " "
					+ getPartPK().getPartNumber();
				}
				if(!ClientUtil.isNullObject(getAssignedTo())){
					title += " " + ManufacturingUtil.getString("CalibrationHomePageByDateSearchPane.AssignedTo") + " "
					+ getAssignedTo();
				}
				return title;
			}
		};
		
		return ui;
	}
}
