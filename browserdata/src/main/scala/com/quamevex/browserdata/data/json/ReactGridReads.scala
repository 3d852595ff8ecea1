/*
 * Declares ReactGridReads, an object with no members.
 */
package com.quamevex.browserdata.data.json

object ReactGridReads
