/*
 * Declares an empty class with no fields or behaviour.
 */
package browserapi.reader.browsertask

class DomainLogicRef
