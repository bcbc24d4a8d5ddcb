/*
 * Lets a user type a query with placeholder markers and build a search form from it. The Generate
 * button scans the text for :{Label} parameters, which become labelled text fields, and [Column]
 * markers, which become result table columns; both lists go into a multi-row search pane added to
 * the Result tab. That pane's result view builds a table whose columns use each marker text as
 * both key and heading. main runs the same two scans on a sample query and prints each match.
 */
package com.obriren.bb2.gui.company.customsearch;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class CustomSearchPane extends ClientUI{
	JTabbedPane tab = new JTabbedPane();
	JPanel condtionPane = new JPanel(new BorderLayout());
	JPanel resultPane = new JPanel();
	JTextArea txtSql = new JTextArea();
	BB2UIButton btnGenerate = new BB2UIButton("Generate");
	JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,5, 5));
	public CustomSearchPane(){
		super();
		this.setLayout(new BorderLayout());
		this.add(tab);
		tab.addTab("Condition", condtionPane);
		tab.addTab("Result", resultPane);
		this.add(buttonPane,BorderLayout.SOUTH);
		buttonPane.add(btnGenerate);
		condtionPane.add(txtSql);
		btnGenerate.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				geneate();
			}
		});
		this.setTitle("Custom Search");
	}
	
	public static class CustomHomePageMultiRowSearchPane extends HomePageMultiRowSearchPane{
		ArrayList<String> columns = null;
		public CustomHomePageMultiRowSearchPane(ArrayList<String> labelStrings,ArrayList<String> columns){
			// The helpers are static because super must be called first; label i and text field i
			// come from the same list entry, so their order matches.
			super(getLabels(labelStrings),getComponents(labelStrings),"2Search");
			this.columns = columns;
		}
		public ClientUI getSearchResultUI() throws ServerActionException {
			CustomListUI ui =	new CustomListUI(){
				@Override
				protected TTable createTable() {
					HyperElementTable table = new HyperElementTable();
					// Uses the column names captured when this pane was built from the [..]
					// markers.
					Iterator<String> it = columns.iterator();
					ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
					while(it.hasNext()){
						String key = it.next();
						// The marker text is both key and heading, so [Name] gives a column keyed
						// and titled "Name".
						attributes.add(HyperElementTable.createClientProperty(key, key));
					}
					table.registerElementClassAttributes(attributes);
					table.initExtendColumn();
					return table;
				}
			};
			
			return ui;
		}
		/**
		 * One fresh, empty JTextField per label, in the same order as the labels.
		 */
		public static JComponent[] getComponents(ArrayList<String> labelStrings){
			JComponent[] components = new JComponent[labelStrings.size()];
			for (int i = 0; i < components.length; i++) {
				components[i] = new JTextField();
			}
			return components;
		}
		public static String[] getLabels(ArrayList<String> labelStrings){
			String[] labels = new String[labelStrings.size()];
			for (int i = 0; i < labels.length; i++) {
				labels[i] = labelStrings.get(i);
			}
			return labels;
		}
	}
	
	public static class CustomListUI extends AbstractListUI{

		public int getTotalCount() throws ServerActionException {
			return 0;
		}
		
		protected Class getVOClass() {
			return null;
		}

		public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
			
			return null;
		}
		
		@Override
		protected TTable createTable() {
			return super.createTable();
		}
		
	}
	
	public void geneate(){
		String sql = txtSql.getText();
		ArrayList<String> labelStrings = new ArrayList<String>();
		// parameters are written as :{Label}
		String regex = ":\\{.*?\\}";
		// The match is lazy, so "a = :{x} and b = :{y}" gives two matches instead of one running
		// from the first :{ to the last }.
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(sql);
		while (m.find()) {
			// Strips the leading ":{" and the first "}", so ":{Start}" gives "Start" and the label
			// "Start:"; a repeated marker gives a repeated field.
			String text = m.group().replaceFirst(":\\{", "").replaceFirst("\\}","");
			String label = text + ":";
			labelStrings.add(label);
		}
		
		// result columns are written as [Column]
		regex="\\[.*?\\]";
		p = Pattern.compile(regex);
		m = p.matcher(sql);
		ArrayList<String> columns = new ArrayList<String>(); 
		while(m.find()){
			// Lazy matching stops at the first "]", so "[Id]" gives the column "Id".
			columns.add(m.group().replaceFirst("\\[","").replaceFirst("\\]",""));
		}
		
		CustomHomePageMultiRowSearchPane pane = new CustomHomePageMultiRowSearchPane(labelStrings,columns);
		// Panes from earlier clicks stay in resultPane; each click adds one more.
		resultPane.add(pane);
	}

	public static void main(String[] args) {
		String sql = "";
		sql ="select ab.id as [编号],ab.name as [名称],ab.date as [日期] from ab where id = :{编号} and name = :{Name} and ab.data between :{开始时间} and :{结束时间}";
		if (sql == null)
			return;
		// Compared in lower case, so WHERE or Where also passes; a query without it prints
		// nothing.
		int i = sql.toLowerCase().indexOf("where");
		if (i == -1) {
			return;
		}
		
		
		String regex = ":\\{.*?\\}";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(sql);
		while (m.find()) {
			System.out.println(m.group());
		}
		
		regex="\\[.*?\\]";
		p = Pattern.compile(regex);
		m = p.matcher(sql);
		while(m.find()){
			System.out.println(m.group());
		}
	}
}
