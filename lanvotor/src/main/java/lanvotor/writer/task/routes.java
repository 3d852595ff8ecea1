/*
 * Supplies a static reverse-route object for TaskWebWriterCode, created from
 * RoutesPrefix.byNamePrefix() during class initialization and never reassigned.
 */
package lanvotor.writer.task;

import lanvotor.RoutesPrefix;

public class routes {
  
  public static final lanvotor.writer.task.ReverseTaskWebWriterCode TaskWebWriterCode = new lanvotor.writer.task.ReverseTaskWebWriterCode(RoutesPrefix.byNamePrefix());

  public static class javascript {
    
    /**
     * This is the javascript-subpackage variant, constructed with the same prefix call.
     */
    public static final lanvotor.writer.task.javascript.ReverseTaskWebWriterCode TaskWebWriterCode = new lanvotor.writer.task.javascript.ReverseTaskWebWriterCode(RoutesPrefix.byNamePrefix());
  }

}
