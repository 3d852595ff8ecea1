// Stand-in for the maker's framework: the description of a module's job.
package com.iteration3.smile.job

trait JobInfo
