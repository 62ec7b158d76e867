/*
 * Callback contract used by FileUploader to report the outcome of a save.
 */
package pelnoTix;

import java.awt.Component;

interface FileUploaderClient {
  public Component getComponent();
  public void saveSuccessful(TransactionBody.Table filebody);
  public void saveAborted();
}
