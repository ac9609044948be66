/*
 * Static date helpers built on SimpleDateFormat, using the default locale and time zone. They
 * reformat a date string, measure how far a date-time lies from now, and order two yyyy-MM-dd
 * dates. Each call builds a fresh formatter, prints the trace of any ParseException, and carries
 * on. On a parse failure they return the input unchanged, use 0 as the parsed time, or report 0
 * respectively.
 */
package com.valnovo.reddevilsofficial;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class Conversions {

	
/**
 * Reparses a date string from initFormat into finalFormat, with both formats using the default
 * time zone. A date that does not parse is returned as it is.
 */
@SuppressLint("SimpleDateFormat")
public static String convertDate(String initDate, String initFormat, 
		String finalFormat) {
	
		DateFormat df1 = new SimpleDateFormat(initFormat);
		SimpleDateFormat df2 = new SimpleDateFormat(finalFormat);

		Date convertedDate = null;

		try {
			convertedDate = df1.parse(initDate);

		} catch (ParseException e) {
			e.printStackTrace();
			return initDate;
		}

		String finalDate = df2.format(convertedDate);
		return finalDate;

	} 


@SuppressLint("SimpleDateFormat")
public static long DatetoMilliseconds(String initDate, String initFormat){

	

	TimeZone tz = TimeZone.getDefault ();
	
	long timeInMilliseconds = 0;

	SimpleDateFormat sdf = new SimpleDateFormat(initFormat);
	
	try {
	            Date mDate = sdf.parse(initDate);
	            // Adds the default zone's offset at that instant to the parsed epoch time. In a
	            // zone one hour ahead of UTC this adds 3,600,000 ms.
	            timeInMilliseconds = mDate.getTime()+tz.getOffset(mDate.getTime());
	        } 
	        catch (ParseException e) {
	              e.printStackTrace();
	        }

	// The result is positive while the shifted time is still ahead of the current epoch time and
	// negative once it has passed. If parsing failed, the shifted time stays 0.
	return ((timeInMilliseconds) - System.currentTimeMillis());
}

public static int CompareTwoDates(String firstDate, String secondDate){
	int compare = 0;
	
	SimpleDateFormat  formatter  = new SimpleDateFormat("yyyy-MM-dd");
	
	try {
	     Date date1 = formatter.parse(firstDate);
	     Date date2 = formatter.parse(secondDate);
	  
	     // Both dates parse to midnight, so only the calendar day decides the negative, zero or
	     // positive result. A parse failure leaves compare at 0, the same value that equal dates
	     // give.
	     compare = date1.compareTo(date2);
	} catch (ParseException e) {
	    e.printStackTrace();
	}
	
	return compare;

}


}
