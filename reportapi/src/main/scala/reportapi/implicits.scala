package reportapi

/** Named by the views' imports; the implicits they use come from com.iteration3.smile. */
object implicits
