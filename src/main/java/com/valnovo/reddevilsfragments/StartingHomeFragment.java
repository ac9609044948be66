/*
 * Shows the home side's line-up from the shared Constants arrays as a field of buttons, one per
 * position ID from 8 to 20, each labelled with the player's first initial and surname and topped
 * with a shirt-number icon. onCreateView scans HOMETEAMINGAME and sends each in-game player, by
 * position ID, to its button. It also gathers the array indices of players with position ID 6 into
 * a substitutes array. Tapping a player button calls popupInit with that player's index, and
 * tapping the expand button calls subPopupInit with the saved indices and count. Both popups share
 * the popupWindow field and the popupShowing flag, so every click handler dismisses the open popup
 * before the field is overwritten, and choosing a player in either popup starts SquadPlayerBio
 * with the array index as the "Position" extra.
 */
package com.valnovo.reddevilsfragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnovo.reddevilsofficial.BaseActivity;
import com.valnovo.reddevilsofficial.Constants;
import com.valnovo.reddevilsofficial.R;
import com.valnovo.reddevilsofficial.SquadPlayerBio;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class StartingHomeFragment extends Fragment {

    /**
     * Built in onCreateView and read by both popups, which can only be opened from listeners set
     * up after it is assigned.
     */
    DisplayImageOptions options;
    /**
     * Set true right after either popup is shown and set false by the popups' own click handlers.
     * The button handlers read it to dismiss the open window before popupInit or subPopupInit
     * replaces the popupWindow reference, since after that the old window can no longer be reached
     * to close it.
     */
    boolean popupShowing;
    /**
     * The framework recreates fragments through this public no-argument constructor, and
     * newInstance only calls it.
     */
    public StartingHomeFragment(){}

    public int pos;
    /**
     * Total number of in-game players with position ID 6, reset and counted in each onCreateView.
     * It can exceed 4 even though only four indices are stored.
     */
    int subCount;

    /**
     * Holds the window most recently built by popupInit or subPopupInit. It is null until the
     * first popup, so code dismisses it only when popupShowing says one was shown.
     */
    PopupWindow popupWindow;

    /**
     * Takes no arguments and sets none, because every value the fragment shows is read from
     * Constants when the view is built.
     */
    public static StartingHomeFragment newInstance(){
        StartingHomeFragment fragment = new StartingHomeFragment();
        return fragment;
    }
    /**
     * The trailing digits match the layout ids Start1 to Start13, not the position IDs, so afull1
     * is R.id.Start1 and is filled by position ID 8.
     */
    Button aprop8, ahooker9, aprop10, asecond11, asecond12, aforward13, ascrum7, astand6, arCenter3, arWing2, alCenter4, alWing5, afull1, expandSub;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_starting, container, false);



        // A freshly built view has no popup over it yet, so the flag starts false.
        popupShowing = false;

        // The same stub drawable shows while loading, for an empty URI and on failure, so a popup
        // never has a blank image slot. Bitmaps are cached in memory and on disc and decoded as
        // RGB_565, which uses two bytes per pixel instead of four.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub_port)
                .showImageForEmptyUri(R.drawable.ic_stub_port)
                .showImageOnFail(R.drawable.ic_stub_port)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Each cast assumes the id refers to a Button in fragment_starting.
        aprop8 = (Button)rootView.findViewById(R.id.Start8);

        ahooker9 = (Button)rootView.findViewById(R.id.Start9);

        aprop10 = (Button)rootView.findViewById(R.id.Start10);

        asecond11 = (Button)rootView.findViewById(R.id.Start11);

        asecond12 = (Button)rootView.findViewById(R.id.Start12);

        aforward13 = (Button)rootView.findViewById(R.id.Start13);

        ascrum7 = (Button)rootView.findViewById(R.id.Start7);

        astand6 = (Button)rootView.findViewById(R.id.Start6);

        arCenter3 = (Button)rootView.findViewById(R.id.Start3);

        arWing2 = (Button)rootView.findViewById(R.id.Start2);

        alCenter4 = (Button)rootView.findViewById(R.id.Start4);

        alWing5 = (Button)rootView.findViewById(R.id.Start5);

        afull1 = (Button)rootView.findViewById(R.id.Start1);

        // This button opens the substitutes popup rather than a single player's details.
        expandSub = (Button)rootView.findViewById(R.id.subButtonExpand);
        //Player logic
        subCount = 0;
        // Holds the HOMETEAM array indices of the first four substitutes in array order. Slots
        // never filled stay 0, but subPopupInit reads slot k only when subCount is greater than k.
        // The listener below captures this array, so it must stay effectively final.
        int subs[] =  new int[4];

        // When HOMETEAMINGAME is null, every button keeps its layout text and gets no listener,
        // and subCount stays 0, so the substitutes popup shows only its placeholder line.
        if(Constants.HOMETEAMINGAME != null) {
            // The index i is shared by all the HOMETEAM arrays, so each one read here must be at
            // least as long as HOMETEAMINGAME.
            for (int i = 0; i < Constants.HOMETEAMINGAME.length; i++) {
                // Only players flagged as in the game are placed. Everyone else is left off both
                // the field and the substitute list.
                if (true == Constants.HOMETEAMINGAME[i]) {
                    // Position IDs are stored as strings, and a non-numeric one throws
                    // NumberFormatException. IDs with no case here, such as 7 or 21 and above, are
                    // skipped. For example, "12" fills alWing5.
                    switch (Integer.parseInt(Constants.HOMETEAMPOSITIONID[i])) {
                        // If two in-game players share a position ID, the later index overwrites
                        // the label and icon. It also overwrites the listener, but only if that
                        // later player has a shirt number.
                        case 8:
                            // The label is the first initial, ". ", and the surname, so "Sam" and
                            // "Lee" give "S. Lee". substring(0, 1) needs a non-empty first name.
                            afull1.setText(Constants.HOMETEAMFIRSTNAME[i].substring(0, 1) + ". " + Constants.HOMETEAMLASTNAME[i]);
                            // The icon and the tap listener depend on a shirt number. A player
                            // without one still gets the label, but tapping the button opens no
                            // popup.
                            if(Constants.HOMETEAMNUMBER[i] != null && !Constants.HOMETEAMNUMBER[i].isEmpty()) {
                                String drawableName = "h" + Constants.HOMETEAMNUMBER[i];
                                // The icon is the drawable named "h" plus the shirt number, so
                                // number 7 needs a drawable named h7. getIdentifier returns 0 when
                                // no such drawable exists, and the button then gets no icon.
                                int imgId = this.getActivity().getResources().getIdentifier(drawableName, "drawable", this.getActivity().getPackageName());

                                // The drawable goes in the second argument, which is the top
                                // position, so the number icon sits above the label.
                                if (imgId != 0) afull1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(imgId), null, null);

                                // Copying the index into a final local gives each listener this
                                // iteration's index rather than the loop variable.
                                final int pos = i;
                                afull1.setOnClickListener(new OnClickListener(){
                                    @Override
                                    public void onClick(View v){
                                        // The open window must be closed before popupInit
                                        // overwrites popupWindow, otherwise it would stay on
                                        // screen with no reference left to dismiss it.
                                        if(popupShowing)popupWindow.dismiss();
                                        popupInit(pos);
                                    }
                                });
                            }
                            break;
                        // Cases 9 to 20 repeat case 8, each for one button: 9 arWing2, 10
                        // arCenter3, 11 alCenter4, 12 alWing5, 13 astand6, 14 ascrum7, 15 aprop10,
                        // 16 ahooker9, 17 aprop8, 18 asecond12, 19 asecond11, 20 aforward13.
                        case 9:
                            arWing2.setText(Constants.HOMETEAMFIRSTNAME[i].substring(0, 1) + ". " + Constants.HOMETEAMLASTNAME[i]);
                            if(Constants.HOMETEAMNUMBER[i] != null && !Constants.HOMETEAMNUMBER[i].isEmpty()) {
                                String drawableName = "h" + Constants.HOMETEAMNUMBER[i];
                                int imgId = this.getActivity().getResources().getIdentifier(drawableName, "drawable", this.getActivity().getPackageName());

                                if (imgId != 0) arWing2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(imgId), null, null);

                                final int pos = i;
                                arWing2.setOnClickListener(new OnClickListener(){
                                    @Override
                                    public void onClick(View v){
                                        if(popupShowing)popupWindow.dismiss();
                                        popupInit(pos);
                                    }
                                });
                            }
                            break;
                        case 10:
                            arCenter3.setText(Constants.HOMETEAMFIRSTNAME[i].substring(0, 1) + ". " + Constants.HOMETEAMLASTNAME[i]);
                            if(Constants.HOMETEAMNUMBER[i] != null && !Constants.HOMETEAMNUMBER[i].isEmpty()) {
                                String drawableName = "h" + Constants.HOMETEAMNUMBER[i];
                                int imgId = this.getActivity().getResources().getIdentifier(drawableName, "drawable", this.getActivity().getPackageName());

                                if (imgId != 0) arCenter3.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(imgId), null, null);

                                final int pos = i;
                                arCenter3.setOnClickListener(new OnClickListener(){
                                    @Override
                                    public void onClick(View v){
                                        if(popupShowing)popupWindow.dismiss();
                                        popupInit(pos);
                                    }
                                });
                            }
                            break;
                        case 11:
                            alCenter4.setText(Constants.HOMETEAMFIRSTNAME[i].substring(0, 1) + ". " + Constants.HOMETEAMLASTNAME[i]);
                            if(Constants.HOMETEAMNUMBER[i] != null && !Constants.HOMETEAMNUMBER[i].isEmpty()) {
                                String drawableName = "h" + Constants.HOMETEAMNUMBER[i];
                                int imgId = this.getActivity().getResources().getIdentifier(drawableName, "drawable", this.getActivity().getPackageName());

                                if (imgId != 0) alCenter4.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(imgId), null, null);

                                final int pos = i;
                                alCenter4.setOnClickListener(new OnClickListener(){
                                    @Override
                                    public void onClick(View v){
                                        if(popupShowing)popupWindow.dismiss();
                                        popupInit(pos);
                                    }
                                });
                            }
                            break;
                        case 12:
                            alWing5.setText(Constants.HOMETEAMFIRSTNAME[i].substring(0, 1) + ". " + Constants.HOMETEAMLASTNAME[i]);
                            if(Constants.HOMETEAMNUMBER[i] != null && !Constants.HOMETEAMNUMBER[i].isEmpty()) {
                                String drawableName = "h" + Constants.HOMETEAMNUMBER[i];
                                int imgId = this.getActivity().getResources().getIdentifier(drawableName, "drawable", this.getActivity().getPackageName());

                                if (imgId != 0) alWing5.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(imgId), null, null);

                                final int pos = i;
                                alWing5.setOnClickListener(new OnClickListener(){
                                    @Override
                                    public void onClick(View v){
                                        if(popupShowing)popupWindow.dismiss();
                                        popupInit(pos);
                                    }
                                });
                            }
                            break;
                        // ID 13 fills astand6 and ID 14 fills ascrum7, and popupInit names these
                        // two IDs "Stand-off Half" and "Scrum Half".
                        case 13:
                            astand6.setText(Constants.HOMETEAMFIRSTNAME[i].substring(0, 1) + ". " + Constants.HOMETEAMLASTNAME[i]);
                            if(Constants.HOMETEAMNUMBER[i] != null && !Constants.HOMETEAMNUMBER[i].isEmpty()) {
                                String drawableName = "h" + Constants.HOMETEAMNUMBER[i];
                                int imgId = this.getActivity().getResources().getIdentifier(drawableName, "drawable", this.getActivity().getPackageName());

                                if (imgId != 0) astand6.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(imgId), null, null);

                                final int pos = i;
                                astand6.setOnClickListener(new OnClickListener(){
                                    @Override
                                    public void onClick(View v){
                                        if(popupShowing)popupWindow.dismiss();
                                        popupInit(pos);
                                    }
                                });
                            }
                            break;
                        case 14:
                            ascrum7.setText(Constants.HOMETEAMFIRSTNAME[i].substring(0, 1) + ". " + Constants.HOMETEAMLASTNAME[i]);
                            if(Constants.HOMETEAMNUMBER[i] != null && !Constants.HOMETEAMNUMBER[i].isEmpty()) {
                                String drawableName = "h" + Constants.HOMETEAMNUMBER[i];
                                int imgId = this.getActivity().getResources().getIdentifier(drawableName, "drawable", this.getActivity().getPackageName());

                                if (imgId != 0) ascrum7.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(imgId), null, null);

                                final int pos = i;
                                ascrum7.setOnClickListener(new OnClickListener(){
                                    @Override
                                    public void onClick(View v){
                                        if(popupShowing)popupWindow.dismiss();
                                        popupInit(pos);
                                    }
                                });
                            }
                            break;
                        // The button names do not follow ID order: ID 15 ("Prop Right" in
                        // popupInit) fills aprop10, while ID 17 ("Prop Left") fills aprop8.
                        case 15:
                            aprop10.setText(Constants.HOMETEAMFIRSTNAME[i].substring(0, 1) + ". " + Constants.HOMETEAMLASTNAME[i]);
                            if(Constants.HOMETEAMNUMBER[i] != null && !Constants.HOMETEAMNUMBER[i].isEmpty()) {
                                String drawableName = "h" + Constants.HOMETEAMNUMBER[i];
                                int imgId = this.getActivity().getResources().getIdentifier(drawableName, "drawable", this.getActivity().getPackageName());

                                if (imgId != 0) aprop10.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(imgId), null, null);

                                final int pos = i;
                                aprop10.setOnClickListener(new OnClickListener(){
                                    @Override
                                    public void onClick(View v){
                                        if(popupShowing)popupWindow.dismiss();
                                        popupInit(pos);
                                    }
                                });
                            }
                            break;
                        case 16:
                            ahooker9.setText(Constants.HOMETEAMFIRSTNAME[i].substring(0, 1) + ". " + Constants.HOMETEAMLASTNAME[i]);
                            if(Constants.HOMETEAMNUMBER[i] != null && !Constants.HOMETEAMNUMBER[i].isEmpty()) {
                                String drawableName = "h" + Constants.HOMETEAMNUMBER[i];
                                int imgId = this.getActivity().getResources().getIdentifier(drawableName, "drawable", this.getActivity().getPackageName());

                                if (imgId != 0) ahooker9.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(imgId), null, null);

                                final int pos = i;
                                ahooker9.setOnClickListener(new OnClickListener(){
                                    @Override
                                    public void onClick(View v){
                                        if(popupShowing)popupWindow.dismiss();
                                        popupInit(pos);
                                    }
                                });
                            }
                            break;
                        case 17:
                            aprop8.setText(Constants.HOMETEAMFIRSTNAME[i].substring(0, 1) + ". " + Constants.HOMETEAMLASTNAME[i]);
                            if(Constants.HOMETEAMNUMBER[i] != null && !Constants.HOMETEAMNUMBER[i].isEmpty()) {
                                String drawableName = "h" + Constants.HOMETEAMNUMBER[i];
                                int imgId = this.getActivity().getResources().getIdentifier(drawableName, "drawable", this.getActivity().getPackageName());

                                if (imgId != 0) aprop8.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(imgId), null, null);

                                final int pos = i;
                                aprop8.setOnClickListener(new OnClickListener(){
                                    @Override
                                    public void onClick(View v){
                                        if(popupShowing)popupWindow.dismiss();
                                        popupInit(pos);
                                    }
                                });
                            }
                            break;
                        case 18:
                            asecond12.setText(Constants.HOMETEAMFIRSTNAME[i].substring(0, 1) + ". " + Constants.HOMETEAMLASTNAME[i]);
                            if(Constants.HOMETEAMNUMBER[i] != null && !Constants.HOMETEAMNUMBER[i].isEmpty()) {
                                String drawableName = "h" + Constants.HOMETEAMNUMBER[i];
                                int imgId = this.getActivity().getResources().getIdentifier(drawableName, "drawable", this.getActivity().getPackageName());

                                if (imgId != 0) asecond12.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(imgId), null, null);

                                final int pos = i;
                                asecond12.setOnClickListener(new OnClickListener(){
                                    @Override
                                    public void onClick(View v){
                                        if(popupShowing)popupWindow.dismiss();
                                        popupInit(pos);
                                    }
                                });
                            }
                            break;
                        case 19:
                            asecond11.setText(Constants.HOMETEAMFIRSTNAME[i].substring(0, 1) + ". " + Constants.HOMETEAMLASTNAME[i]);
                            if(Constants.HOMETEAMNUMBER[i] != null && !Constants.HOMETEAMNUMBER[i].isEmpty()) {
                                String drawableName = "h" + Constants.HOMETEAMNUMBER[i];
                                int imgId = this.getActivity().getResources().getIdentifier(drawableName, "drawable", this.getActivity().getPackageName());

                                if (imgId != 0) asecond11.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(imgId), null, null);

                                final int pos = i;
                                asecond11.setOnClickListener(new OnClickListener(){
                                    @Override
                                    public void onClick(View v){
                                        if(popupShowing)popupWindow.dismiss();
                                        popupInit(pos);
                                    }
                                });
                            }
                            break;
                        // ID 20 is the highest placed on the field. Its button, aforward13, is the
                        // one popupInit's labels call "Lock Forward".
                        case 20:
                            aforward13.setText(Constants.HOMETEAMFIRSTNAME[i].substring(0, 1) + ". " + Constants.HOMETEAMLASTNAME[i]);
                            if(Constants.HOMETEAMNUMBER[i] != null && !Constants.HOMETEAMNUMBER[i].isEmpty()) {
                                String drawableName = "h" + Constants.HOMETEAMNUMBER[i];
                                int imgId = this.getActivity().getResources().getIdentifier(drawableName, "drawable", this.getActivity().getPackageName());

                                if (imgId != 0) aforward13.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(imgId), null, null);

                                final int pos = i;
                                aforward13.setOnClickListener(new OnClickListener(){
                                    @Override
                                    public void onClick(View v){
                                        if(popupShowing)popupWindow.dismiss();
                                        popupInit(pos);
                                    }
                                });
                            }
                            break;
                        // ID 6 players get no field button, and popupInit names this ID
                        // "Substitute".
                        case 6:
                            //Substitutes: only the first four are kept, all are counted
                            if(subCount < 4)subs[subCount] = i;
                            // Counting past four keeps subCount as the true total, while the subs
                            // popup fills at most four rows. With six substitutes, subs holds the
                            // first four indices and subCount is 6.
                            subCount++;
                            break;

                    }
                }
            }
        }

        // The listener keeps this view's local subs array and reads the subCount field when
        // tapped, and that field holds the count made by the latest onCreateView.
        expandSub.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v){
                // As with the player buttons, the open popup is closed before subPopupInit
                // replaces the shared field.
                if(popupShowing)popupWindow.dismiss();
                subPopupInit(subs, subCount);
            }
        });

        // The buttons already carry their labels, icons and listeners, so the returned view needs
        // no further setup.
        return rootView;
    }

    /** An open popup goes with the view it was shown over. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag check avoids touching popupWindow when no popup was ever shown, because the
        // field is null until then.
        if(popupShowing)popupWindow.dismiss();
    }

    /**
     * Builds and shows the substitutes popup. Here subs[k] is the HOMETEAM array index of the k-th
     * substitute, and subCount decides how many of rows 1 to 4 are filled. The fragment's view
     * must still be attached, since the popup is anchored to its parent.
     */
    public void subPopupInit(int subs[], int subCount){

        LayoutInflater inflater = (LayoutInflater)
                getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //Gets inflated layout for later
        View layout = inflater.inflate(R.layout.popup_starting_subs, null);

        //initiates a popupwindow
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        //Gets all popup related objects and sets them up for later customization
        View relLayout = layout.findViewById(R.id.popupFixtureElement);

        // Each row has an image, a name and a button, and a row is made visible below only when
        // subCount reaches it.
        ImageView sub1Image = (ImageView)layout.findViewById(R.id.sub1Image);
        TextView sub1Name = (TextView)layout.findViewById(R.id.sub1Name);
        Button sub1Button = (Button) layout.findViewById(R.id.sub1Button);

        ImageView sub2Image = (ImageView)layout.findViewById(R.id.sub2Image);
        TextView sub2Name = (TextView)layout.findViewById(R.id.sub2Name);
        Button sub2Button = (Button) layout.findViewById(R.id.sub2Button);


        ImageView sub3Image = (ImageView)layout.findViewById(R.id.sub3Image);
        TextView sub3Name = (TextView)layout.findViewById(R.id.sub3Name);
        Button sub3Button = (Button) layout.findViewById(R.id.sub3Button);

        ImageView sub4Image = (ImageView)layout.findViewById(R.id.sub4Image);
        TextView sub4Name = (TextView)layout.findViewById(R.id.sub4Name);
        Button sub4Button = (Button) layout.findViewById(R.id.sub4Button);


        ImageView sub5Image = (ImageView)layout.findViewById(R.id.sub5Image);
        TextView sub5Name = (TextView)layout.findViewById(R.id.sub5Name);
        Button sub5Button = (Button) layout.findViewById(R.id.sub5Button);


        // subCount starts at 0 and only increases, so this placeholder is always written. Row 1's
        // own text replaces it when at least one substitute exists, and with subCount 0 the popup
        // shows only "No Substitutions Posted Yet".
        if(subCount >= 0){sub1Name.setVisibility(View.VISIBLE);sub1Name.setText("No Substitutions Posted Yet");}
        // The row tests are cumulative. With subCount 2, rows 1 and 2 show subs[0] and subs[1],
        // and the tests for 3 and 4 fail.
        if(subCount >= 1){
            sub1Image.setVisibility(View.VISIBLE);
            sub1Name.setVisibility(View.VISIBLE);
            sub1Button.setVisibility(View.VISIBLE);
            // The picture URL comes from HOMETEAMIMG for the stored index, and options supplies
            // the stub image while it loads or if it fails.
            BaseActivity.imageLoader.displayImage(Constants.HOMETEAMIMG[subs[0]], sub1Image, options);
            // The row text is "#", the shirt number, a space and the full name, so number "21"
            // with "Sam" and "Lee" gives "#21 Sam Lee".
            sub1Name.setText("#" + Constants.HOMETEAMNUMBER[subs[0]] + " " + Constants.HOMETEAMFIRSTNAME[subs[0]] + " " + Constants.HOMETEAMLASTNAME[subs[0]]);
            // The image, the name and the button of a row all lead to the same bio. Each handler
            // clears popupShowing itself, because dismissing the window does not update the
            // fragment's flag.
            sub1Image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    popupShowing = false;

                    Intent intent = new Intent(getActivity(), SquadPlayerBio.class);
                    // The extra carries the HOMETEAM array index, not the position ID.
                    intent.putExtra("Position", subs[0]);
                    startActivity(intent);
                }

            });
            sub1Name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    popupShowing = false;

                    Intent intent = new Intent(getActivity(), SquadPlayerBio.class);
                    intent.putExtra("Position", subs[0]);
                    startActivity(intent);
                }

            });
            sub1Button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    popupShowing = false;

                    Intent intent = new Intent(getActivity(), SquadPlayerBio.class);
                    intent.putExtra("Position", subs[0]);
                    startActivity(intent);
                }

            });
        }
        // Row 2 repeats row 1's setup for subs[1] and is only reached when there are at least two
        // substitutes.
        if(subCount >= 2){
            sub2Image.setVisibility(View.VISIBLE);
            sub2Name.setVisibility(View.VISIBLE);
            sub2Button.setVisibility(View.VISIBLE);
            // The index subs[1] was filled on the second ID 6 match in onCreateView.
            BaseActivity.imageLoader.displayImage(Constants.HOMETEAMIMG[subs[1]], sub2Image, options);
            sub2Name.setText("#" + Constants.HOMETEAMNUMBER[subs[1]] + " " + Constants.HOMETEAMFIRSTNAME[subs[1]] + " " + Constants.HOMETEAMLASTNAME[subs[1]]);
            sub2Button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    popupShowing = false;

                    Intent intent = new Intent(getActivity(), SquadPlayerBio.class);
                    intent.putExtra("Position", subs[1]);
                    startActivity(intent);
                }

            });
            sub2Image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    popupShowing = false;

                    Intent intent = new Intent(getActivity(), SquadPlayerBio.class);
                    intent.putExtra("Position", subs[1]);
                    startActivity(intent);
                }

            });
            sub2Name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    popupShowing = false;

                    Intent intent = new Intent(getActivity(), SquadPlayerBio.class);
                    intent.putExtra("Position", subs[1]);
                    startActivity(intent);
                }

            });
        }
        // Row 3 follows the same pattern for subs[2].
        if(subCount >= 3){
            sub3Image.setVisibility(View.VISIBLE);
            sub3Name.setVisibility(View.VISIBLE);
            sub3Button.setVisibility(View.VISIBLE);
            BaseActivity.imageLoader.displayImage(Constants.HOMETEAMIMG[subs[2]], sub3Image, options);
            sub3Name.setText("#" + Constants.HOMETEAMNUMBER[subs[2]] + " " + Constants.HOMETEAMFIRSTNAME[subs[2]] + " " + Constants.HOMETEAMLASTNAME[subs[2]]);
            sub3Button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    popupShowing = false;

                    Intent intent = new Intent(getActivity(), SquadPlayerBio.class);
                    intent.putExtra("Position", subs[2]);
                    startActivity(intent);
                }

            });
            sub3Name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    popupShowing = false;

                    Intent intent = new Intent(getActivity(), SquadPlayerBio.class);
                    intent.putExtra("Position", subs[2]);
                    startActivity(intent);
                }

            });
            sub3Image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    popupShowing = false;

                    Intent intent = new Intent(getActivity(), SquadPlayerBio.class);
                    intent.putExtra("Position", subs[2]);
                    startActivity(intent);
                }

            });
        }
        // Row 4 is the last one filled. A fifth or later substitute is counted in subCount but
        // gets no row.
        if(subCount >= 4){
            sub4Image.setVisibility(View.VISIBLE);
            sub4Name.setVisibility(View.VISIBLE);
            sub4Button.setVisibility(View.VISIBLE);
            BaseActivity.imageLoader.displayImage(Constants.HOMETEAMIMG[subs[3]], sub4Image, options);
            sub4Name.setText("#" + Constants.HOMETEAMNUMBER[subs[3]] + " " + Constants.HOMETEAMFIRSTNAME[subs[3]] + " " + Constants.HOMETEAMLASTNAME[subs[3]]);
            sub4Button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    popupShowing = false;

                    Intent intent = new Intent(getActivity(), SquadPlayerBio.class);
                    intent.putExtra("Position", subs[3]);
                    startActivity(intent);
                }

            });
            sub4Image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    popupShowing = false;

                    Intent intent = new Intent(getActivity(), SquadPlayerBio.class);
                    intent.putExtra("Position", subs[3]);
                    startActivity(intent);
                }

            });
            sub4Name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    popupShowing = false;

                    Intent intent = new Intent(getActivity(), SquadPlayerBio.class);
                    intent.putExtra("Position", subs[3]);
                    startActivity(intent);
                }

            });
        }


        //pop up animation
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        //show the popup
        popupWindow.showAtLocation(((ViewGroup)getView().getParent()), Gravity.CENTER, 0, 0);
        // Set only after the window is on screen, so the button handlers never dismiss a window
        // that was not shown.
        popupShowing = true;
        //custom clicks
        relLayout.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(final View v)
            {
                // The flag is cleared together with the dismiss, so the next button tap does not
                // dismiss this closed window again.
                popupShowing=false;
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Shows one player's details for the given HOMETEAM array index. The field buttons only ever
     * pass indices of in-game players with position IDs 8 to 20.
     */
    public void popupInit(int playerPos){
        // The index is kept in a final local so that the bio button's listener can capture it.
        final int index = playerPos;
        //Gets layoutinflater
        LayoutInflater inflater = (LayoutInflater)
                getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //Gets inflated layout for later
        View layout = inflater.inflate(R.layout.popup_starting_squad, null);

        //initiates a popupwindow
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        //Gets all popup related objects and sets them up for later customization
        ImageView playerImage = (ImageView)layout.findViewById(R.id.popupStartingImage);
        TextView playerNumber = (TextView)layout.findViewById(R.id.popupStartingNumber);
        TextView playerName = (TextView)layout.findViewById(R.id.popupStartingName);
        TextView playerPosition = (TextView)layout.findViewById(R.id.popupStartingPosition);
        TextView playerAge = (TextView)layout.findViewById(R.id.popupStartingDOB);
        TextView playerHeight = (TextView)layout.findViewById(R.id.popupStartingHeight);
        TextView playerWeight = (TextView)layout.findViewById(R.id.popupStartingWeight);
        Button playerButton = (Button)layout.findViewById(R.id.popupStartingButton);

        //sets position name
        String convertedPosition = "";
        // This turns the numeric position ID into a display name. An ID with no case leaves the
        // empty string, so the line reads "Position: ", and a non-numeric ID throws
        // NumberFormatException.
        switch(Integer.parseInt(Constants.HOMETEAMPOSITIONID[index])){

            // IDs 6, 7 and 21 to 25 have names here, but this fragment's buttons never open
            // popupInit for them.
            case 6: convertedPosition = "Substitute";break;
            case 7: convertedPosition = "Coach";break;
            case 8: convertedPosition = "Full Back";break;
            case 9: convertedPosition = "Right Wing";break;
            case 10: convertedPosition = "Right Centre";break;
            case 11: convertedPosition = "Left Centre";break;
            case 12: convertedPosition = "Left Wing";break;
            case 13: convertedPosition = "Stand-off Half";break;
            case 14: convertedPosition = "Scrum Half";break;
            case 15: convertedPosition = "Prop Right";break;
            case 16: convertedPosition = "Hooker";break;
            case 17: convertedPosition = "Prop Left";break;
            case 18: convertedPosition = "Second Row Forward 1";break;
            case 19: convertedPosition = "Second Row Forward 2";break;
            case 20: convertedPosition = "Lock Forward";break;
            case 21: convertedPosition = "Not Playing";break;
            case 22: convertedPosition = "Center";break;
            case 23: convertedPosition = "Forward";break;
            case 24: convertedPosition = "Prop";break;
            case 25: convertedPosition = "Winger";break;

        }

        //Set player image and details
        BaseActivity.imageLoader.displayImage(Constants.HOMETEAMIMG[index], playerImage, options);
        // This gives text such as "#9", using the same number string that chose the button's icon.
        playerNumber.setText("#"+Constants.HOMETEAMNUMBER[index]);
        playerName.setText(Constants.HOMETEAMFIRSTNAME[index] + " " + Constants.HOMETEAMLASTNAME[index]);
        playerPosition.setText("Position: " + convertedPosition);
        // toString() is called on each age, height and weight entry, so those entries must be
        // non-null. For example, an age of 27 shows "Age: 27".
        playerAge.setText("Age: " + Constants.HOMETEAMAGE[index].toString());
        playerHeight.setText("Height: " + Constants.HOMETEAMHEIGHT[index].toString());
        playerWeight.setText("Weight: " + Constants.HOMETEAMWEIGHT[index].toString());

        //pop up animation
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        //show the popup
        popupWindow.showAtLocation(((ViewGroup)getView().getParent()), Gravity.CENTER, 0, 0);
        // The flag tells the next button tap that this window must be dismissed before a new one
        // is built.
        popupShowing = true;
        //custom clicks
        playerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed and the flag cleared before the bio activity starts, so no
                // popup is left open behind it.
                popupWindow.dismiss();
                popupShowing = false;

                // The bio is opened with the same array index the button passed in, stored under
                // the key "Position".
                Intent intent = new Intent(getActivity(), SquadPlayerBio.class);
                intent.putExtra("Position", index);
                startActivity(intent);
            }

        });
        // A tap anywhere on the popup's root layout closes it, while taps on playerButton are
        // handled by its own listener and open the bio.
        layout.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(final View v)
            {
                // Dismissing and clearing the flag together keeps popupShowing in step with what
                // is on screen.
                popupWindow.dismiss();
                popupShowing = false;

            }
        });
    }

}
