/*
 * Gives a static reverse-route instance for LanvoTorSwaggerSpec, built once per class load from
 * RoutesPrefix.byNamePrefix().
 */
package lanvotor.swagger;

import lanvotor.RoutesPrefix;

public class routes {
  
  public static final lanvotor.swagger.ReverseLanvoTorSwaggerSpec LanvoTorSwaggerSpec = new lanvotor.swagger.ReverseLanvoTorSwaggerSpec(RoutesPrefix.byNamePrefix());

  public static class javascript {
    
    /**
     * This is a parallel variant from the javascript subpackage, fed the same prefix source.
     */
    public static final lanvotor.swagger.javascript.ReverseLanvoTorSwaggerSpec LanvoTorSwaggerSpec = new lanvotor.swagger.javascript.ReverseLanvoTorSwaggerSpec(RoutesPrefix.byNamePrefix());
  }

}
