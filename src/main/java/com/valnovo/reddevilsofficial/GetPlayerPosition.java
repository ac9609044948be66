package com.valnovo.reddevilsofficial;

public class GetPlayerPosition {

	/**
	 * Maps a numeric position id to its display name; ids run from 6 to 21, so 16 gives "Hooker".
	 * Any other value returns an empty string, never null.
	 */
	public static String ConvertPostion(int pos) {

		String Position;
		switch (pos) {

		case 6:
			Position = "Substitute";
			return Position;

		case 7:
			Position = "Coach";
			return Position;

		case 8:
			Position = "Full Back";
			return Position;

		case 9:
			Position = "Right Wing";

			return Position;

		case 10:
			Position = "Right Centre";

			return Position;

		case 11:
			Position = "Left Centre";

			return Position;

		case 12:
			Position = "Left Wing";

			return Position;

		case 13:
			Position = "Stand-off Half";

			return Position;

		case 14:
			Position = "Scrum Half";

			return Position;

		case 15:
			Position = "Prop Right";

			return Position;

		case 16:
			Position = "Hooker";

			return Position;

		case 17:
			Position = "Prop Left";

			return Position;

		case 18:
			Position = "Second Row Forward 1";

			return Position;

		case 19:
			Position = "Second Row Forward 2";

			return Position;

		case 20:
			Position = "Lock Forward";

			return Position;

		case 21:
			Position = "Not Playing";

			return Position;

		}

		Position = "";
		return Position;

	}

}
