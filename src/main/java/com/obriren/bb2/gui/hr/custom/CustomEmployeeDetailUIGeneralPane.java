/*
 * Lays out a titled grid of label and text-field pairs for one custom employee and fills the
 * fields from a CustomEmployeeVO. The constructor installs the table layout and places the labels
 * and fields once, in four label/value column pairs plus a comments row across the width. setVO
 * can then be called any number of times to refresh the texts. Labels come from HumanResourceUtil
 * resource keys, and dates are turned into text by ClientUtil.getDateLocalString before they are
 * shown.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomEmployeeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The general pane of custom employee UI.
 */
public class CustomEmployeeDetailUIGeneralPane extends JPanel {

    /**
     * Each field holds the text of one CustomEmployeeVO property; the constructor decides where a
     * field appears, and setVO is the only place in this class that writes its text.
     */
    private JTextField txtId = new DisplayTextField();
    private JTextField txtUnit = new DisplayTextField();
    private JTextField txtDepartment = new DisplayTextField();
    private JTextField txtName = new DisplayTextField();
    private JTextField txtCardId = new DisplayTextField();
    private JTextField txtBirthDate = new DisplayTextField();
    private JTextField txtNativePlace = new DisplayTextField();
    private JTextField txtPolityVisage = new DisplayTextField();
    private JTextField txtEducation = new DisplayTextField();
    private JTextField txtDegree = new DisplayTextField();
    private JTextField txtSpecialty = new DisplayTextField();
    private JTextField txtGraduateSchool = new DisplayTextField();
    private JTextField txtGraduateDate = new DisplayTextField();
    private JTextField txtEnterSchool = new DisplayTextField();
    private JTextField txtEnglishAbility = new DisplayTextField();
    private JTextField txtSpecialTitle = new DisplayTextField();
    private JTextField txtSpecialWork = new DisplayTextField();
    private JTextField txtWorkType = new DisplayTextField();
    private JTextField txtWorkTypeAfter = new DisplayTextField();
    private JTextField txtWorkTime = new DisplayTextField();
    private JTextField txtToCompanyTime = new DisplayTextField();
    private JTextField txtToPositionTime = new DisplayTextField();
    private JTextField txtOriginalPosition = new DisplayTextField();
    private JTextField txtPosition = new DisplayTextField();
    private JTextField txtCurrentPosition = new DisplayTextField();
    private JTextField txtPositionLevel = new DisplayTextField();
    private JTextField txtCurrentPositionLevel = new DisplayTextField();
    private JTextField txtSource = new DisplayTextField();
    private JTextField txtTransferDate = new DisplayTextField();
    private JTextField txtComments = new DisplayTextField();
    private JTextField txtWorkComments = new DisplayTextField();
    private JTextField txtTrainComments = new DisplayTextField();
    private JTextField txtGender = new DisplayTextField();
    /**
     * Unlike the others this is a CustomJobCategoryBrowserPane rather than a text field, but setVO
     * still fills it through setText with the job id.
     */
    private CustomJobCategoryBrowserPane txtJobId = new CustomJobCategoryBrowserPane();


