/*
 * Sends one file to the server as an add-file-information request and settles the outcome with the
 * user before reporting back to the caller. The two public saveFile overloads store the file to
 * save in the shared fields, and the private saveFile builds and queues the request from them.
 * Because the fields persist, a retry resends the same content. Two server answers offer an
 * Override choice that sets a flag and resends: a version-not-latest error, and a response saying
 * the file matched an existing version. Every final outcome clears both flags and calls either
 * saveSuccessful or saveAborted on the caller.
 */
package pelnoTix;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * Uploads files to the server.
 */
public class FileUploader implements DBAMProtocol, TransactionProcessor {

  /**
   * Retry flags that are set only by an Override choice. They are cleared on every final outcome
   * so the next save starts without them.
   */
  private boolean forceIdentical  = false;
  private boolean forceNotLatest  = false;

  FileUploaderClient caller;
  
  public FileUploader(FileUploaderClient caller) {
    this.caller = caller;
  }
  
  /**
   * The pending save. Exactly one of fileFile and fileText is non-null, which picks the request
   * constructor. A new saveFile call replaces all five values.
   */
  File                         fileFile        = null;
  String                       fileText        = null;
  String                       fileName        = null;
  DispatcherProtocol.EFileType fileType        = null;
  String                       fileBaseVersion = null;

  /**
   * Initiate a save for a file that has already been read in.
   * @param fileText
   * @param fileName
   * @param fileType
   * @param fileBaseVersion
   */
  public void saveFile(String fileText, String fileName, DispatcherProtocol.EFileType fileType, String fileBaseVersion) {
    this.fileFile        = null;
    this.fileText        = fileText;
    this.fileName        = fileName;
    this.fileType        = fileType;
    this.fileBaseVersion = fileBaseVersion;
    saveFile();
  }

  /**
   * Initiate a save for a file that has not yet been read in.
   * @param fileFile
   * @param fileType
   */
  public void saveFile(File fileFile, DispatcherProtocol.EFileType fileType) {
    this.fileFile        = fileFile;
    this.fileText        = null;
    // Content is not read here, and no base version is known for a file on disk.
    this.fileName        = fileFile.getName();
    this.fileType        = fileType;
    this.fileBaseVersion = null;
    saveFile();
  }

  private void saveFile() {
    try {
      // After a not-latest override, the base version is sent as null so the server no longer
      // compares against it. The field itself keeps its value.
      String fileBaseVersion = this.fileBaseVersion;
      if (forceNotLatest) {
        fileBaseVersion = null;
      }
      TransactionBody.Table tt = Transaction.AddFileInformationRequest.defaultBody(fileName, fileBaseVersion);
      Transaction.AddFileInformationRequest tr;
      if (fileFile != null) {
        tr = new Transaction.AddFileInformationRequest(fileType, tt, fileFile);
      }
      else {
        tr = new Transaction.AddFileInformationRequest(fileType, tt, fileText);
      }
      ((DispatcherProtocol.ETA_ComCC_Req_AddFileInformation) tr.control).bCreateIdentical = forceIdentical;
      tr.queueOut(this);
    }
    catch (IOException x) {
      forceIdentical = false;
      forceNotLatest = false;
      caller.saveAborted();
      new EtaErrorDialog(x.toString(),"IO Error");
    }
  }

  public void processTransaction(Transaction t) {
    Relay.processTransaction(this, t);
  }

  public void processTransaction(Transaction.Error error) {
    if (((DispatcherProtocol.ETA_ComCC_Res_Error) error.control).eErrorNo
          == DispatcherProtocol.ETransactionError.eError_FileVersionNotLatest) {
      // showOptionDialog returns the index of the chosen option, so 1 means "Override". Closing
      // the dialog returns -1 and counts as Abort.
      if (JOptionPane.showOptionDialog(caller.getComponent(), error.body,
            GuiProtocol.toString(((DispatcherProtocol.ETA_ComCC_Res_Error) error.control).eErrorNo),
            JOptionPane.YES_NO_OPTION,
            JOptionPane.ERROR_MESSAGE, null,
            new Object[] { "Abort", "Override" },
            "Abort") == 1) {
        forceNotLatest = true;
        saveFile();
        return;
      }
      forceIdentical = false;
      forceNotLatest = false;
      caller.saveAborted();
      return;
    }
    forceIdentical = false;
    forceNotLatest = false;
    caller.saveAborted();
    new EtaErrorDialog(error);
  }

  public void processTransaction(Transaction.AddFileInformationResponse afiResp) {
    // A FILE_IS_NEW value of "0" means the server matched an existing version and stored nothing.
    // Any other value counts as success.
    if ("0".equals(afiResp.body.getString(0,"FILE_IS_NEW"))) {
      String version = afiResp.body.getString(0,"FILE_VERSION");
      if (JOptionPane.showOptionDialog(caller.getComponent(),
                                       "Uploaded file was identical to v"+version+" and was not saved.",
            "Duplicate File", JOptionPane.YES_NO_OPTION,
            JOptionPane.WARNING_MESSAGE, null,
            new Object[] { "Abort", "Override" },
            "Abort") == 1) {
        forceIdentical = true;
        saveFile();
        return;
      }
      forceIdentical = false;
      forceNotLatest = false;
      caller.saveAborted();
      return;
    }
    forceIdentical = false;
    forceNotLatest = false;
    caller.saveSuccessful(afiResp.body);
  }

}
