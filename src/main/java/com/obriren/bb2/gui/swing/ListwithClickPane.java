/*
 * Lists each bean of a collection as one row of chosen property values and copies the first value
 * of the selected row into a given text field. The constructor fills the list through initList and
 * setCollection before it stores the text field, which is only written when the selection changes.
 * getText reads back the text field rather than the list.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ReflectUtil;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

@SuppressWarnings("serial")
public class ListwithClickPane extends JPanel {

	private JScrollPane scrollPane;
	private JList list;
	private JTextField textField;
	private JPanel panel = new JPanel();

	private JPanel panel_1 = new JPanel();
	
	private BorderLayout borderLayout= new BorderLayout();
	private DefaultListModel modelAll = new DefaultListModel();

	Collection collection;
	/**
	 * Separator between property values in a row; listvalueChanged cuts the row at its first
	 * occurrence.
	 */
	private static String KONGGE = "    ";

	public ListwithClickPane(Collection collection, String[] propertyName,
			JTextField textField) {
		BorderLayout borderLayout_1= new BorderLayout();
		borderLayout_1.setVgap(10);
		setLayout(borderLayout_1);
		
		
		panel.setLayout(new BorderLayout());
		this.add(panel);

		scrollPane = new JScrollPane();
		initList(collection, propertyName);		
		panel.add(scrollPane);
		
		borderLayout.setHgap(5);
		panel_1.setLayout(borderLayout);
		this.add(panel_1,BorderLayout.SOUTH);


		this.textField = textField;
	}

	private void initList(Collection collection, String[] propertyName) {

		list = new JList(modelAll);

		scrollPane.setViewportView(list);

		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		try {
			setCollection(collection, propertyName);
		} catch (Exception e1) {
			// A failure while reading properties, including a null collection, is shown to the
			// user and leaves the rows added so far.
			ClientUtil.showException(this, e1);
		}

		list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				listvalueChanged();
			}
		});
	}

	protected void listvalueChanged() {
		Object o = list.getSelectedValue();
		if (o != null) {
			String txt = o.toString();
			// the first property is placed in the text field
			int end = txt.indexOf(KONGGE);
			if (end >= 0) {
				// For example, a row "A1    Widget" puts "A1" in the field; a row with no
				// separator is copied whole.
				txt = txt.substring(0, end);
			}
			textField.setText(txt);
		}
	}

	public String getText() {
		return textField.getText();
	}

	private void setCollection(Collection collection, String[] propertyName)
			throws Exception {
		this.collection = collection;
		// A null property value is shown as an empty value.
		for (Iterator it = collection.iterator(); it.hasNext();) {
			Object o = it.next();
			String value = "";
			for (int i = 0; i < propertyName.length; i++) {
				Object rawValue = ReflectUtil.getObjectBeanValue(o,
						propertyName[i]);
				String singleValue = rawValue == null ? "" : rawValue.toString();
				// An empty value so far starts the row afresh, so empty leading values add no
				// separator: a null first property and "Widget" give just "Widget".
				if (value.equals("")) {
					value = singleValue;
				} else {
					value = value + KONGGE + singleValue;
				}
			}
			modelAll.addElement(value);
		}
	}

}