    // -2.0 = preferred size, -1.0 = fill remaining space
    private TableLayoutEx layout = new TableLayoutEx(
            new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0},
            new double[]{-2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0}
            , 5, 5);

    /**
     * Default constructor.
     */
    public CustomEmployeeDetailUIGeneralPane() {
        super();
        // The layout must be installed before the add calls below, because each add passes a
        // "column,row" string constraint that only this table layout interprets; the default
        // FlowLayout of a JPanel ignores constraints and would not build the grid.
        setLayout(layout);
        setBorder(ClientUtil.createGeneralTitleBorder());

        // Constraints read "column,row": even columns 0, 2, 4 and 6 take the preferred-width
        // labels and odd columns 1, 3, 5 and 7 take the fill-width fields, so "0,0" puts the Id
        // label top-left and "1,0" puts its field beside it.
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.Id")), "0,0");
        add(txtId, "1,0");

        // The first column pair continues down rows 1 to 7, and each block after it starts again
        // at row 0 in the next column pair.
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.Name")), "0,1");
        add(txtName, "1,1");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.Gender")), "0,2");
        add(txtGender, "1,2");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.Department")), "0,3");
        add(txtDepartment, "1,3");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.CardId")), "0,4");
        add(txtCardId, "1,4");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.BirthDate")), "0,5");
        add(txtBirthDate, "1,5");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.NativePlace")), "0,6");
        add(txtNativePlace, "1,6");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.PolityVisage")), "0,7");
        add(txtPolityVisage, "1,7");

        // The second pair uses columns 2 and 3 for rows 0 to 7.
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.Education")), "2,0");
        add(txtEducation, "3,0");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.Degree")), "2,1");
        add(txtDegree, "3,1");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.Specialty")), "2,2");
        add(txtSpecialty, "3,2");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.GraduateSchool")), "2,3");
        add(txtGraduateSchool, "3,3");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.GraduateDate")), "2,4");
        add(txtGraduateDate, "3,4");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.EnterSchool")), "2,5");
        add(txtEnterSchool, "3,5");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.EnglishAbility")), "2,6");
        add(txtEnglishAbility, "3,6");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.SpecialTitle")), "2,7");
        add(txtSpecialTitle, "3,7");

        // The third pair uses columns 4 and 5 for rows 0 to 7.
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.SpecialWork")), "4,0");
        add(txtSpecialWork, "5,0");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.WorkType")), "4,1");
        add(txtWorkType, "5,1");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.WorkTypeAfter")), "4,2");
        add(txtWorkTypeAfter, "5,2");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.WorkTime")), "4,3");
        add(txtWorkTime, "5,3");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.ToCompanyTime")), "4,4");
        add(txtToCompanyTime, "5,4");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.ToPositionTime")), "4,5");
        add(txtToPositionTime, "5,5");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.OriginalPosition")), "4,6");
        add(txtOriginalPosition, "5,6");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.Position")), "4,7");
        add(txtPosition, "5,7");

        // The last pair stops at row 6, so cells "6,7" and "7,7" stay empty.
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.CurrentPosition")), "6,0");
        add(txtCurrentPosition, "7,0");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.PositionLevel")), "6,1");
        add(txtPositionLevel, "7,1");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.CurrentPositionLevel")), "6,2");
        add(txtCurrentPositionLevel, "7,2");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.Source")), "6,3");
        add(txtSource, "7,3");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.TransferDate")), "6,4");
        add(txtTransferDate, "7,4");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.Unit")), "6,5");
        add(txtUnit, "7,5");
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.JobID")), "6,6");
        add(txtJobId, "7,6");

        // Row 8 holds the comments: the label goes in column 0, and the four-number constraint
        // "1,8,7,8" stretches the field from column 1 across to column 7 in that same row.
        add(new JLabel(HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.Comments")), "0,8");
        add(txtComments, "1,8,7,8");

    }

    /**
     * Copies the properties of the value object into their fields as text. A null argument is
     * ignored entirely, so the fields keep whatever was shown before instead of being cleared.
     */
    public void setVO(CustomEmployeeVO customEmployeeVO) {
        if (customEmployeeVO != null) {
            txtId.setText(customEmployeeVO.getId());
            txtUnit.setText(customEmployeeVO.getUnit());
            // The department is a nested object; when it is null an empty string is shown instead
            // of calling getName on null.
            txtDepartment.setText(customEmployeeVO.getCustomDepartment() == null ? "" : customEmployeeVO.getCustomDepartment().getName());
            txtName.setText(customEmployeeVO.getName());
            txtCardId.setText(customEmployeeVO.getCardId());
            // Date properties go through ClientUtil.getDateLocalString so they appear as localized
            // text; the same call handles the graduate, enter-school, work, to-company,
            // to-position and transfer dates.
            txtBirthDate.setText(ClientUtil.getDateLocalString(customEmployeeVO.getBirthDate()));
            txtNativePlace.setText(customEmployeeVO.getNativePlace());
            txtPolityVisage.setText(customEmployeeVO.getPolityVisage());
            txtEducation.setText(customEmployeeVO.getEducation());
            txtDegree.setText(customEmployeeVO.getDegree());
            txtSpecialty.setText(customEmployeeVO.getSpecialty());
            txtGraduateSchool.setText(customEmployeeVO.getGraduateSchool());
            txtGraduateDate.setText(ClientUtil.getDateLocalString(customEmployeeVO.getGraduateDate()));
            txtEnterSchool.setText(ClientUtil.getDateLocalString(customEmployeeVO.getEnterSchool()));
            txtEnglishAbility.setText(customEmployeeVO.getEnglishAbility());
            txtSpecialTitle.setText(customEmployeeVO.getSpecialTitle());
            txtSpecialWork.setText(customEmployeeVO.getSpecialWork());
            txtWorkType.setText(customEmployeeVO.getWorkType());
            txtWorkTypeAfter.setText(customEmployeeVO.getWorkTypeAfter());
            txtWorkTime.setText(ClientUtil.getDateLocalString(customEmployeeVO.getWorkTime()));
            txtToCompanyTime.setText(ClientUtil.getDateLocalString(customEmployeeVO.getToCompanyTime()));
            txtToPositionTime.setText(ClientUtil.getDateLocalString(customEmployeeVO.getToPositionTime()));
            txtOriginalPosition.setText(customEmployeeVO.getOriginalPosition());
            txtPosition.setText(customEmployeeVO.getPosition());
            txtCurrentPosition.setText(customEmployeeVO.getCurrentPosition());
            txtPositionLevel.setText(customEmployeeVO.getPositionLevel());
            txtCurrentPositionLevel.setText(customEmployeeVO.getCurrentPositionLevel());
            txtSource.setText(customEmployeeVO.getSource());
            txtTransferDate.setText(ClientUtil.getDateLocalString(customEmployeeVO.getTransferDate()));
            txtComments.setText(customEmployeeVO.getComments());
            txtWorkComments.setText(customEmployeeVO.getWorkComments());
            txtTrainComments.setText(customEmployeeVO.getTrainComments());
            // Only the exact string "F" selects the first label; any other value, including null
            // or a lowercase "f", shows the second label, so this field is never left blank.
            txtGender.setText("F".equals(customEmployeeVO.getGender()) ? "女" : "男");
            // The job id reaches the browser pane through its own setText.
            txtJobId.setText(customEmployeeVO.getJobId());
        }
    }
}
