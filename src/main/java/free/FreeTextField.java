/*
 * Text field that starts with the 12-point plain font and, after construction, shows the normal
 * underline border; toggling editability swaps between the two underline border instances.
 */
package free;

import com.obriren.bb2.gui.swing.UnderlineBorder;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class FreeTextField extends JTextField
{
  private Border editableBorder = BorderFactory.createEmptyBorder(1, 3, 1, 3);
  private Border underlineBorder = new FreeUnderlineBorder();

  public FreeTextField()
  {
    this(null);
  }

  public FreeTextField(String text)
  {
    super(text);

    init();
  }

  private void init()
  {
    setBorder(editableBorder);

    setBorder(UnderlineBorder.INSTANCE_NORMAL);
    setFont(FreeUtil.getFont12Plain());
  }

  @Override
  public void setEditable(boolean enable)
  {
    super.setEditable(enable);

    // Editable fields get INSTANCE_NORMAL and read-only fields get INSTANCE, so each call to
    // setEditable replaces whatever border was set before.
    setBorder(enable ? UnderlineBorder.INSTANCE_NORMAL : UnderlineBorder.INSTANCE);
  }
}
