package pelnoTix;

import javax.swing.JTextArea;

/**
 * The text area under the text file views. Its row height is what the views use to scroll to a
 * line.
 */
public class JSpecialTextArea extends JTextArea
{
	private static final long serialVersionUID = 20L;

	public JSpecialTextArea()
	{
		super();
	}
}
