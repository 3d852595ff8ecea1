/*
 * Singleton module object whose behaviour all comes from ReportApiTrait.
 */
package reportapi

object ReportApiObject extends ReportApiTrait
