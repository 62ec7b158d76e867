/*
 * Paints a logo centred in the panel at a nominal 280 by 160 pixels, and squeezes it along any
 * axis where the panel is smaller. It rescales only when the size changes.
 */
package pelnoTix;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * A Panel displaying the logo.
 */
public class LogoPanel extends JPanel {
	private static final long serialVersionUID = 20L;
	/**
	 * Last painted size, compared on each paint to decide whether to rescale.
	 */
	Dimension dim = new Dimension(0, 0);
	/**
	 * Top-left drawing offset, stored as width = x and height = y.
	 */
	Dimension dPos = new Dimension(0, 0);
	Image logo;
	Image defaultLogo = null;
	Image scaledLogo = null;
	int width = 280;
	int height = 160;

	public LogoPanel(Image logo) {
		this.logo = logo;
		setDoubleBuffered(true);
		// Scaled once here because it is reused whenever both panel dimensions are at least the
		// nominal size.
		defaultLogo = logo.getScaledInstance(width, height, Image.SCALE_SMOOTH);
	}

	@Override
	public void paintComponent(Graphics g) {
		Dimension d = getSize();

		if (dim.width != d.width || dim.height != d.height) {
			dim = d;
			// For example, a 200 by 100 panel stretches the logo to 200 by 100 and draws it at 0,
			// 0.
			if ((dim.width < width) && (dim.height < height)) {
				scaledLogo = logo.getScaledInstance(dim.width, dim.height, Image.SCALE_SMOOTH);
				dPos = new Dimension(0, 0);
			}
			else if ((dim.width >= width) && (dim.height < height)) {
				scaledLogo = logo.getScaledInstance(width, dim.height, Image.SCALE_SMOOTH);
				// For example, a 400 by 100 panel gives a 280 by 100 logo drawn at x = (400 - 280)
				// / 2 = 60.
				dPos = new Dimension((dim.width - width) / 2, 0);
			}
			else if ((dim.width < width) && (dim.height >= height)) {
				scaledLogo = logo.getScaledInstance(dim.width, height, Image.SCALE_SMOOTH);
				dPos = new Dimension(0, (dim.height - height) / 2);
			}
			else {
				// Covers every other size, where both dimensions are at least the nominal ones.
				scaledLogo = defaultLogo;
				dPos = new Dimension((dim.width - width) / 2, (dim.height - height) / 2);
			}
		}

		super.paintComponent(g);
		g.drawImage(scaledLogo, dPos.width, dPos.height, this);
		validate();

	}
}
