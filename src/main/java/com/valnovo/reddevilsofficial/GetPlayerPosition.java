/*
 * Maps a numeric position code to its display name. Code 6 is substitute and 7 is coach, 8 through
 * 20 are the thirteen playing positions, and 21 is not playing. Any other code, including 0 to 5,
 * gives an empty string.
 */
package com.valnovo.reddevilsofficial;

public class GetPlayerPosition {

	public static String ConvertPostion(int pos) {

		switch (pos) {

		case 6:
			return "Substitute";

		case 7:
			return "Coach";

		case 8:
			return "Full Back";

		case 9:
			return "Right Wing";

		case 10:
			return "Right Centre";

		case 11:
			return "Left Centre";

		case 12:
			return "Left Wing";

		case 13:
			return "Stand-off Half";

		case 14:
			return "Scrum Half";

		case 15:
			return "Prop Right";

		case 16:
			return "Hooker";

		case 17:
			return "Prop Left";

		case 18:
			return "Second Row Forward 1";

		case 19:
			return "Second Row Forward 2";

		case 20:
			return "Lock Forward";

		case 21:
			return "Not Playing";

		}

		return "";

	}

}
