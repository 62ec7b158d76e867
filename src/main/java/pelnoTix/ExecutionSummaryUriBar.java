/*
 * Navigation bar for the report browser, with Back, Up and Next buttons, an editable address combo
 * box that also serves as history, and a Go button. The combo box's items are the history, newest
 * at index 0, so Back moves to a higher index and Next to a lower one. Each selection change
 * through the combo box, and each Enter or Go press, fires a Go action to the bar's own listeners,
 * which is how the report learns to navigate. Addresses are shown URL-decoded and are quoted again
 * when read back as a URI.
 */
package pelnoTix;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JToolBar;
import javax.swing.plaf.basic.BasicComboBoxEditor;

public class ExecutionSummaryUriBar	extends JToolBar implements ActionListener
{
	public static final String BACK_ACTION = "Back";
	public static final String UP_ACTION = "Up";
	public static final String NEXT_ACTION = "Next";
	public static final String GO_ACTION = ">>";
	
	protected JButton backButton, upButton, nextButton, goToButton;
	protected JComboBox addressBar;
	
	/**
	 * Splits an address into scheme (group 2), authority (4), path (5), query (7) and fragment
	 * (9); every part is optional.
	 */
	static Pattern URI_PATTERN = Pattern.compile("^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?");
	
	public ExecutionSummaryUriBar()
	{
		this.setFloatable(false);
		
		this.add(this.backButton = new JButton(BACK_ACTION));
		this.backButton.addActionListener(this);
		this.backButton.setEnabled(false);
		this.add(this.upButton = new JButton(UP_ACTION));
		this.upButton.addActionListener(this);
		this.upButton.setEnabled(false);
		this.add(this.nextButton = new JButton(NEXT_ACTION));
		this.nextButton.addActionListener(this);
		this.nextButton.setEnabled(false);
		
		this.add(this.addressBar = new PrettyComboBox());
		PrettyURIEditor edit = new PrettyURIEditor();
		edit.addActionListener(this);
		edit.setActionCommand(GO_ACTION);
		this.addressBar.setEditable(true);
		this.addressBar.setRenderer(new PrettyURIRenderer());
		this.addressBar.setEditor(edit);
		
		this.add(this.goToButton = new JButton(GO_ACTION));
		this.goToButton.addActionListener(this);
		this.goToButton.setEnabled(true);
	}
	
	public URI getURI()
	{
		Object o = this.addressBar.getSelectedItem();
		if(o == null)
		{
			return null;
		}
		else if((o instanceof URI) == true)
		{
			return (URI)o;
		}
		
		URI result;
		try
		{
			Matcher m = URI_PATTERN.matcher(o.toString());
			if(m.matches() == true)
			{
				result = new URI(m.group(2), m.group(4), m.group(5), m.group(7), m.group(9));
			}
			else
			{
				result = new URI(o.toString());
			}
		}
		catch(URISyntaxException ex)
		{
			new EtaErrorDialog(ex, this, "Invalid URI");
			return null;
		}
		return result;
	}
	
	public void setURI(URI uri)
	{
		// Items above the selected one are rotated from the top of the list to its end until the
		// selection sits at index 0: [C, B, A] with B selected becomes [B, A, C].
		int i = this.addressBar.getSelectedIndex();
		while(i > 0)
		{
			Object o = this.addressBar.getItemAt(0);
			this.addressBar.removeItemAt(0);
			this.addressBar.addItem(o);
			i = this.addressBar.getSelectedIndex();
		}
		
		// Any earlier entry for the address is dropped. Selecting the address then leaves it
		// outside the list until sanitize puts it back at index 0 as the newest entry.
		this.addressBar.removeItem(uri);
		this.addressBar.setSelectedItem(uri);
	}
	
	public void sanitize(URI currentUri)
	{
		// ensure the current URI is in the address bar
		if(this.addressBar.getSelectedItem() == null)
		{
			// Selecting here also fires a Go action.
			this.addressBar.setSelectedItem(currentUri);
		}
		if(this.addressBar.getSelectedIndex() < 0)
		{
			this.addressBar.insertItemAt(this.addressBar.getSelectedItem(), 0);
		}
		
		// trim to fit
		Dimension rec = this.addressBar.getMinimumSize();
		// A zero minimum width lets the toolbar shrink the combo box when addresses are long.
		rec.width = 0;
		this.addressBar.setMinimumSize(rec);
		
		int i = this.addressBar.getSelectedIndex();
		this.nextButton.setEnabled(i > 0);
		this.upButton.setEnabled(currentUri != null
									? (currentUri.toString().split("/").length > 4)
									: false);
		this.backButton.setEnabled(i < (this.addressBar.getItemCount() - 1));
	}
	
