/*
 * Builds the General tab of a tool list. A titled top panel holds the tool key, revision, hold
 * flag, drawing indicator with a browse button, and unit, with the description spanning the rows
 * below. Beneath it, a scrolled area holds the list's tool items. The layout is built once in the
 * constructor through init(), and any exception there is shown instead of thrown, which can leave
 * the pane partly built. The drawing button asks ToolActionManager to show the drawing for the
 * tool key currently in partPkPane. Fields are package-visible, so other classes in this package
 * can fill them.
 */
package com.obriren.bb2.gui.man.toollist;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class ToolListGeneralTabPane extends JPanel {
	
	JPanel topPane = new JPanel();
	JPanel drawingPane = new JPanel();
	BorderLayout drawLayout = new BorderLayout();

	JLabel	jLabel8 = new JLabel();
	JLabel lbPart = new JLabel();
	PartPKPane  partPkPane = new PartPKPane();
	JTextField txtUnit = new DisplayTextField();
	JLabel jLabel114 = new JLabel();
	JLabel jLabel3 = new JLabel();
	DisplayTextField txtDescription = new DisplayTextField();
	JScrollPane tableScrollPane = new JScrollPane();
	ToolListTTreeTable table = null;
	JPanel listPane = new JPanel();
	JLabel jLabel5 = new JLabel();
	BrowserButton btnDrawing = new BrowserButton();
	BooleanTextField txtDrawing = new BooleanTextField();

	JLabel jLabel6 = new JLabel();
	JPanel revisionPane = new JPanel();
	BorderLayout layout = new BorderLayout();
	BorderLayout layoutTable = new BorderLayout();
	RevisionBrowserPane txtRevision = new RevisionBrowserPane();
	JLabel lbHold = new JLabel();
	BooleanTextField txtHold = new BooleanTextField();
	
	// -2.0 = preferred size, -1.0 = fill
	double[] rows = {-2.0,
			-2.0,
			-2.0

	};

	/**
	 * Ten columns form five label/field pairs: labels in the even columns, stretching fields in
	 * the odd ones, matching cells 0 to 9 used in row 0.
	 */
	double[] columns = {-2.0,
			-1.0,

			-2.0,
			-1.0,

			-2.0,
			-1.0,

			-2.0,
			-1.0,

			-2.0,
			-1.0

	};
	
	public ToolListGeneralTabPane()
	{
		try
		{
			init();
		}catch(Exception ex)
		{
			ClientUtil.showException(ex);
		}
	}
	
	private void init()
	{
		lbHold.setText(ManufacturingUtil.getString("ToolListGeneralTabPane.Hold"));
		this.setLayout( layout);
		jLabel8.setText(ManufacturingUtil.getString("ToolListGeneralTabPane.Drawing"));
		lbPart.setText(ManufacturingUtil.getString("ToolListGeneralTabPane.Tool"));
		jLabel114.setText(ManufacturingUtil.getString("ToolListGeneralTabPane.Unit"));
		jLabel3.setText(ManufacturingUtil.getString("ToolListGeneralTabPane.Description"));
		// Gives the item table a starting size of 700 by 400 pixels; it sits in the CENTER region,
		// which grows with the window.
		tableScrollPane.setPreferredSize(new Dimension(700, 400));
		tableScrollPane.getViewport().add(table);
		jLabel5.setText(ManufacturingUtil.getString("ToolListGeneralTabPane.ToolItemsofToolList") );
		btnDrawing.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnDrawing_actionPerformed(e);
			}
		});
		jLabel6.setRequestFocusEnabled(true);
		jLabel6.setText(ManufacturingUtil.getString("ToolListGeneralTabPane.Revision"));
		txtRevision.setEnabled(true);
		topPane.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("ToolListGeneralTabPane.General"),new Insets(3, 10, 10,
									10)));
		// The indicator and button share one panel so both fit in the single cell 7,0. The field
		// stretches and the button keeps its own width on the east side.
		drawingPane.setLayout(drawLayout);
		drawingPane.add(txtDrawing, BorderLayout.CENTER);
		drawingPane.add(btnDrawing, BorderLayout.EAST);


		// Columns and rows are separated by 5-pixel gaps in both directions.
		topPane.setLayout(new TableLayoutEx(columns, rows, 5, 5));

		topPane.add( lbPart,  "0,0");
		topPane.add( partPkPane,  "1,0");
		topPane.add( jLabel6,  "2,0");
		topPane.add( txtRevision,  "3,0");

		topPane.add( lbHold,  "4,0");
		topPane.add( txtHold,  "5,0");
		
		topPane.add( jLabel8, "6,0" );
		topPane.add( drawingPane,  "7,0");
		topPane.add( jLabel114,  "8,0");
		topPane.add( txtUnit,  "9,0");

		topPane.add( jLabel3,  "0,1");
		// "1,1,9,2" spans columns 1 to 9 and rows 1 to 2, so the description fills the full width
		// to the right of its label across both lower rows.
		topPane.add( txtDescription,  "1,1,9,2");

		// Top panel in NORTH and list in CENTER, so the item table takes all remaining height.
		this.add(topPane,  BorderLayout.NORTH);

		listPane.setLayout(layoutTable);

		listPane.add(jLabel5, BorderLayout.NORTH);
		listPane.add(tableScrollPane, BorderLayout.CENTER);

		this.add(listPane,  BorderLayout.CENTER);
		
	}
	
	void btnDrawing_actionPerformed(ActionEvent e)
	{
		// Reads the key shown at click time, so the drawing always matches the tool currently
		// displayed.
		PartPK partPk = partPkPane.getPartPK();
		ToolActionManager.showToolDrawing(this, partPk);
	}


}
