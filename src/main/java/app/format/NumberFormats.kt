/*
 * Shares one DecimalFormat whose "#" pattern prints numbers with no fraction digits.
 */
package app.format

import java.text.DecimalFormat

class NumberFormats {
    companion object{
        val wholeNumberFormat = DecimalFormat("#")
    }
}
