package com.obriren.bb2.gui.company.customsearch;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Home page search pane of a custom search read from the custom search XML: one row per search
 * component of the model, and a result list whose rows come from the model's SQL with the entered
 * values as parameters (each under its component's key) and whose columns are the model's table
 * columns.
 */
public class HomePageCustomSearchPane extends HomePageMultiRowSearchPane {

	private static Logger logger = Logger.getLogger(HomePageCustomSearchPane.class);

	private CustomSearchModel model = null;

	public HomePageCustomSearchPane(CustomSearchModel model) {
		super(model.getButtonText());
		this.model = model;
		// Labels and inputs follow the order of the model's components; getParameters maps input i
		// back to component i's key.
		ArrayList<CustomSearchComponent> searchComponents = model.getCustomSearchComponents();
		String[] labels = new String[searchComponents.size()];
		JComponent[] inputs = new JComponent[searchComponents.size()];
		for (int i = 0; i < labels.length; i++) {
			CustomSearchComponent c = searchComponents.get(i);
			labels[i] = c.getLabel();
			inputs[i] = createComponent(c.getComponent());
		}
		initComponent(labels, inputs);
	}

	/**
	 * The input of a search component: "Date"/"DatePicker" a date picker, "CheckBox" a check box, a
	 * class name that class (made with its no-argument constructor), anything else a text field.
	 */
	private static JComponent createComponent(String component) {
		// Null, blank or "TextField" (in any case) gives a plain text field.
		if (component == null || "".equals(component.trim()) || "TextField".equalsIgnoreCase(component.trim())) {
			return new JTextField();
		}
		component = component.trim();
		if ("Date".equalsIgnoreCase(component) || "DatePicker".equalsIgnoreCase(component)) {
			return new JDatePicker();
		}
		if ("CheckBox".equalsIgnoreCase(component)) {
			return new JCheckBox();
		}
		// A dot after the first character marks a fully qualified class name; a name without a
		// package falls through to a text field.
		if (component.indexOf('.') > 0) {
			try {
				// The class needs an accessible no-argument constructor. A load or build failure
				// is logged, and that or an object that is no JComponent gives a text field.
				Object o = Class.forName(component).getDeclaredConstructor().newInstance();
				if (o instanceof JComponent) {
					return (JComponent) o;
				}
			} catch (Exception ex) {
				logger.error("can not create search component " + component, ex);
			}
		}
		return new JTextField();
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		return new CustomSearchListUI();
	}

	/**
	 * The result list. The base search pane copies the entered values into it (by row index), so
	 * the parameters are read from the list's values and follow changes made in the list.
	 */
	private class CustomSearchListUI extends AbstractListUI {

		private HashMap<String, Object> getParameters() {
			HashMap<String, Object> paraMap = new HashMap<String, Object>();
			ArrayList<CustomSearchComponent> searchComponents = model.getCustomSearchComponents();
			for (int i = 0; i < searchComponents.size(); i++) {
				// The value copied into the list comes first; the input is read directly only when
				// that value is null.
				Object value = getValue(i);
				if (value == null) {
					value = HomePageMultiRowSearchPane.getValue(getInputComponent(i));
				}
				// Every key is put, even with a null value, so the SQL always gets each parameter.
				paraMap.put(searchComponents.get(i).getKey(), value);
			}
			return paraMap;
		}

		/**
		 * The parameters are built afresh on each call, so the count and the page use the values
		 * current at that call.
		 */
		public int getTotalCount() throws ServerActionException {
			return CompanySettingServerActionManager.getInstance().getCustomSearchResultCount(model.getCountSqls(),
					getParameters());
		}

		public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
			return CompanySettingServerActionManager.getInstance().findCustomSearchResult(model.getResultSqls(),
					getParameters(), model.getClazz(), firstIndex, maxLength);
		}

		protected Class getVOClass() {
			// An empty class name, or one that cannot be loaded, gives null, and rows are then
			// arrays.
			if (model.getClazz() == null || "".equals(model.getClazz())) {
				return null;
			}
			try {
				return Class.forName(model.getClazz());
			} catch (ClassNotFoundException ex) {
				logger.error(ex);
				return null;
			}
		}

		/**
		 * Columns from the model. Without a value object class a row is an array of the selected
		 * values, which are put on the row under the column keys in column order.
		 */
		protected TTable createTable() {
			final List<ElementAttribute> columns = model.getCustomSearchTableColumns();
			HyperElementTable table = new HyperElementTable() {
				protected void beforeRowAdded(BB2Node node) {
					// Only array rows are mapped here; value-object rows are left as they are.
					if (node.getUserObject() instanceof Object[]) {
						Object[] row = (Object[]) node.getUserObject();
						// Stops at the shorter of the row and the columns: 3 values with 2 columns
						// set 2 keys, and 1 value leaves the second column empty.
						for (int i = 0; i < row.length && i < columns.size(); i++) {
							node.putClientProperty(columns.get(i).getClientPropertyKey(), row[i]);
						}
					}
				}
			};
			table.registerElementClassAttributes(columns);
			table.initExtendColumn();
			return table;
		}

		/**
		 * The model's title, followed by the entered values when the model asks for them.
		 */
		public String getHeaderTitle() {
			String title = model.getTitle();
			if (model.isTitleUseParam()) {
				ArrayList<CustomSearchComponent> searchComponents = model.getCustomSearchComponents();
				HashMap<String, Object> paraMap = getParameters();
				for (int i = 0; i < searchComponents.size(); i++) {
					Object value = paraMap.get(searchComponents.get(i).getKey());
					// Null and empty values are left out: title "Orders", label "Customer" and
					// value "ACME" give "Orders Customer ACME".
					if (value != null && !"".equals(value.toString())) {
						title += " " + searchComponents.get(i).getLabel() + " " + value;
					}
				}
			}
			return title;
		}
	}
}
