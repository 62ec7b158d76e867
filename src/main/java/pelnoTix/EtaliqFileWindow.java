/*
 * Imports and exports files through Swing file choosers and reports success with an information
 * dialog. addFile lets the user pick a file, derives its file type from the name alone and hands
 * it to FileUploader. The saveFile overloads write bytes, text or a stream to a file chosen with a
 * save dialog. currentDirectory and currentFilter carry the user's last choice from one dialog to
 * the next. Each success path sets messageTitle and then calls or queues run, which shows the
 * message.
 */
package pelnoTix;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

public class EtaliqFileWindow implements TransactionProcessor, DispatcherProtocol, Runnable, FileUploaderClient {

    /**
     * Last directory and filter chosen, reused by the next file dialog
     */
    protected File currentDirectory = null;
    protected FileFilter currentFilter = null;

    /**
     * Passes every incoming transaction to Relay, together with this object.
     */
    public void processTransaction(Transaction t) {
        Relay.processTransaction(this, t);
    }

    /**
     * Sets the title before queuing run, because run reads it later on the event dispatch thread.
     */
    public void processTransaction(Transaction.AddFileInformationResponse afir) {
        messageTitle = "Import";
        SwingUtilities.invokeLater(this);
    }

    /**
     * Title of the success dialog; each success path overwrites it just before run is called or
     * queued.
     */
    String messageTitle = "File Operation";
    /**
     * Index of the first allTypes entry with a specific file type; entries 0 and 1 are catch-all
     * filters that determineType skips.
     */
    private static final int RealTypesStart=2;
    /**
     * Index of the "All ETA Files" filter, preselected while no filter has been chosen yet.
     */
    private static final int DefaultType=1;

