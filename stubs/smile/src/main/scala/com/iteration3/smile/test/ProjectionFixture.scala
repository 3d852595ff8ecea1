// Stand-in for the maker's framework: the base of projection test fixtures.
package com.iteration3.smile.test

trait ProjectionFixture
