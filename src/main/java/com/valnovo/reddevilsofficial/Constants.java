/*
 * Process-wide mutable store for data shared between screens. It holds parallel arrays for news,
 * videos, votes, squads, the league table, fixtures, replays and advertisement slots, plus single
 * values for the current game. Each field starts null, or false for backupProgress, until some
 * code assigns it. This is why the news and review screens test the advertisement arrays for null
 * before they index them. Those screens read matching indices across related arrays, so
 * ADVERTISEIMG[11] and ADVERTISELINK[11] describe the same banner slot.
 */
package com.valnovo.reddevilsofficial;

public final class Constants {

	public static String CLUBGAMECOMMENTARYURL;
	public static Integer[] ADVERTISEID;
	/**
	 * Banner image URLs indexed by slot. Each screen uses a fixed slot: 6 for the game review and
	 * 11 for a news post.
	 */
	public static String[] ADVERTISEIMG;
	/**
	 * Target URLs that run parallel to ADVERTISEIMG. A tap parses the entry at the same slot as a
	 * Uri and opens it with ACTION_VIEW.
	 */
	public static String[] ADVERTISELINK;
	public static Integer[] VOTEHISTORY;
	public static String[] CLUBVIDEOTITLES;
	public static String[] CLUBVIDEOTHUMBS;
	public static String[] CLUBVIDEODATES;
	public static String[] CLUBVIDEOLINKS;
	public static String CLUBGAMEMESSAGE;
	public static String[] VOTEID;
	public static String[] VOTEIMAGE;
	public static String[] VOTEFIRSTNAME;
	public static String[] VOTELASTNAME;
	public static String[] VOTENUMBER;
	public static String[] VOTEAMOUNT;
	public static String CLUBGAMEREVIEW;
	public static String CLUBGAMEMESSAGEIMG;
	public static String CLUBGAMEHOMEIMG;
	public static String CLUBGAMEAWAYIMG;
	public static String CLUBGAMEHOMENAME;
	public static String CLUBGAMEAWAYNAME;
	public static String[] CLUBNEWSTITLES;
	public static String[] CLUBNEWSTHUMBS;
	public static String[] CLUBNEWSDESCRIPTION;
	public static String[] CLUBNEWSDATES;
	public static String[] HOMETEAMFIRSTNAME;
	public static String[] HOMETEAMLASTNAME;
	public static String[] HOMETEAMIMG;
	public static Integer[] HOMETEAMPLAYERID;
	public static Boolean[] HOMETEAMINGAME;
	public static Boolean[] AWAYTEAMINGAME;
	public static String[] AWAYTEAMFIRSTNAME;
	public static String[] AWAYTEAMLASTNAME;
	public static String CLUBGAMETIME;
	public static String CLUBGAMESTADIUM;
	public static String[] HOMETEAMPOSITIONID;
	public static String[] AWAYTEAMPOSITIONID;
	public static String CLUBGAMEAWAYID;
	public static String[] LEAGUECLUBNAME;
	public static String[] LEAGUEGAMESPLAYED;
	public static String[] LEAGUEGAMESWON;
	public static String[] LEAGUEGAMESTIED;
	public static String[] LEAGUEGAMESLOST;
	public static String[] LEAGUEPOINTSFOR;
	public static String[] LEAGUEPOINTSAGAISNT;
	public static String[] LEAGUEGOALDIFF;
	public static String[] LEAGUEPOINTS;
	public static String[] HOMETEAMNUMBER;
	public static String[] AWAYTEAMNUMBER;
	public static String[] CLUBID;
	public static String[] LEAGUENEWSID;
	public static String[] LEAGUENEWSTITLE;
	public static String[] LEAGUENEWSIMG;
	public static String[] LEAGUENEWSDESCRIPTION;
	public static String[] LEAGUENEWSDATE;
	public static String[] LEAGUENEWSLINK;
	public static String[] HOMETEAMBIO;
	public static String[] HOMETEAMAGE;
	public static String[] HOMETEAMDOB;
	public static String[] HOMETEAMHOMETOWN;
	public static String[] HOMETEAMHEIGHT;
	public static String[] HOMETEAMWEIGHT;
	public static String[] HOMETEAMVIDEO;
	public static String[] HOMETEAMTWITTER;
	public static String[] FIXTUREID;
	public static String[] FIXTUREMONTH;
	public static String[] FIXTUREDAY;
	public static String[] FIXTUREYEAR;
	public static String[] FIXTURETIME;
	public static String[] FIXTURECOMPLETED;
	public static String[] FIXTURECOMPETITION;
	public static String[] FIXTUREHOMETEAM;
	public static String[] FIXTUREAWAYTEAM;
	public static String[] FIXTUREHOMESCORE;
	public static String[] FIXTUREAWAYSCORE;
	public static String[] FIXTUREHOMECLUBID;
	public static String[] FIXTUREAWAYCLUBID;
	public static String[] REPLAYTITLE;
	public static String[] REPLAYLINK;
	public static String[] REPLAYDATE;
	public static String[] REPLAYIMAGE;
	public static String CLUBGAMEREVIEWIMG;
	public static boolean backupProgress = false;



    /**
     * The private constructor prevents instances, since all state here is static.
     */
    private Constants() {
    }
    /**
     * Holder for build-time switches. DEVELOPER_MODE is a constant false, so any branch that tests
     * it never runs.
     */
    public static class Config {
        public static final boolean DEVELOPER_MODE = false;
    }

}
