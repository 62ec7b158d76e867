/*
 * Browses HTML summary reports inside a tab, with an address bar on top, a read-only HTML pane in
 * the middle and a one-line status bar below. Navigation from the bar or from a clicked link ends
 * in goToCurrentURI, which starts a UrlLoader thread for the address. The loader fetches the
 * address and acts on its content type: it shows an HTML page on the Swing event thread, queues a
 * right-tab action request, or passes a transaction on. The panel and its loader share the loader
 * and currentUri fields, which decide whether a new request is skipped as a repeat. Save As writes
 * the shown page with its first stylesheet inlined.
 */
package pelnoTix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;

public class ExecutionSummaryReport	extends JPanel
									implements HyperlinkListener,
												ActionListener,
												TransactionProcessor,
												Runnable,
												CloseListener
{
	private static final long serialVersionUID = 20L;

	/**
	 * Owns the File menu with Save As for the pane; closing the panel is forwarded to it.
	 */
	private final ModalMenuManager	listener;
	
	protected JScrollPane scrollpane;
	protected JTextArea statusBar;
	protected JEditorPane pane;
	
	protected ExecutionSummaryUriBar uriBar;
	/**
	 * Address last handed to a loader or set from content. goToCurrentURI compares it with the
	 * bar's address to skip reloading the same page, and UrlLoader.release clears it.
	 */
	protected URI currentUri;
	/**
	 * Loader thread in flight, or null when idle. A loader clears this field itself when it
	 * finishes, unless a newer loader has replaced it.
	 */
	protected UrlLoader loader;
	
	public ExecutionSummaryReport()
	{
		super(new BorderLayout());
		this.setName("Summary Reports");
		
		/* attach pane to object hierarchy */
		this.uriBar = new ExecutionSummaryUriBar();
		this.add(this.uriBar, BorderLayout.PAGE_START);
		this.uriBar.addActionListener(this);

		/* create component objects */
		this.scrollpane = new JScrollPane();
		this.add(this.scrollpane, BorderLayout.CENTER);

		this.pane = new JEditorPane();
		this.pane.addHyperlinkListener(this);
		this.pane.setEditable(false);
		JPanel panel = new JPanel(new GridLayout(1,1));
		panel.add(this.pane);
		this.scrollpane.setViewportView(panel);

		this.statusBar = new JTextArea("");
		// Disabled so the status text cannot be edited; hyperlinkUpdate writes the address of the
		// hovered link here.
		this.statusBar.setEnabled(false);
		this.statusBar.setLineWrap(false);
		this.statusBar.setRows(1);
		this.statusBar.setBorder(BorderFactory.createLineBorder(Color.black));
		this.add(this.statusBar, BorderLayout.PAGE_END);
		
		this.listener = new ModalMenuManager();
		this.listener.addTarget(this.pane);
	}
	
	public ExecutionSummaryReport(TransactionBody body, String uri)
	{
		this();
		setContent(body, uri);
	}
	
	@Override
	public void run()
	{
		// Runs on the Swing event thread after a load ends, refreshing the history and the Back,
		// Next and Up buttons for the current address.
		this.uriBar.sanitize(this.currentUri);
	}

	@Override
	public boolean requestFocusInWindow()
	{
		return pane.requestFocusInWindow();
	}
	
	@Override
	public void processTransaction(Transaction xact)
	{
		// Relay receives both this panel and the transaction; the typed overloads below handle the
		// call-action and report-data responses that loads from this panel lead to.
		Relay.processTransaction(this, xact);
	}
	public void processTransaction(Transaction.CallActionResponse xact)
	{
		// Only right-tab actions are handled: the context holds the directory and file name taken
		// from the last two path segments, and that file opens in a new tab. Any other action type
		// throws.
		if(DispatcherProtocol.EActionType.eActionType_RightTabs.equals(xact.getContextData().getType()) == true)
		{
			String[] args = (String[])xact.getContextData().getContext();
			DisplayEtaReportFile file = new DisplayEtaReportFile(xact, args[0], args[1]);
			PelnoTixMain.getGuiPanel().addTab(file);
		}
		else
		{
			throw new UnsupportedOperationException();
		}
	}

	public void processTransaction(Transaction.GetReportDataResponse xact)
	{
		EtaTabbedDesktop tabs = PelnoTixMain.getGuiPanel();
		JComponent c = tabs.getTab("Executions");
		ExecutionTable p = null;
		// An existing Executions tab is reused only if it is an ExecutionTable; otherwise a fresh
		// table is added under that name. Either way, the table gets the response.
		if((c!=null) && (c instanceof ExecutionTable))
		{
			tabs.setSelected(p = (ExecutionTable)c);
		}
		else
		{
			tabs.addTab("Executions", p = new ExecutionTable());
		}
		p.processTransaction(xact);
	}
	

	@Override
	public void onClose() throws AbortCloseException
	{
		this.listener.onClose();
	}
	
	private URL getURL()
	{
		try
		{
			// getURI returns null when the bar is empty or holds an invalid URI, so toURL then
			// throws the NullPointerException caught below; callers get null in both failure
			// cases.
			return this.uriBar.getURI().toURL();
		}
		catch(MalformedURLException ex)
		{
			new EtaErrorDialog(ex, this);
		}
		catch(NullPointerException ex)
		{
			/* Ignore - This just means the user (or us) delete the text */
		}
		return null;
	}

	private void setURL(URL url)
	{
		// Goes through the bar, whose combo box fires a Go action whenever its selection is set,
		// so this call alone starts navigation.
		this.setURI(URI.create(url.toString()));
	}
	
	public void setURI(URI uri)
	{
		this.uriBar.setURI(uri);
	}
	
	public void setContent(TransactionBody body, String uri)
	{
		try
		{
			// Setting the bar fires its Go action, so currentUri is assigned first. With no loader
			// running, goToCurrentURI then finds the same address and returns without loading.
			this.currentUri = new URI(uri);
			this.uriBar.setURI(this.currentUri);
			uriBar.sanitize(this.currentUri);
		}
		catch(URISyntaxException ex)
		{
			new EtaErrorDialog(ex, this);
			return;
		}
		
		// The body is read as string records: the first is the content type and the second is the
		// page text. The URL passed on is the bar's, or null if it cannot be formed.
		TransactionBody.File content = TransactionBody.File.cast(body, TransactionBody.StringRecord.class);
		String contentType = ((TransactionBody.StringRecord)content.get(0)).toString();
		String contents = ((TransactionBody.StringRecord)content.get(1)).toString();
		this.setContent(contentType, this.getURL(), contents);
	}
	
	public void setContent(String contentType, URL url, String contents)
	{
		// Setting the content type first chooses the editor kit and its document; the cast to
		// HTMLDocument below requires an HTML type.
		this.pane.setContentType(contentType);
		((HTMLDocument)this.pane.getDocument()).setBase(url);	// resolve relative paths against the page URL
		
		this.pane.setText(contents);
		// The tab name is the text between the first pair of title tags. Splitting "<head><title>
		// Run 5 </title>" gives "<head>", " Run 5 " and the rest, so element 1 trimmed is "Run 5".
		// Contents with no title tag give one element, and the index throws.
		this.setName(contents.split("</?[Tt][Ii][Tt][Ll][Ee]>")[1].trim());
		// The visible tab title changes only once the panel is a tab; a loader adds the tab after
		// this call.
		if(PelnoTixMain.getGuiPanel().getIndexOf(this) >= 0)
		{
			PelnoTixMain.getGuiPanel().setTitleOf(this, this.getName());
		}
	}

	public void hyperlinkUpdate(HyperlinkEvent event)
	{
		if(HyperlinkEvent.EventType.ACTIVATED.equals(event.getEventType()) == true)
		{
			// setURL already fires navigation through the bar. This second call finds the loader
			// on the same URL, or the same current address, and returns.
			this.setURL(event.getURL());
			this.goToCurrentURI();
		}
		else if(HyperlinkEvent.EventType.ENTERED.equals(event.getEventType()) == true)
		{
			this.statusBar.setText(event.getURL().toString());
		}
		else if(HyperlinkEvent.EventType.EXITED.equals(event.getEventType()) == true)
		{
			this.statusBar.setText("");
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent event)
	{
		this.goToCurrentURI();
	}
	
	public void goToCurrentURI()
	{
		URI newUri = this.uriBar.getURI();
		if(newUri == null)
		{
			return;
		}

		// When idle, an address equal as text to the current one is not reloaded; this also
		// absorbs the second trigger that link clicks and setContent produce.
		if(this.loader == null && this.currentUri != null)
		{
			String str1 = newUri.toString();
			String str2 = this.currentUri.toString();
			if(str1.equals(str2))
			{
				return;
			}
		}

		URL newUrl = this.getURL();
		if(newUrl == null)
		{
			return;
		}
		// While loading, a request for the URL already being fetched is dropped, so repeated Go
		// events do not restart it.
		if(this.loader != null && this.loader.url != null)
		{
			String str1 = newUrl.toString();
			String str2 = this.loader.url.toString();
			if(str1.equals(str2))
			{
				return;
			}
		}	
		
		if(this.loader != null)
		{
			// Once replaced in the loader field, the old loader neither clears that field nor the
			// current address when it ends.
			this.loader.interrupt();
		}
		// currentUri is set before the new loader starts, so the loader's release or cleanup sees
		// the state it belongs to.
		this.currentUri = newUri;

		this.loader = new UrlLoader(this, newUrl);
		this.loader.start();
	}

	/**
	 * The File menu attached to the pane. Save As copies the pane's markup and the bar's URL, then
	 * writes the file on a new thread, away from the event thread that fetching the stylesheet
	 * would otherwise hold.
	 */
	class ModalMenuManager extends MenuManager implements ActionListener
	{
		private final JMenuItem saveAs;		
		
		public ModalMenuManager()
		{
			super("File");
			this.saveAs = this.addMenuItem("Save As...", KeyEvent.VK_S);
			this.saveAs.addActionListener(this);
		}
		
		public void actionPerformed(ActionEvent evt)
		{
			if(evt.getSource() == this.saveAs)
			{
				new Thread(new FileWriter(ExecutionSummaryReport.this.pane.getText(), 
											ExecutionSummaryReport.this.getURL())).start();
			}
		}
	}	
	private static class FileWriter	implements Runnable
	{
		String text;
		URL baseUrl;
		
		public FileWriter(String contents, URL url)
		{
			this.text = contents;
			this.baseUrl = url;
		}
		
		public void run()
		{
			String css = "";
			// Finds the first link tag with an href. The repeated quoted group lets attribute
			// values contain '>' without ending the tag, and group 2 is the href value, resolved
			// against the page URL.
			Matcher m = Pattern.compile("<link [^>\"]*(\"[^\"]*\"[^>\"]*)*href=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE)
								.matcher(this.text);
			
			if(m.find())
			{
				try
				{
					// The fetched stylesheet text becomes an inline style element. If the URL is
					// malformed or the fetch fails, css stays empty and the page is saved without
					// it.
					css = new java.net.URL(this.baseUrl, m.group(2))
										.getContent().toString();
					css = "<style type=\"text/css\">" + css + "</style>";
				}
				catch(MalformedURLException ignore)
				{
				}
				catch(IOException ignore)
				{					
				}
			}

			// Anchor start and end tags are removed, so the saved copy keeps the link text but has
			// no links.
			this.text = Pattern.compile("<a [^>\"]*(\"[^\"]*\"[^>\"]*)*>|</a>", Pattern.CASE_INSENSITIVE)
								.matcher(this.text).replaceAll("");
			
			// Splitting on link tags drops each of them, and the style element goes where the
			// first one was. With one link tag in the head, the pieces are the text before and
			// after it, with the style placed between them. Text with no link tag is a single
			// piece, followed by the style.
			String[] bits = Pattern.compile("<link [^>\"]*(\"[^\"]*\"[^>\"]*)*>", Pattern.CASE_INSENSITIVE)
									.split(this.text);
			StringBuffer buff = new StringBuffer(this.text.length() + css.length());
			buff.append(bits[0]);
			buff.append(css);
			for(int i = 1; i < bits.length; i++)
			{
				buff.append(bits[i]);
			}
			
			new EtaliqFileWindow().saveFile(buff.toString(), "SummaryReport.html");
		}
	}
	
	/**
	 * Fetch thread for one URL. The report reads its url field to spot duplicate requests, and the
	 * thread hands its result back to the report.
	 */
	static class UrlLoader extends Thread
	{
		ExecutionSummaryReport target;
		URL url;
		
		public UrlLoader(ExecutionSummaryReport target, URL url)
		{
			this.target = target;
			this.url = url;
		}
		
		/** Unless superseded, clears the loader and the current address so any address loads again. */
		void release()
		{
			if(this.target.loader == this)
			{
				this.target.loader = null;
				this.target.currentUri = null;
			}
		}
		
		@Override
		public void run()
		{
			try
			{
				URLConnection conn = this.url.openConnection();
				final String contentType = conn.getContentType();
				
				// Only the exact type string matches, so a type with parameters, such as a
				// charset, falls through to the unsupported-type error.
				if("text/html".equals(contentType))
				{
					final String contents = conn.getContent().toString();
					// Pane updates run on the Swing event thread, and the panel is added as a tab
					// the first time a page loads into it.
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							UrlLoader.this.target.setContent(contentType, UrlLoader.this.url, contents);
							
							if(PelnoTixMain.getGuiPanel().getIndexOf(UrlLoader.this.target) < 0)
							{
								PelnoTixMain.getGuiPanel().addTab(UrlLoader.this.target);
							}
						}
					});
				}
				else if("application/x-eta-action".equals(contentType) == true)
				{
					// The response text is turned back into bytes with the platform charset and
					// parsed as action data.
					EtaIPCBuffer buff = new EtaIPCBuffer(conn.getContent().toString().getBytes());					
					TransactionBody.ActionData content = new TransactionBody.ActionData(buff);
					DispatcherProtocol.EActionType eType = content.eActionType;
					
					if(DispatcherProtocol.EActionType.eActionType_RightTabs.equals(eType) == true)
					{
						Transaction.CallActionRequest xact = new Transaction.CallActionRequest(content);
						// The last two path segments name the directory and the file. For
						// "/reports/My%20Dir/run.html", d is "My Dir" and f is "run.html"; the
						// response handler above reads such a pair as args[0] and args[1].
						String[] path = this.url.getPath().split("/");
						String f = URLDecoder.decode(path[path.length-1], "UTF-8");
						String d = URLDecoder.decode(path[path.length-2], "UTF-8");
						xact.setContextData(new ActionContext(content, new String[]{d,f}));
						xact.queueOut(this.target);
						// The page is unchanged, so the loader is released as on an error and the
						// same link can be followed again; the bar refresh below is skipped.
						this.release();
						return;
					}
					else
					{
						throw new RuntimeException("Unprocessed action");
					}
				}
				else if("transaction".equals(contentType) == true)
				{
					// Transaction content goes straight to the report, on this loader thread.
					this.target.processTransaction((Transaction)conn.getContent());
				}
				else if(contentType != null)
				{
					// A null content type raises nothing and falls through to the cleanup below.
					throw new IOException("Unsupported Content Type: " + contentType);
				}
				
				// A finished load clears the loader field but keeps currentUri, so the same
				// address is not fetched again until another one loads or an error releases it.
				if(this.target.loader == this)
				{
					this.target.loader = null;
				}
				SwingUtilities.invokeLater(this.target);
			}
			catch(IOException ex)
			{
				// Any IO failure, including an unsupported content type, releases the loader
				// before the connection error is shown.
				this.release();
				new EtaErrorDialog(ex, this.target, "Connection Error");
			}
		}
	}
}
