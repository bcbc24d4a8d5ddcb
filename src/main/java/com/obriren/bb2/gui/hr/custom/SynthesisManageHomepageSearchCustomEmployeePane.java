package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Searches the custom employees by id, gender, age level, political status, degree, title,
 * special work, work types, work-age level and the date work started.
 */
public class SynthesisManageHomepageSearchCustomEmployeePane extends HomePageMultiRowSearchPane {

	/**
	 * Gender choices; the blank first entry searches every gender. The stored codes are in
	 * GENDER_CODES at the same index.
	 */
	static final String[] GENDERS = new String[] { "", "男", "女" };

	/**
	 * Must keep the length and order of GENDERS, since the index found in GENDERS picks the code
	 * here; index 2 gives "F".
	 */
	static final String[] GENDER_CODES = new String[] { "", "M", "F" };

	/**
	 * Age bands as AgeLevelRenderer shows them; the level numbers are in AGE_LEVEL_VALUES at the
	 * same index, and 0 searches every age. Level 2 is never given by CustomEmployeeVO.
	 */
	static final String[] AGE_LEVELS = new String[] { "", "20（含）以下", "21~30", "31~40", "41（含）以上" };

	/**
	 * Must match AGE_LEVELS index for index. For example, "21~30" at index 2 sends level 3, and
	 * the blank entry sends 0.
	 */
	static final int[] AGE_LEVEL_VALUES = new int[] { 0, 1, 3, 4, 5 };

	/**
	 * Work-age bands as WorkAgeLevelRenderer shows them; the index is the level, and 0 searches
	 * every work age.
	 */
	static final String[] WORK_AGE_LEVELS = new String[] { "", "1~5", "6~10", "11~15", "16~20", "21~25", "26~30", "31~35", "36~40",
			"41（含）以上" };

	public SynthesisManageHomepageSearchCustomEmployeePane() {
		// Labels and components pair by index: 0 id, 1 gender, 2 age level, 3 political status,
		// 4 degree, 5 title, 6 special work, 7 work type, 8 later work type, 9 work-age level,
		// 10 and 11 the range of the date work started.
		super(new String[] { HumanResourceUtil.getString("CustomEmployeeListUI.Id"),
				HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.Gender"),
				HumanResourceUtil.getString("CustomEmployeeListUI.AgeLevel"),
				HumanResourceUtil.getString("CustomEmployeeListUI.PolityVisage"),
				HumanResourceUtil.getString("CustomEmployeeListUI.Degree"),
				HumanResourceUtil.getString("CustomEmployeeListUI.SpecialTitle"),
				HumanResourceUtil.getString("CustomEmployeeListUI.SpecialWork"),
				HumanResourceUtil.getString("CustomEmployeeListUI.WorkType"),
				HumanResourceUtil.getString("CustomEmployeeListUI.WorkTypeAfter"),
				HumanResourceUtil.getString("CustomEmployeeListUI.WorkAgeLevel"),
				HumanResourceUtil.getString("SynthesisManageHomepageSearchCustomEmployeePane.WorkTimeFrom"),
				HumanResourceUtil.getString("SynthesisManageHomepageSearchCustomEmployeePane.WorkTimeTo") }, new JComponent[] {
				new JTextField(),
				new JComboBox(GENDERS),
				new JComboBox(AGE_LEVELS),
				new PolityVisageComboBox(),
				new JTextField(),
				new JTextField(),
				new JTextField(),
				new JTextField(),
				new JTextField(),
				new JComboBox(WORK_AGE_LEVELS),
				new JDatePicker(null),
				new JDatePicker(null) }, HumanResourceUtil.getString("SynthesisManageHomepageSearchCustomEmployeePane.2SearchEmployee"));
	}

	/**
	 * The position of the chosen item in the choices, or 0 (the blank entry) when it is not one
	 * of them.
	 */
	static int indexOf(String[] items, Object item) {
		// The choice's equals is called with the item, so a null item matches nothing and falls
		// through to 0.
		for (int i = 0; i < items.length; i++) {
			if (items[i].equals(item)) {
				return i;
			}
		}
		// Callers index the code tables with this result, so 0 must stay the blank, all-matching
		// entry.
		return 0;
	}

	/**
	 * The text of an input value, "" when there is none.
	 */
	static String getText(Object value) {
		// Blank text fields and unset values both reach the server as "", never null.
		return value == null ? "" : value.toString();
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		CustomEmployeeListUI ui = new CustomEmployeeListUI() {
			{
				// The homepage fields do the filtering, so the list's own quick search pane is
				// removed.
				getOperationPane().deleteQuickSearchPane();
			}

			private String getWorkCard() {
				return getText(getValue(0));
			}

			private String getSex() {
				// An unknown or null choice falls back to index 0, the blank code, which searches
				// every gender.
				return GENDER_CODES[indexOf(GENDERS, getValue(1))];
			}

			private int getAgeLevel() {
				return AGE_LEVEL_VALUES[indexOf(AGE_LEVELS, getValue(2))];
			}

			private int getWorkAgeLevel() {
				// There is no value table here: the position in WORK_AGE_LEVELS is the level sent,
				// so "6~10" gives 2.
				return indexOf(WORK_AGE_LEVELS, getValue(9));
			}

			// The work dates travel as "yyyy-MM-dd" text, "" for an open end.
			private String getStartWorkDate() {
				return BB2Util.getDateLocalString((Date) getValue(10));
			}

			private String getEndWorkDate() {
				return BB2Util.getDateLocalString((Date) getValue(11));
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// Indices 3 to 8 are read as text in constructor order. Reordering the
				// constructor's arrays must be mirrored here and in getTotalCount.
				return HRServerActionManager.getInstance().findCustomEmployeeByCondition(getWorkCard(), getSex(), getAgeLevel(),
						getText(getValue(3)), getText(getValue(4)), getText(getValue(5)), getText(getValue(6)), getText(getValue(7)),
						getText(getValue(8)), getWorkAgeLevel(), getStartWorkDate(), getEndWorkDate(), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				// The same filters as queryFromServer, so the page count matches the rows.
				return HRServerActionManager.getInstance().getCustomEmployeeByCondition(getWorkCard(), getSex(), getAgeLevel(),
						getText(getValue(3)), getText(getValue(4)), getText(getValue(5)), getText(getValue(6)), getText(getValue(7)),
						getText(getValue(8)), getWorkAgeLevel(), getStartWorkDate(), getEndWorkDate());
			}
		};
		ui.setTitle(HumanResourceUtil.getString("SynthesisManageHomepageSearchCustomEmployeePane.AllEmployee"));
		ui.setHeaderTitle(HumanResourceUtil.getString("SynthesisManageHomepageSearchCustomEmployeePane.AllEmployee"));
		return ui;
	}
}
