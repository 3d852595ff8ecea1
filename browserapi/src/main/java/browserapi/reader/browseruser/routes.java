/*
 * Holds one shared reverse-route object for the browser-user web reader, plus a JavaScript
 * counterpart, each created once when its class is initialized using
 * `RoutesPrefix.byNamePrefix()`.
 */
package browserapi.reader.browseruser;

import browserapi.RoutesPrefix;

public class routes {
  
  public static final browserapi.reader.browseruser.ReverseBrowserUserWebReaderCode BrowserUserWebReaderCode = new browserapi.reader.browseruser.ReverseBrowserUserWebReaderCode(RoutesPrefix.byNamePrefix());

  public static class javascript {
    
    /**
     * Uses the same prefix call as the outer field, but is created only when this nested class is
     * first initialized.
     */
    public static final browserapi.reader.browseruser.javascript.ReverseBrowserUserWebReaderCode BrowserUserWebReaderCode = new browserapi.reader.browseruser.javascript.ReverseBrowserUserWebReaderCode(RoutesPrefix.byNamePrefix());
  
  }


}
