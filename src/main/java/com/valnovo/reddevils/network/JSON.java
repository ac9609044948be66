package com.valnovo.reddevils.network;

import com.valnovo.reddevilsofficial.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Talks to the club's server: load fills Constants from its data document, and sendVote sends one
 * man-of-the-match vote.
 */
public class JSON {

	/**
	 * The server's address, ending in "/". MainActivity sets it from the server_url setting.
	 */
	public static String server;

	/**
	 * Fetches the data document and fills every Constants field that the screens read. It does
	 * network work, so it must run off the main thread. The whole document is read and parsed
	 * before any field is set, so a failed fetch leaves Constants as they were.
	 */
	public static void load() throws IOException, JSONException {
		JSONObject data = new JSONObject(read(new URL(server + "data").openStream()));

		JSONObject game = data.getJSONObject("game");
		Constants.CLUBGAMETIME = game.getString("time");
		Constants.CLUBGAMESTADIUM = game.getString("stadium");
		Constants.CLUBGAMEHOMENAME = game.getString("homeName");
		Constants.CLUBGAMEAWAYNAME = game.getString("awayName");
		Constants.CLUBGAMEHOMEIMG = game.getString("homeImg");
		Constants.CLUBGAMEAWAYIMG = game.getString("awayImg");
		Constants.CLUBGAMEMESSAGE = game.getString("message");
		Constants.CLUBGAMEMESSAGEIMG = game.getString("messageImg");
		Constants.CLUBGAMEREVIEW = game.getString("review");
		Constants.CLUBGAMEREVIEWIMG = game.getString("reviewImg");
		Constants.CLUBGAMECOMMENTARYURL = game.getString("commentary");

		// Slot i of both arrays comes from the i-th ad, so each image keeps its own link.
		JSONArray ads = data.getJSONArray("ads");
		Constants.ADVERTISEIMG = strings(ads, "img");
		Constants.ADVERTISELINK = strings(ads, "link");

		JSONArray news = data.getJSONArray("news");
		Constants.CLUBNEWSTITLES = strings(news, "title");
		Constants.CLUBNEWSTHUMBS = strings(news, "thumb");
		Constants.CLUBNEWSDATES = strings(news, "date");
		Constants.CLUBNEWSDESCRIPTION = strings(news, "description");

		JSONArray videos = data.getJSONArray("videos");
		Constants.CLUBVIDEOTITLES = strings(videos, "title");
		Constants.CLUBVIDEOTHUMBS = strings(videos, "thumb");
		Constants.CLUBVIDEODATES = strings(videos, "date");
		Constants.CLUBVIDEOLINKS = strings(videos, "link");

		JSONArray league = data.getJSONArray("league");
		Constants.CLUBID = strings(league, "clubId");
		Constants.LEAGUECLUBNAME = strings(league, "name");
		Constants.LEAGUEGAMESPLAYED = strings(league, "played");
		Constants.LEAGUEGAMESWON = strings(league, "won");
		Constants.LEAGUEPOINTSFOR = strings(league, "pointsFor");
		Constants.LEAGUEPOINTSAGAISNT = strings(league, "pointsAgainst");
		Constants.LEAGUEPOINTS = strings(league, "points");

		JSONArray leagueNews = data.getJSONArray("leagueNews");
		Constants.LEAGUENEWSTITLE = strings(leagueNews, "title");
		Constants.LEAGUENEWSIMG = strings(leagueNews, "img");
		Constants.LEAGUENEWSDATE = strings(leagueNews, "date");
		Constants.LEAGUENEWSDESCRIPTION = strings(leagueNews, "description");
		Constants.LEAGUENEWSLINK = strings(leagueNews, "link");

		JSONArray home = data.getJSONArray("homeSquad");
		Constants.HOMETEAMFIRSTNAME = strings(home, "firstName");
		Constants.HOMETEAMLASTNAME = strings(home, "lastName");
		Constants.HOMETEAMNUMBER = strings(home, "number");
		Constants.HOMETEAMIMG = strings(home, "img");
		Constants.HOMETEAMPOSITIONID = strings(home, "positionId");
		Constants.HOMETEAMBIO = strings(home, "bio");
		Constants.HOMETEAMAGE = strings(home, "age");
		Constants.HOMETEAMDOB = strings(home, "born");
		Constants.HOMETEAMHOMETOWN = strings(home, "hometown");
		Constants.HOMETEAMHEIGHT = strings(home, "height");
		Constants.HOMETEAMWEIGHT = strings(home, "weight");
		Constants.HOMETEAMVIDEO = strings(home, "video");
		Constants.HOMETEAMTWITTER = strings(home, "twitter");
		Constants.HOMETEAMPLAYERID = new Integer[home.length()];
		Constants.HOMETEAMINGAME = new Boolean[home.length()];
		for (int i = 0; i < home.length(); i++) {
			Constants.HOMETEAMPLAYERID[i] = home.getJSONObject(i).getInt("id");
			Constants.HOMETEAMINGAME[i] = home.getJSONObject(i).getBoolean("inGame");
		}

		JSONArray away = data.getJSONArray("awaySquad");
		Constants.AWAYTEAMFIRSTNAME = strings(away, "firstName");
		Constants.AWAYTEAMLASTNAME = strings(away, "lastName");
		Constants.AWAYTEAMNUMBER = strings(away, "number");
		Constants.AWAYTEAMPOSITIONID = strings(away, "positionId");
		Constants.AWAYTEAMINGAME = new Boolean[away.length()];
		for (int i = 0; i < away.length(); i++) {
			Constants.AWAYTEAMINGAME[i] = away.getJSONObject(i).getBoolean("inGame");
		}

		// The fans' votes, most points first.
		JSONArray votes = data.getJSONArray("votes");
		Constants.VOTEID = strings(votes, "id");
		Constants.VOTEIMAGE = strings(votes, "img");
		Constants.VOTEFIRSTNAME = strings(votes, "firstName");
		Constants.VOTELASTNAME = strings(votes, "lastName");
		Constants.VOTENUMBER = strings(votes, "number");
		Constants.VOTEAMOUNT = strings(votes, "amount");
	}

	/**
	 * Sends one vote, {place weight, player id}, on a thread of its own. A null vote, a place not
	 * picked, sends nothing.
	 */
	public static void sendVote(final int[] vote) {
		if (vote == null) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(server + "vote").openConnection();
					connection.setDoOutput(true);
					connection.getOutputStream().write(("points=" + vote[0] + "&player=" + vote[1]).getBytes("UTF-8"));
					connection.getResponseCode();
					connection.disconnect();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * The value under key in each object of the list, in order.
	 */
	static String[] strings(JSONArray list, String key) throws JSONException {
		String[] values = new String[list.length()];
		for (int i = 0; i < values.length; i++) {
			values[i] = list.getJSONObject(i).getString(key);
		}
		return values;
	}

	static String read(InputStream in) throws IOException {
		try {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}
}
