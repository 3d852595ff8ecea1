/*
 * Concrete lifecycle class that inherits all start and stop behaviour unchanged.
 */
package reportapi

class ReportApiLifeCycle extends ReportApiLifeCycleTrait {

}
