/*
 * Exposes a single static reverse-route object for BenchWebReaderCode, constructed with
 * RoutesPrefix.byNamePrefix() during class initialization.
 */
package lanvotor.reader.bench;

import lanvotor.RoutesPrefix;

public class routes {
  
  public static final lanvotor.reader.bench.ReverseBenchWebReaderCode BenchWebReaderCode = new lanvotor.reader.bench.ReverseBenchWebReaderCode(RoutesPrefix.byNamePrefix());

  public static class javascript {
    
    /**
     * This field is set when the nested class is first used, separately from the outer class's
     * initialization.
     */
    public static final lanvotor.reader.bench.javascript.ReverseBenchWebReaderCode BenchWebReaderCode = new lanvotor.reader.bench.javascript.ReverseBenchWebReaderCode(RoutesPrefix.byNamePrefix());
  }

}
