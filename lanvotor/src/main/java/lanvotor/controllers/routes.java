/*
 * Publishes one shared reverse-route instance for Application, created from
 * RoutesPrefix.byNamePrefix() when the class first initializes.
 */
package lanvotor.controllers;

import lanvotor.RoutesPrefix;

public class routes {
  
  public static final lanvotor.controllers.ReverseApplication Application = new lanvotor.controllers.ReverseApplication(RoutesPrefix.byNamePrefix());

  public static class javascript {
    
    /**
     * This is the javascript counterpart, given the same prefix source as the outer field.
     */
    public static final lanvotor.controllers.javascript.ReverseApplication Application = new lanvotor.controllers.javascript.ReverseApplication(RoutesPrefix.byNamePrefix());
  }

}
