/*
 * A panel that collects the filter for listing BOMs that can be assembled, and turns it into a
 * BOMCanAssyAgent and back. A combo box chooses whether to list by sales order, work order or BOM.
 * The bill number, root-BOM checkbox and used-since date only apply to the BOM choice, so they are
 * enabled and their labels darkened only while it is selected. changeToHorizontalLayout moves the
 * same components into a six-column grid, and the listeners keep enablement tied to the combo in
 * either layout.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BOMCanAssyAgent;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.homepage.HomePageAgentPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class WorkOrderHomePageBomAssyPane extends JPanel implements HomePageAgentPane {

	private JLabel lbList = new JLabel(WorkOrderUtil.getString("WorkOrderHomePageBomAssyPane.SearchBy"));

	/**
	 * The item order matters: index 0 is SO, 1 is WO and 2 is BOM, and getAgent, setAgent and both
	 * listeners test these indexes.
	 */
	private JComboBox cmbList = new JComboBox( new String[] { WorkOrderUtil.getString("WorkOrderHomePageBomAssyPane.SO"),
			WorkOrderUtil.getString("WorkOrderHomePageBomAssyPane.WO"),
			WorkOrderUtil.getString("WorkOrderHomePageBomAssyPane.BOM") } );

	JLabel lbRootBOM = new JLabel(WorkOrderUtil.getString("WorkOrderHomePageBomAssyPane.RootBOMForHome"));

	JCheckBox cbRootBOM = new JCheckBox();

	JLabel lbBOMNumber = new JLabel(WorkOrderUtil.getString("WorkOrderHomePageBomAssyPane.BOMNumber"));

	JTextField txtBOMNumber = new JTextField( 6 );

	JLabel lbUsedSinceDate = new JLabel(WorkOrderUtil.getString("WorkOrderHomePageBomAssyPane.UsedSinceDate"));

	JDatePicker dpUsedSinceDate = new JDatePicker();

	public WorkOrderHomePageBomAssyPane() {
		init();
	}

	private void init() {
		this.setOpaque( false );
		this.setLayout( new TableLayout( 10, 5 ) );
		// Components are added as label and control pairs, so the default layout shows each label
		// beside its input.
		this.add( lbList, null );
		this.add( cmbList, null );
		this.add( lbRootBOM, null );
		this.add( cbRootBOM, null );
		this.add( lbBOMNumber, null );
		this.add( txtBOMNumber, null );
		this.add( lbUsedSinceDate, null );
		this.add( dpUsedSinceDate, null );
		// Defaults the used-since date to a year ago.
		dpUsedSinceDate.setSelectedDate( BB2Util.getDateAfter( -1, Calendar.YEAR ) );
		cbRootBOM.setBackground( ColorStore.BACKGROUND_HOMEPAGE );
		// The combo starts on its first item (SO), so the BOM-only fields begin disabled.
		listBOM_itemStateChanged( false );
		cmbList.addItemListener( new ItemListener() {
			public void itemStateChanged( ItemEvent e ) {
				listBOM_itemStateChanged( cmbList.getSelectedIndex() == 2 );
			}
		} );
	}

	/**
	 * isSelect is true only for the BOM choice; labels are greyed to match disabled controls
	 * because a disabled label alone gives no visual cue here.
	 */
	private void listBOM_itemStateChanged( boolean isSelect ) {
		txtBOMNumber.setEnabled( isSelect );
		cbRootBOM.setEnabled( isSelect );
		dpUsedSinceDate.setEnabled( isSelect );
		// display special color on label after changed status
		if ( !isSelect ) {
			lbBOMNumber.setForeground( Color.gray );
			lbRootBOM.setForeground( Color.gray );
			lbUsedSinceDate.setForeground( Color.gray );
		} else {
			lbBOMNumber.setForeground( Color.BLACK );
			lbRootBOM.setForeground( Color.BLACK );
			lbUsedSinceDate.setForeground( Color.BLACK );
		}
	}

	/**
	 * For SO or WO only the list flag is set, and whatever the BOM fields hold is ignored, leaving
	 * those agent fields at their defaults.
	 */
	public Object getAgent() {
		BOMCanAssyAgent agent = new BOMCanAssyAgent();
		int selectedIndex = cmbList.getSelectedIndex();
		agent.setListSO( selectedIndex == 0 );
		agent.setListWO( selectedIndex == 1 );
		if ( selectedIndex == 2 ) {
			agent.setListBOM( true );
			agent.setBillNumber( txtBOMNumber.getText() );
			agent.setRootBOM( cbRootBOM.isSelected() );
			agent.setUsedDate( dpUsedSinceDate.getDate() );
		}
		return agent;
	}

	public void setAgent( Object value ) {
		// The value must be a BOMCanAssyAgent or the cast throws. SO is tested before WO, and any
		// agent with neither flag set is shown as BOM. Changing the selection fires the item
		// listener, which updates enablement.
		BOMCanAssyAgent agent = (BOMCanAssyAgent)value;
		if ( agent.isListSO() ) {
			cmbList.setSelectedIndex( 0 );
		} else if ( agent.isListWO() ) {
			cmbList.setSelectedIndex( 1 );
		} else {
			cmbList.setSelectedIndex( 2 );
			txtBOMNumber.setText( agent.getBillNumber() );
			cbRootBOM.setSelected( agent.isRootBOM() );
			// The BOM fields are only restored for the BOM choice, so SO and WO agents leave the
			// controls as they were.
			dpUsedSinceDate.setSelectedDate( agent.getUsedDate() );
		}		
	}

	/**
	 * Clears the panel and re-adds every component into a grid of six columns and two rows, with
	 * each label in row 0 above its control in row 1 of the same column.
	 */
	public void changeToHorizontalLayout() {
		removeAll();
		this.setOpaque( false );
		this.setLayout( new TableLayoutEx( new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 }, 
				new double[] { -2.0, -2.0 }, 10, 10 ) );
		
		this.add( lbList, "0,0" );
		this.add( cmbList, "0,1" );
		
		// lbRootBOM is not re-added in this layout, so the checkbox carries its own text instead.
		cbRootBOM.setText( WorkOrderUtil.getString("WorkOrderHomePageBomAssyPane.RootBOMForList") );
		cbRootBOM.setHorizontalTextPosition( SwingConstants.RIGHT );
		cbRootBOM.setBorder( new EmptyBorder(0, 2, 0, 2) );
		cbRootBOM.setBackground( lbList.getBackground() );
		// The checkbox occupies columns 1 to 2 across both rows.
		this.add( cbRootBOM, "1,0,2,1" );		
		
		this.add( lbBOMNumber, "3,0" );
		this.add( txtBOMNumber, "3,1" );

		this.add( lbUsedSinceDate, "4,0" );
		this.add( dpUsedSinceDate, "4,1" );

		listBOM_itemStateChanged( false );
		cmbList.addItemListener( new ItemListener() {
			public void itemStateChanged( ItemEvent e ) {
				listBOM_itemStateChanged( cmbList.getSelectedIndex() == 2 );
			}
		} );
		// The line above greyed everything unconditionally, so this re-syncs enablement with
		// whatever is currently selected.
		listBOM_itemStateChanged( cmbList.getSelectedIndex() == 2 );
	}

	/**
	 * Matches the six columns of the horizontal layout.
	 */
	public int getColumnCount() {
		return 6;
	}

}
