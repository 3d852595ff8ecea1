/*
 * Writes a header row and data rows into one XLSX sheet named "data" under /tmp with spoiwo, then
 * returns that path. Only the header gets the bold, bordered, centred mint-cream style.
 */
package reportapi.reader.util

import com.norbitltd.spoiwo.model.enums.{CellBorderStyle, CellFill, CellHorizontalAlignment}
import com.norbitltd.spoiwo.model.{CellBorders, CellStyle, Color, Font, Row, Sheet}
import com.norbitltd.spoiwo.natures.xlsx.Model2XlsxConversions._

object FileDownloader {

	def writeToExcel(fileName: String, headerRow: Row, rowList: List[Row]): String = {

		val font = Font(
			bold = true
		)

		val borders = CellBorders()
			.withStyle(CellBorderStyle.Thin)
			.withColor(Color.Black)
			.withBottomStyle(CellBorderStyle.Medium)

		val headerStyle = CellStyle(
			borders = borders,
			font = font,
			fillPattern = CellFill.Solid,
			fillForegroundColor = Color.MintCream,
			horizontalAlignment = CellHorizontalAlignment.Center
		)

		val filePath = s"/tmp/$fileName"
		// Prepending the header makes it the sheet's first row.
		val cellValues = headerRow.withStyle(headerStyle) ::  rowList

		Sheet(name = "data").withRows(
			cellValues
		).saveAsXlsx(filePath)

		filePath
	}
}
