/*
 * Accepts a text field only while its text parses with Integer.valueOf, so focus stays in a field
 * whose number the OK button could not read.
 */
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class IntegerInputVerifier extends InputVerifier {

	public boolean verify(JComponent input) {
		try {
			Integer.valueOf(((JTextField) input).getText());
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}
}
