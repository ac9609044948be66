/*
 * Runs a fan vote for the top three players of a match and, once the vote is sent, shows the fans'
 * top three instead. The CanVote preference chooses the mode: while it is true and the device is
 * online, three chained full-screen dialogs pick first, second and third place from one shared
 * player list, each pick removing that player from it. Submit sends the three picks through
 * JSON.sendVote, stores CanVote as false and restarts the activity, so the new instance opens in
 * results mode. Results mode reads names, images and vote counts from Constants and shows each
 * player's share as a percentage.
 */
package com.valnovo.reddevilsofficial;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnovo.reddevils.custommodels.VoteDialogModel;
import com.valnovo.reddevils.network.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class MOTM extends ActionBarActivity {
	/**
	 * Holds this activity so the anonymous listeners can pass it where a Context is needed.
	 */
	MOTM activity = null;
	Button MOTMVote;
	/**
	 * Backs all three dialogs through one adapter; each pick removes the chosen player, so no
	 * player can take two places.
	 */
	public ArrayList<VoteDialogModel> CustomListViewValuesArr = new ArrayList<>(); 
	ImageView advertisement, dialogAdvertisement;
	CustomListAdapterDialog adapter;
	DisplayImageOptions options; 
	RelativeLayout firstVote, secondVote, thirdVote;
	TextView firstVoteText, secondVoteText, thirdVoteText, firstVoteSub, secondVoteSub, thirdVoteSub, checkBack;
	ImageView firstVoteImage, secondVoteImage, thirdVoteImage;
	Button submit, reset;
	/**
	 * Sum of the vote amounts, used only in results mode as the denominator of the percentages.
	 */
	int totalVotes;
	/**
	 * Kept as fields so a later dialog's cancel listener and the third pick can dismiss the
	 * dialogs opened before it.
	 */
	Dialog firstDialog, secondDialog, thirdDialog;
	/**
	 * Each is a pair {place value, player id}, null until that place is picked; submit sends all
	 * three.
	 */
	int[] JSONOne, JSONTwo, JSONThree;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_motm);
		// The CanVote flag lives in this file; a missing flag reads as true, so a first visit
		// opens voting.
		final SharedPreferences pref = getApplicationContext().getSharedPreferences("Prefs", MODE_PRIVATE);
		final SharedPreferences.Editor editor = pref.edit();
		Display display = getWindowManager().getDefaultDisplay();
		final Point size = new Point();
		// Measured once; every vote dialog sets its window to this full display size.
		display.getSize(size);
		
		
		// Shared by the ad images, the three place slots and the rows of CustomListAdapterDialog.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_stub_land)
		.showImageForEmptyUri(R.drawable.ic_stub_land)
		.showImageOnFail(R.drawable.ic_stub_land)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		totalVotes = 0;
		activity = this;
		JSONOne = null;
		JSONTwo = null;
		JSONThree = null;
		
		advertisement = (ImageView)findViewById(R.id.devilsMOTMAd);
		dialogAdvertisement = (ImageView)findViewById(R.id.devilsMOTMDialogAd);
		firstVote = (RelativeLayout)findViewById(R.id.firstVote);
		secondVote = (RelativeLayout)findViewById(R.id.secondVote);
		thirdVote = (RelativeLayout)findViewById(R.id.thirdVote);
		firstVoteText = (TextView)findViewById(R.id.textFirst);
		secondVoteText = (TextView)findViewById(R.id.textSecond);
		thirdVoteText = (TextView)findViewById(R.id.textThird);
		firstVoteImage = (ImageView)findViewById(R.id.imageFirst);
		secondVoteImage = (ImageView)findViewById(R.id.imageSecond);
		thirdVoteImage = (ImageView)findViewById(R.id.imageThird);
		firstVoteSub = (TextView)findViewById(R.id.subTextFirst);
		secondVoteSub = (TextView)findViewById(R.id.subTextSecond);
		thirdVoteSub = (TextView)findViewById(R.id.subTextThird);
		reset = (Button)findViewById(R.id.MOTMReset);
		submit = (Button)findViewById(R.id.MOTMVote);
		checkBack = (TextView)findViewById(R.id.MOTMClosed);
		/*** Set Image from URL using imageLoader **/
		if (Constants.ADVERTISEIMG != null) {
			BaseActivity.imageLoader.displayImage(Constants.ADVERTISEIMG[8], advertisement, options);
		}
		
		// The list must be filled before the adapter is built, because the adapter reads this same
		// list.
		setListData(); 
		adapter = new CustomListAdapterDialog(activity, CustomListViewValuesArr);
		
		firstVote.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				firstDialog = new Dialog(activity, R.style.PopupMenu_Reddevils);
				firstDialog.setContentView(R.layout.list_man_of_the_match);
				firstDialog.setCancelable(true);
				firstDialog.setTitle("Vote Man of the Match");
				// Cancelling the first dialog closes the whole screen, not just the dialog.
				firstDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					 
		            @Override
		            public void onCancel(DialogInterface dialog)
		            {
		                firstDialog.dismiss();
		                finish();
		            }
		        });
				// The layout set above is replaced at the setContentView call below by this
				// separately inflated copy, whose list, title and ad view are the ones configured
				// here.
				View view = getLayoutInflater().inflate(R.layout.list_man_of_the_match, null);
				ListView lv = (ListView) view.findViewById(R.id.vote_list);
				TextView title = (TextView) view.findViewById(R.id.voteTitle);
				dialogAdvertisement = (ImageView)view.findViewById(R.id.devilsMOTMDialogAd);
				title.setText("Vote for First Place");
				if (Constants.ADVERTISEIMG != null) {
					BaseActivity.imageLoader.displayImage(Constants.ADVERTISEIMG[9], dialogAdvertisement, options);
				}
				dialogAdvertisement.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Constants.ADVERTISELINK != null) {
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(Constants.ADVERTISELINK[9]));
							startActivity(i);
						}
					}
				});
				// The same adapter instance serves all three dialogs, so a removal made in one
				// shows in the next.
				lv.setAdapter(adapter); 
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						BaseActivity.imageLoader.displayImage(CustomListViewValuesArr.get(position).getimgUrl(), firstVoteImage, options);
						firstVoteText.setText("#" + CustomListViewValuesArr.get(position).getnumber().toString() + " " + CustomListViewValuesArr.get(position).getfirstName().toString() + " " + CustomListViewValuesArr.get(position).getlastName().toString());
						// The player id is read before the remove below, since afterwards the
						// position points at the next player.
						JSONOne = new int[]{3, CustomListViewValuesArr.get(position).getListNumber()};
						CustomListViewValuesArr.remove(position);
						adapter.notifyDataSetChanged();
						// Opens the second-place dialog straight away; the first dialog stays open
						// beneath it until the third pick.
						secondVote.performClick();
						// Stops a later tap on the slot from reopening the first-place picker.
						firstVote.setClickable(false);
					}
				});
				firstDialog.setContentView(view);
				firstDialog.getWindow().setLayout(size.x, size.y);
				firstDialog.show();
			}
		});
		
		secondVote.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				secondDialog = new Dialog(activity, R.style.PopupMenu_Reddevils);
				secondDialog.setContentView(R.layout.list_man_of_the_match);
				secondDialog.setCancelable(true);
				secondDialog.setTitle("Vote Man of the Match");
				View view = getLayoutInflater().inflate(R.layout.list_man_of_the_match, null);
				// Cancelling at this step closes the first dialog as well and leaves the screen.
				secondDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
		            @Override
		            public void onCancel(DialogInterface dialog)
		            {
		                firstDialog.dismiss();
		                secondDialog.dismiss();
		                finish();
		            }
		        });
				ListView lv = (ListView) view.findViewById(R.id.vote_list);
				TextView title = (TextView) view.findViewById(R.id.voteTitle);
				dialogAdvertisement = (ImageView)view.findViewById(R.id.devilsMOTMDialogAd);
				title.setText("Vote for Second Place");
				if (Constants.ADVERTISEIMG != null) {
					BaseActivity.imageLoader.displayImage(Constants.ADVERTISEIMG[9], dialogAdvertisement, options);
				}
				dialogAdvertisement.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Constants.ADVERTISELINK != null) {
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(Constants.ADVERTISELINK[9]));
							startActivity(i);
						}
					}
				});
				lv.setAdapter(adapter); 
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						BaseActivity.imageLoader.displayImage(CustomListViewValuesArr.get(position).getimgUrl(), secondVoteImage, options);
						secondVoteText.setText("#" + CustomListViewValuesArr.get(position).getnumber().toString() + " " + CustomListViewValuesArr.get(position).getfirstName().toString() + " " + CustomListViewValuesArr.get(position).getlastName().toString());
						// Second place stores 2 as its place value.
						JSONTwo = new int[]{2, CustomListViewValuesArr.get(position).getListNumber()};
						CustomListViewValuesArr.remove(position);
						adapter.notifyDataSetChanged();
						secondVote.setClickable(false);
						// Chains on to the third-place dialog, as the first step did to this one.
						thirdVote.performClick();
					}
				});
				secondDialog.setContentView(view);
				secondDialog.getWindow().setLayout(size.x, size.y);
				secondDialog.show();
			}
		});
		
		thirdVote.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				thirdDialog = new Dialog(activity, R.style.PopupMenu_Reddevils);
				thirdDialog.setContentView(R.layout.list_man_of_the_match);
				thirdDialog.setCancelable(true);
				thirdDialog.setTitle("Vote Man of the Match");
				View view = getLayoutInflater().inflate(R.layout.list_man_of_the_match, null);
				// Cancelling at the last step closes all three stacked dialogs and leaves the
				// screen.
				thirdDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
		            @Override
		            public void onCancel(DialogInterface dialog)
		            {
		                firstDialog.dismiss();
			            secondDialog.dismiss();
			            thirdDialog.dismiss();
		                finish();
		            }
		        });
				ListView lv = (ListView) view.findViewById(R.id.vote_list);
				TextView title = (TextView) view.findViewById(R.id.voteTitle);
				dialogAdvertisement = (ImageView)view.findViewById(R.id.devilsMOTMDialogAd);
				title.setText("Vote for Third Place");
				if (Constants.ADVERTISEIMG != null) {
					BaseActivity.imageLoader.displayImage(Constants.ADVERTISEIMG[9], dialogAdvertisement, options);
				}
				dialogAdvertisement.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Constants.ADVERTISELINK != null) {
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(Constants.ADVERTISELINK[9]));
							startActivity(i);
						}
					}
				});
				lv.setAdapter(adapter); 
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						BaseActivity.imageLoader.displayImage(CustomListViewValuesArr.get(position).getimgUrl(), thirdVoteImage, options);
						thirdVoteText.setText("#" + CustomListViewValuesArr.get(position).getnumber().toString() + " " + CustomListViewValuesArr.get(position).getfirstName().toString() + " " + CustomListViewValuesArr.get(position).getlastName().toString());
						// Third place stores 1 as its place value.
						JSONThree = new int[]{1, CustomListViewValuesArr.get(position).getListNumber()};
						CustomListViewValuesArr.remove(position);
						adapter.notifyDataSetChanged();
						thirdVote.setClickable(false);
						// The three chained dialogs are closed only here, leaving the filled slots
						// with the submit and reset buttons.
						firstDialog.dismiss();
			            secondDialog.dismiss();
			            thirdDialog.dismiss();
					}
				});
				thirdDialog.setContentView(view);
				thirdDialog.getWindow().setLayout(size.x, size.y);
				thirdDialog.show();
			}
		});
		
		advertisement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Constants.ADVERTISELINK != null) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(Constants.ADVERTISELINK[8]));
					startActivity(i);
				}
			}
		});
		
		// Restarts with the same intent; the new instance refills the player list from Constants
		// and reopens voting while CanVote is still true.
		reset.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent intent = getIntent();
			    finish();
			    startActivity(intent);
			}
		});
		
		// Sends the three pairs in place order; a place not yet picked is passed as null.
		submit.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				JSON.sendVote(JSONOne);
				JSON.sendVote(JSONTwo);
				JSON.sendVote(JSONThree);
				Toast.makeText(MOTM.this, "Votes Sent!", Toast.LENGTH_SHORT).show();
				// commit writes the flag synchronously before the restart, so the new instance
				// reads false and shows results.
				editor.putBoolean("CanVote", false);
				editor.commit();
				Intent intent = getIntent();
			    finish();
			    startActivity(intent);
			}
		});
		
		// Online voting starts at once by opening the first-place dialog.
		if(pref.getBoolean("CanVote", true) && isNetworkAvailable()){
			firstVote.performClick();
		}
		else if(pref.getBoolean("CanVote", true) && !isNetworkAvailable()){
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		    alertDialog.setTitle("No Internet!");
		    alertDialog.setMessage("We want to hear your vote, connect to a network and try again.");
		    alertDialog.setIcon(R.drawable.logo_launcher);
		    alertDialog.setCancelable(false);
		    alertDialog.setNeutralButton("OK",new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        	finish();
		        }
		    });
		    alertDialog.show();
		}
		// Results mode: the slots stop opening dialogs, the buttons are hidden and the closed
		// notice is shown.
		if(!pref.getBoolean("CanVote", true)){
			firstVote.setClickable(false);
			secondVote.setClickable(false);
			thirdVote.setClickable(false);
			TextView textTitle = (TextView)findViewById(R.id.MOTMTitle);
			textTitle.setText("Top Votes By The Fans");
			submit.setVisibility(View.GONE);
			reset.setVisibility(View.GONE);
			checkBack.setVisibility(View.VISIBLE);
			if(Constants.VOTEID != null){
				// Sums one amount per entry of VOTEID, so VOTEAMOUNT must have at least as many
				// entries.
				for(int i = 0; i < Constants.VOTEID.length; i++){
					totalVotes += Integer.parseInt(Constants.VOTEAMOUNT[i]);
				}
				
				// The floors are written back into Constants, so later readers see them too;
				// amounts "1","0","0" become "3","2","1".
				if(Integer.parseInt(Constants.VOTEAMOUNT[0]) < 3){
					Constants.VOTEAMOUNT[0] = "3";
				}
				if(Integer.parseInt(Constants.VOTEAMOUNT[1]) < 2){
					Constants.VOTEAMOUNT[1] = "2";
				}
				if(Integer.parseInt(Constants.VOTEAMOUNT[2]) < 1){
					Constants.VOTEAMOUNT[2] = "1";
				}
				// The total is raised to at least the three floored amounts, which sum to 6 or more,
				// so the shares sum to no more than 100%. With no votes, first shows 3/6 → 50%.
				totalVotes = Math.max(totalVotes, Integer.parseInt(Constants.VOTEAMOUNT[0])
						+ Integer.parseInt(Constants.VOTEAMOUNT[1]) + Integer.parseInt(Constants.VOTEAMOUNT[2]));
				
				BaseActivity.imageLoader.displayImage(Constants.VOTEIMAGE[0], firstVoteImage,options);
				firstVoteText.setText("#"+Constants.VOTENUMBER[0].toString() + " " + Constants.VOTEFIRSTNAME[0] + " " + Constants.VOTELASTNAME[0]);
				// The int cast truncates: amounts 10, 5 and 5 over a total of 20 give 50%, 25% and
				// 25%; 1 vote of 3 shows 33%.
				firstVoteSub.setText(("Top Vote with " + (int)((Double.parseDouble(Constants.VOTEAMOUNT[0])/totalVotes)*100) + "% Votes"));
				
				BaseActivity.imageLoader.displayImage(Constants.VOTEIMAGE[1], secondVoteImage,options);
				secondVoteText.setText("#"+Constants.VOTENUMBER[1].toString() + " " + Constants.VOTEFIRSTNAME[1] + " " + Constants.VOTELASTNAME[1]);
				secondVoteSub.setText(("Second Place with " + (int)((Double.parseDouble(Constants.VOTEAMOUNT[1])/totalVotes)*100) + "% Votes"));
				
				BaseActivity.imageLoader.displayImage(Constants.VOTEIMAGE[2], thirdVoteImage,options);
				thirdVoteText.setText("#"+Constants.VOTENUMBER[2].toString() + " " + Constants.VOTEFIRSTNAME[2] + " " + Constants.VOTELASTNAME[2]);
				thirdVoteSub.setText(("Third Place with " + (int)((Double.parseDouble(Constants.VOTEAMOUNT[2])/totalVotes)*100) + "% Votes"));
			}
		}
	}
	
	/**
	 * Adds one model per home player whose HOMETEAMINGAME entry is true; a null HOMETEAMINGAME
	 * leaves the list empty, and the parallel arrays must be at least as long.
	 */
	public void setListData()
    {
		if(Constants.HOMETEAMINGAME != null){
        for (int i = 0; i < Constants.HOMETEAMINGAME.length; i++) {

            /******* Firstly take data in model object ******/
            if(Constants.HOMETEAMINGAME[i]){
            VoteDialogModel sched = new VoteDialogModel();
            sched.setfirstName(Constants.HOMETEAMFIRSTNAME[i]);
            sched.setlastName(Constants.HOMETEAMLASTNAME[i]);
            sched.setnumber(Constants.HOMETEAMNUMBER[i]);
            sched.setimgUrl(Constants.HOMETEAMIMG[i]);
            sched.setListNumber(Constants.HOMETEAMPLAYERID[i]);
            CustomListViewValuesArr.add(sched);
            }
        }
		}
    }
	
	/**
	 * Lists the players still available; rows show number and name beside the player's image.
	 */
	public class CustomListAdapterDialog extends BaseAdapter {
		 
	    private ArrayList<VoteDialogModel> listData;
	    private LayoutInflater layoutInflater;
	 
	    public CustomListAdapterDialog(Context context, ArrayList<VoteDialogModel> listData) {
	        this.listData = listData;
	        layoutInflater = LayoutInflater.from(context);
	    }
	 
	    @Override
	    public int getCount() {
	        // Counts the activity's list, which is the same object passed in as listData in
	        // onCreate, so the count follows each removal.
	        return CustomListViewValuesArr.size();
	    }
	 
	    @Override
	    public Object getItem(int position) {
	        return listData.get(position);
	    }
	 
	    @Override
	    public long getItemId(int position) {
	        // The row position doubles as its id.
	        return position;
	    }
	 
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ViewHolder holder;
	 
	        
	            // A new row is inflated on every call and tagged with its holder.
	            convertView = layoutInflater.inflate(R.layout.item_vote, null);
	            holder = new ViewHolder();
	            holder.textHolder = (TextView) convertView.findViewById(R.id.vote_name);
	            holder.imageHolder = (ImageView) convertView.findViewById(R.id.vote_image);
	            convertView.setTag(holder);
	        
	        /************  Set Model values in Holder elements ***********/
	        

	        holder.textHolder.setText("#"+listData.get(position).getnumber().toString() + " " + listData.get(position).getfirstName().toString() + " " + listData.get(position).getlastName().toString());
	        
	        
	        // Uses the activity's image options, so rows show the stub while loading or on
	        // failure.
	        BaseActivity.imageLoader.displayImage(listData.get(position).getimgUrl(), holder.imageHolder, options);
	        holder.textHolder.setGravity(Gravity.CENTER_VERTICAL);

	 
	        return convertView;
	    }
	 
	    class ViewHolder {
	    	TextView textHolder;
	    	ImageView imageHolder;
	    }
	}
	
	/**
	 * True only when an active network exists and reports itself connected.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
}
