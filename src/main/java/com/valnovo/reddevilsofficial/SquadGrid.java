/*
 * Fills a grid with every home player from the HOMETEAM arrays that JSON.load put in Constants,
 * and on a tap starts SquadPlayerBio with the tapped cell's position as the "Position" extra. The
 * grid's size follows HOMETEAMIMG, so the number and name arrays must be at least as long, which
 * holds when load fills them all from the same squad list.
 */
package com.valnovo.reddevilsofficial;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The whole home squad as a grid; a player opens his bio, at his index in the HOMETEAM arrays.
 */
public class SquadGrid extends BaseActivity {

	DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_squad_grid);
		// The loading, empty and failed states all show the same portrait stub, and RGB_565 uses
		// two bytes a pixel instead of ARGB_8888's four.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_stub_port)
		.showImageForEmptyUri(R.drawable.ic_stub_port)
		.showImageOnFail(R.drawable.ic_stub_port)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();

		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new SquadAdapter());
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(SquadGrid.this, SquadPlayerBio.class);
				// The grid position is the player's index in every HOMETEAM array, so a tap on
				// cell 4 opens the bio pager at page 4.
				intent.putExtra("Position", position);
				startActivity(intent);
			}
		});
	}

	private class SquadAdapter extends BaseAdapter {

		public int getCount() {
			// Before a load has filled Constants, or after a failed one, the arrays are null and
			// the grid shows no cells instead of throwing.
			return Constants.HOMETEAMIMG != null ? Constants.HOMETEAMIMG.length : 0;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled cell keeps its inflated layout; only its text and image are set again.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_vote, parent, false);
			}
			TextView name = (TextView) convertView.findViewById(R.id.vote_name);
			ImageView image = (ImageView) convertView.findViewById(R.id.vote_image);
			// A number of "5" and the name Reuben Stallard read "#5 Reuben Stallard".
			name.setText("#" + Constants.HOMETEAMNUMBER[position] + " " + Constants.HOMETEAMFIRSTNAME[position] + " " + Constants.HOMETEAMLASTNAME[position]);
			imageLoader.displayImage(Constants.HOMETEAMIMG[position], image, options);
			return convertView;
		}
	}
}