    /**
     * Shows the dialog on the calling thread; callers queue it with invokeLater or call it
     * directly when already on the event dispatch thread.
     */
    @Override
    public void run() {
        JOptionPane.showMessageDialog(
            PelnoTixMain.getMainFrame(), "Success.", messageTitle, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Returns without effect if the user cancels. On approval, the directory and filter are kept
     * for the next dialog. The type comes from the file name, not from the chosen filter:
     * "a.nodeTable" gives eFileType_NodeTable even under "All Files".
     */
    public void addFile(ActionEvent e) {
        JFileChooser fileChooser= new JFileChooser();
        fileChooser.setApproveButtonText("Import");
        fileChooser.setDialogTitle("Import");
        for(int i=0;i<allTypes.length;i++)
        	fileChooser.addChoosableFileFilter(allTypes[i].filter);

        if(currentDirectory!=null)
        	fileChooser.setCurrentDirectory(currentDirectory);
        if(currentFilter!=null)
        	fileChooser.setFileFilter(currentFilter);
        else
        	fileChooser.setFileFilter(allTypes[DefaultType].filter);
        // showOpenDialog blocks until the modal chooser is closed.
        int returnVal = fileChooser.showOpenDialog(PelnoTixMain.getMainFrame());

        if (returnVal != JFileChooser.APPROVE_OPTION) {
            return;
        }
        currentDirectory=fileChooser.getCurrentDirectory();
        currentFilter=fileChooser.getFileFilter();
        File file = fileChooser.getSelectedFile();
        // A name that matches no specific suffix is handed over with eFileType_None.
        new FileUploader(this).saveFile(file,determineType(file.getName()));
    }

    public Component getComponent() {
        return PelnoTixMain.getMainFrame();
    }
    
    /**
     * Shows the message at once when already on the event dispatch thread; otherwise it queues run
     * there.
     */
    public void saveSuccessful(TransactionBody.Table vt) {
        messageTitle = "Import";
        if(SwingUtilities.isEventDispatchThread())
            run();
        else
            SwingUtilities.invokeLater(this);
    }

    public void saveAborted() {
        
    }
    
    /**
     * A cancelled chooser returns null and the method ends silently. An IOException from opening,
     * writing or closing is shown in an error dialog instead of being thrown, and no success
     * message follows.
     */
    public void saveFile(byte[] data,String suggestedName) {
    	try {
    		File file=getFileChoice(suggestedName);
    		if(file==null) return;
    		// Opening with FileOutputStream truncates an existing file, and the chooser asks no
    		// confirmation before replacing it.
    		FileOutputStream fos= new FileOutputStream(file);
    		try {
    			fos.write(data);
    			fos.flush();
    		}
    		finally {
    			fos.close();
    		}
    		messageTitle = "Export";
    		SwingUtilities.invokeLater(this);    		
    	}
    	catch(IOException e) {
    		new EtaErrorDialog(e.toString(),"IO Error");
    	}
    }

    public void saveFile(String text,String suggestedName) {
    	try {
    		File file=getFileChoice(suggestedName);
    		if(file==null) return;
    		// FileWriter encodes the text in the platform's default charset.
    		FileWriter writer= new FileWriter(file);
    		try {
    			writer.write(text);
    			writer.flush();
    		}
    		finally {
    			writer.close();
    		}
    		messageTitle = "Export";
    		SwingUtilities.invokeLater(this);    		
    	}
    	catch(IOException e) {
    		new EtaErrorDialog(e.toString(),"IO Error");
    	}
    }


    /**
     * Copies in 256-byte chunks until read returns -1. Only the output file is closed here;
     * istream stays open for the caller.
     */
    public void saveFile(InputStream istream,String suggestedName) {
    	try {
    		File file=getFileChoice(suggestedName);
    		if(file==null) return;
    		FileOutputStream fstream= new FileOutputStream(file);
    		try {
        		byte[] buff=new byte[256];
        		int cnt=0;
        		while((cnt=istream.read(buff))>0)
        			fstream.write(buff,0,cnt);
    		}
    		finally {
    			fstream.close();
    		}
    		messageTitle = "Export";
    		SwingUtilities.invokeLater(this);
    	}
    	catch(IOException e) {
    		new EtaErrorDialog(e.toString(),"IO Error");
    	}
    }

    
    /**
     * Shared by the three saveFile overloads. It pre-fills the suggested name and restores the
     * last directory and filter. It stores the new ones only when the user approves, and returns
     * null on cancel or error.
     */
    private File getFileChoice(String suggestedName) {
        JFileChooser filechooser = new JFileChooser();
        if(suggestedName==null)
        	filechooser.setSelectedFile(null);
        else
        	filechooser.setSelectedFile(new File(suggestedName));

        filechooser.setDialogTitle("Save As...");
        for(Type t:allTypes)
            filechooser.addChoosableFileFilter(t.filter);
        
        if(currentDirectory!=null)
            filechooser.setCurrentDirectory(currentDirectory);
        if(currentFilter!=null)
            filechooser.setFileFilter(currentFilter);
        else
            filechooser.setFileFilter(allTypes[DefaultType].filter);
        int ok = filechooser.showSaveDialog(PelnoTixMain.getMainFrame());
        if (ok != JFileChooser.APPROVE_OPTION)
            return null;
        currentDirectory=filechooser.getCurrentDirectory();
        currentFilter=filechooser.getFileFilter();
        return filechooser.getSelectedFile();
    }
    
    /**
     * Tries the specific types in table order and returns the first whose pattern is found in the
     * name. "plan.testPlan" matches index 2 and gives eFileType_TestPlan; "notes.txt" matches none
     * and gives eFileType_None. The patterns end in $, so only the suffix counts, and matching is
     * case-sensitive.
     */
    public DispatcherProtocol.EFileType determineType(String name) {
        for(int i=RealTypesStart;i<allTypes.length;i++)
            if(allTypes[i].pattern.matcher(name).find()) {
                return allTypes[i].fileType;
            }
        return DispatcherProtocol.EFileType.eFileType_None;
    }

    /**
     * Order matters: index 0 accepts every name, index 1 every ETA suffix, and each entry from
     * index 2 on maps one suffix to its file type. Each filter is built once and added to every
     * chooser.
     */
    private static final Type[] allTypes= new Type[] {
        new Type("All Files",".*",EFileType.eFileType_None),
        new Type("All ETA Files","\\.testPlan$|\\.execTable$|\\.nodeTable$|\\.slotTable$|\\.cardTable$|\\.replaceTable$",EFileType.eFileType_None),
        new Type("ETA Test Plans","\\.testPlan$",EFileType.eFileType_TestPlan),
        new Type("ETA Execution Tables","\\.execTable$",EFileType.eFileType_ExecTable),
        new Type("ETA Node Tables","\\.nodeTable$",EFileType.eFileType_NodeTable),
        new Type("ETA Slot Tables","\\.slotTable$",EFileType.eFileType_SlotTable),
        new Type("ETA Card Tables","\\.cardTable$",EFileType.eFileType_CardTable),
        new Type("ETA Replace Tables","\\.replaceTable$",EFileType.eFileType_ReplaceTable),
    };
        

    /**
     * The constructor sets name and pattern before building the filter from this same object,
     * because the filter copies both values.
     */
    private static class Type {
        String name;
        EFileType fileType;
        Pattern pattern;
        EtaFileFilter filter;
        Type(String name,String pattern,EFileType fileType) {
            this.name=name;
            this.pattern=Pattern.compile(pattern);
            this.fileType=fileType;
            this.filter=new EtaFileFilter(this);
        }
    }

    /**
     * Directories are always accepted so the chooser can navigate into them; a plain file passes
     * when the pattern is found in its name.
     */
    protected static class EtaFileFilter extends FileFilter {

        protected String name;
        protected Pattern pattern;

        public EtaFileFilter(Type type) {
            this(type.name,type.pattern);
        }
        public EtaFileFilter(String name, Pattern pattern) {
            this.name = name;
            this.pattern = pattern;
        }
        @Override
        public boolean accept(File f) {
            if (f.isDirectory()) {
                return true;
            }
            return pattern.matcher(f.getName()).find();
        }
        @Override
        public String getDescription() {
            return name;
        }
    }
}
