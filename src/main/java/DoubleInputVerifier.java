/*
 * Accepts a text field only while its text parses with Double.valueOf, so focus stays in a field
 * whose number the Set and OK buttons could not read.
 */
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class DoubleInputVerifier extends InputVerifier {

	public boolean verify(JComponent input) {
		try {
			Double.valueOf(((JTextField) input).getText());
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}
}
