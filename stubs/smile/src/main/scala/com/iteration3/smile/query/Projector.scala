// Stand-in for the maker's framework: the base type of read-model projectors.
package com.iteration3.smile.query

trait Projector
