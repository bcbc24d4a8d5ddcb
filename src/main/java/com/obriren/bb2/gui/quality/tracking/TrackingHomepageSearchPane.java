/*
 * Defines a tracking search form with eight labelled inputs and a search button, and turns a
 * search into a paged list of tracking records. The labels and input widgets are passed to the
 * parent as two parallel arrays. getSearchResultUI returns an anonymous TrackingListUI whose
 * getters read the filter values by position. Those values feed both the record count and the
 * paged query on the quality server manager, which receive the same filters. The same values also
 * build a header title that names each filter in use.
 */
package com.obriren.bb2.gui.quality.tracking;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class TrackingHomepageSearchPane extends HomePageMultiRowSearchPane{

	public TrackingHomepageSearchPane(){
		
		// The label array and the component array are paired by position: two date pickers, a
		// tracking-number field, a part-number browser, a part-type combo box, and text fields for
		// the two reference documents and the operator. The getters below read positions 0 to 7 in
		// this same order, so reordering either array means changing those indices too.
		super( new String[]{
								QualityUtil.getString("TrackingHomepageSearchPane.DateFrom"),		//Date from
								QualityUtil.getString("TrackingHomepageSearchPane.To"),		//To
								QualityUtil.getString("TrackingHomepageSearchPane.TrackingNumber"),		//Tracking #
								QualityUtil.getString("TrackingHomepageSearchPane.PartNumber"),		//Part #
								QualityUtil.getString("TrackingHomepageSearchPane.PartType"),		//Part type
								QualityUtil.getString("TrackingHomepageSearchPane.RefDoc1"),		//Ref.doc1
								QualityUtil.getString("TrackingHomepageSearchPane.RefDoc2"),		//Ref.doc2
								QualityUtil.getString("TrackingHomepageSearchPane.Operator")},		//Operator
								
								new JComponent[]{	new JDatePicker(null),
														new JDatePicker(null),
														new JTextField(),
														new PartNumberBrowsePane(),
														new PartTypeWithAllComboBox(),
														new JTextField(),
														new JTextField(),
														new JTextField()},
			                                QualityUtil.getString("TrackingHomepageSearchPane.Search"));		//Search
	}  
	
	
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException{
		
		// The getters fetch each value on every call, not once, so the count, the query and the
		// title all use whatever values the list UI holds when it calls them.
		TrackingListUI	trackingListUI = new TrackingListUI(){

				private Date getFromDate(){
					// Positions 0 and 1 are cast to Date, and all the others to String, including
					// the part type at position 4.
					return (Date)this.getValue(0);
				}
				
				private Date getToDate(){
					return (Date)this.getValue(1);
				}
				
				private String getTrackingNumber(){
					return (String)this.getValue(2);
				}
				
				private String getPartNumber(){
					return (String)this.getValue(3);
				}
				
				private String getPartType(){
					return (String)this.getValue(4);
				}
				
				private String getRefDoc1(){
					return (String)this.getValue(5);
				}
				
				private String getRefDoc2(){
					return (String)this.getValue(6);
				}
				
				private String getOperator(){
					return (String)this.getValue(7);
				}
				
				// The form has no location input, so an empty string is always passed for
				// location.
				private String getPartLocation(){
					return "";
				}
				
				@Override
				public int getTotalCount() throws ServerActionException {
					return QualityServerActionManager.getInstance().getLogTrackingsCount(getPartNumber(), 
																							getPartType(), 
																							getTrackingNumber(), 
																							getRefDoc1(), 
																							getRefDoc2(), 
																							getOperator(), 
																							getPartLocation(), 
																							getFromDate(), 
																							getToDate(),0);
				}

				@Override
				public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
					return QualityServerActionManager.getInstance().findLogTrackings(getPartNumber(), 
																						getPartType(), 
																						getTrackingNumber(), 
																						getRefDoc1(), 
																						getRefDoc2(), 
																						getOperator(), 
																						getPartLocation(), 
																						getFromDate(), 
																						getToDate(),
																						0,
																						firstIndex, 
																						maxLength);
				}
				
				@Override
				public String getHeaderTitle() {
					String title = QualityUtil.getString("TrackingHomepageSearchPane.Title");
					
					if (!ClientUtil.isNullObject(getFromDate())) {
						title += " " + QualityUtil.getString("TrackingHomepageSearchPane.DateFrom") + " " + ClientUtil.getDateLocalString(getFromDate());
					}
					
					if (!ClientUtil.isNullObject(getToDate())) {
						title += " " + QualityUtil.getString("TrackingHomepageSearchPane.To") + " " + ClientUtil.getDateLocalString(getToDate());
					}

					if (!ClientUtil.isNullObject(getTrackingNumber())) {
						title += " " + QualityUtil.getString("TrackingHomepageSearchPane.TrackingNumber") + " " + getTrackingNumber();
					}
					
					if (!ClientUtil.isNullObject(getPartNumber())) {
						title += " " + QualityUtil.getString("TrackingHomepageSearchPane.PartNumber") + " " + getPartNumber();
					}
					
					if (!ClientUtil.isNullObject(getPartType())) {
						title += " " + QualityUtil.getString("TrackingHomepageSearchPane.PartType") + " " + getPartType();
					}
					
					if (!ClientUtil.isNullObject(getRefDoc1())) {
						title += " " + QualityUtil.getString("TrackingHomepageSearchPane.RefDoc1") + " " + getRefDoc1();
					}
					
					if (!ClientUtil.isNullObject(getRefDoc2())) {
						title += " " + QualityUtil.getString("TrackingHomepageSearchPane.RefDoc2") + " " + getRefDoc2();
					}
					
					if (!ClientUtil.isNullObject(getOperator())) {
						title += " " + QualityUtil.getString("TrackingHomepageSearchPane.Operator") + " " + getOperator();
					}
					
					
					if(!ClientUtil.isNullObject(getPartLocation())){
						title += " " + QualityUtil.getString("TrackingHomepageSearchPane.Location") + " " + getPartLocation();
					}
					
					return title;
				}	
		};
		
		return trackingListUI;
	}

}
