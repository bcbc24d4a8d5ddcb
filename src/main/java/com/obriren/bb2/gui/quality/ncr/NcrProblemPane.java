/*
 * Builds a read-only Swing panel for the problem part of a non-conformance report: inspected
 * quantity and part serial number on the top row, a wrapping problem description below them, and a
 * table of non-conformance quantities filling the rest. The constructor runs init once to place
 * the labels and fields. init also registers a data box listener that gives each added table row
 * its NC code description. No values are written into the text fields here; they have package
 * access.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.NonConformanceQuantityVO;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.quality.nc.NcCodeActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;

public class NcrProblemPane extends JPanel{
	JLabel lbProblemDesc = new JLabel();
	JLabel lbInspectedQty = new JLabel();
	JTextArea txtProblemDesc = new JTextArea(3, 0);
	DisplayTextField txtInspectedQty = new DisplayTextField();
	JLabel lbPartSerialNumber = new JLabel();
    DisplayTextField  txtPartSerialNumber = new DisplayTextField ();
    /**
     * Columns and their bindings come from the XML resource at this path.
     */
    HyperElementTable table =new HyperElementTable("/com/obriren/bb2/gui/conf/resource/NonConformanceQuantityVO.xml");
	
	public NcrProblemPane(){
		init();
	}	
	
	void init(){
		this.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		
		lbProblemDesc.setText(QualityUtil.getString("NcrUIGeneralPane.ProblemDescription"));
		lbInspectedQty.setText(QualityUtil.getString("NcrUIGeneralPane.InspectedQty"));
		lbPartSerialNumber.setText(QualityUtil.getString("NcrUIGeneralPane.PartSerial"));
		
		// -2.0 = preferred size, -1.0 = fill remaining space
		this.setLayout(new TableLayoutEx(
				new double[]{-2.0, -1.0, -2.0, -1.0},
				new double[]{-2.0, -2.0, -2.0, -2.0, -1.0}, 5, 0));

		add(lbInspectedQty,"0,0");
		add(txtInspectedQty,"1,0");
		
		add(lbPartSerialNumber,"2,0");
		add(txtPartSerialNumber, "3,0");

		add(lbProblemDesc,"0,1,l,t");
		// Constraint 1,1,3,3 spans columns 1 to 3 and rows 1 to 3, so the description area sits
		// beside its label, which "l,t" pins to the top left of its cell.
		add(new JScrollPane(txtProblemDesc), "1,1,3,3");
		// The description is display-only, and word wrapping keeps long text inside the fixed
		// width without a horizontal scroll.
		txtProblemDesc.setEditable(false);
		txtProblemDesc.setLineWrap(true);
		txtProblemDesc.setWrapStyleWord(true);
		
	    JPanel panel = new JPanel(new BorderLayout());
	    panel.add(table.getTableHeader(), BorderLayout.NORTH);
	    panel.add(table, BorderLayout.CENTER);
	    JScrollPane jScrollPane = new JScrollPane(table);
	    jScrollPane.setPreferredSize(new Dimension(100,100));
		// The table's scroll pane goes in row 4, the only row that fills the remaining height, and
		// spans all four columns.
		add(jScrollPane,"0,4,3,4");
		
		// Each row added to the table receives its NC code description as a client property, which
		// the Description column of NonConformanceQuantityVO.xml shows; the element's user object
		// must be a NonConformanceQuantityVO.
		table.getDataBox().addDataBoxListener(new DataBoxAdapter(){
    		public void elementAdded(DataBoxEvent event) {
    			// The cast throws if an element with another user object type is added, which
    			// stops the description from being set.
    			NonConformanceQuantityVO vo = (NonConformanceQuantityVO)event.getElement().getUserObject();
    			String des = NcCodeActionManager.getNCCodeDescriptionByNCCode(vo.getNonConformanceCode());
    			event.getElement().putClientProperty("ncCodeDescription", des);
    			
    		}
		});
	}
}