	@Override
	public void actionPerformed(ActionEvent event)
	{
		int i;
		if(BACK_ACTION.equals(event.getActionCommand()) == true)
		{
			i = this.addressBar.getSelectedIndex() + 1;
			if(i < this.addressBar.getItemCount())
			{
				// setSelectedIndex goes through the overridden setSelectedItem, so Back and Next
				// also fire Go.
				this.addressBar.setSelectedIndex(i);
			}
		}
		else if(NEXT_ACTION.equals(event.getActionCommand()) == true)
		{
			i = this.addressBar.getSelectedIndex() - 1;
			if(0 <= i)
			{
				this.addressBar.setSelectedIndex(i);
			}
		}
		else if(UP_ACTION.equals(event.getActionCommand()) == true)
		{
			String[] names = this.addressBar.getSelectedItem().toString().split("/");
			String dest = names[0] + "/" + names[1] + "/" + names[2] + "/" + names[3] + "/";
			Object item = dest;
			try
			{
				// An already escaped address is kept as a URI so it is not quoted again.
				item = new URI(dest);
			}
			catch(URISyntaxException ex)
			{
				// Not a valid URI as written; keep the text so getURI quotes it.
			}
			this.addressBar.setSelectedItem(item);
		}
		else if(GO_ACTION.equals(event.getActionCommand()) == true)
		{
			Object source = event.getSource();
			// The event is re-sent with the bar as its source, and the original source is put back
			// afterwards.
			event.setSource(this);
			this.fireActionEvent(event);
			event.setSource(source);
		}
	}

	public void fireActionEvent(ActionEvent event)
	{
		Object[] listeners = this.listenerList.getListenerList();
		// Entries come in class and listener pairs and are walked from the end, so the last
		// listener added is notified first.
		for(int i = listeners.length-2; i>=0; i-=2)
		{
			if(listeners[i] == ActionListener.class)
			{
				((ActionListener)listeners[i+1]).actionPerformed(event);
			}
		}
	}
	public void addActionListener(ActionListener listener)
	{
		this.listenerList.add(ActionListener.class, listener);
	}
	public void removeActionListener(ActionListener listener)
	{
		this.listenerList.remove(ActionListener.class, listener);
	}
	public ActionListener[] getActionListeners()
	{
		return this.listenerList.getListeners(ActionListener.class);
	}
	
	@SuppressWarnings("serial")
	public class PrettyComboBox	extends JComboBox
	{
		@Override
		public void setSelectedItem(Object o)
		{
			super.setSelectedItem(o);
			// Every selection change is announced as Go, whether it comes from code, Back, Next,
			// Up or the drop-down list.
			ExecutionSummaryUriBar.this.fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ExecutionSummaryUriBar.GO_ACTION));
		}
	}
	
	public static class PrettyURIRenderer	extends DefaultListCellRenderer
	{
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus)
		{
			return super.getListCellRendererComponent(list, decode(value), index, isSelected, cellHasFocus);
		}
	}
	
	public static class PrettyURIEditor	extends BasicComboBoxEditor
	{
		public void setActionCommand(String action)
		{
			// The editor's text field carries the Go command, so pressing Enter is handled like
			// the Go button.
			this.editor.setActionCommand(action);
		}
		@Override
		public void setItem(Object o)
		{
			// The text field shows the decoded address; getURI quotes it again when it is read.
			super.setItem(decode(o));
		}
	}	

	public static Object decode(Object s)
	{
		if(s == null)
		{
			return null;
		}
		else if((s instanceof Icon) == true)
		{
			return s;
		}
		
		try
		{
			String t;
			// Decoded text is returned only when it differs, so an address without escapes comes
			// back as the same object. "My%20Dir" becomes "My Dir", and '+' also decodes to a
			// space. A malformed escape such as "%zz" leaves the value unchanged.
			if(((t = URLDecoder.decode(s.toString(), "UTF-8")).equals(s.toString())) == false)
			{
				return t;
			}
			else
			{
				return s;
			}
		}
		catch(UnsupportedEncodingException ex)
		{
			return s;
		}
		catch(IllegalArgumentException ex)
		{
			return s;
		}
	}
}
