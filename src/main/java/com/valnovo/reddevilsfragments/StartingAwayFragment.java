/*
 * Builds the away team's lineup screen. Thirteen position buttons first get a black shirt and
 * white shadowed text, then are filled from the parallel away-team arrays in Constants with each
 * in-game starter's initial and surname and, where a matching drawable exists, a numbered shirt.
 * In-game players with position id 6 are collected as substitutes into a five-slot index array,
 * while a field counter keeps counting all of them. Pressing the expand button passes that array
 * and count to subPopupInit, which builds a popup and shows it centred over the fragment's parent
 * view. The popup window and a showing flag are shared fields, read by the expand listener, the
 * popup's own tap handler and onDestroyView to decide when to dismiss.
 */
package com.valnovo.reddevilsfragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnovo.reddevilsofficial.Constants;
import com.valnovo.reddevilsofficial.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Fragment class that displays away-teams
 * lineup positions and formatting
 */
public class StartingAwayFragment extends Fragment {
    /**
     * Which position id fills which button is set by the switch in onCreateView, not by the
     * numbers in these names: for example id 15 fills prop10 and id 17 fills prop8.
     */
    Button full1;
    Button rWing2;
    Button rCenter3;
    Button lCenter4;
    Button lWing5;
    Button stand6;
    Button scrum7;
    Button prop8;
    Button hooker9;
    Button prop10;
    Button second11;
    Button second12;
    Button forward13;
    /**
     * Opens the substitutes popup; its click listener is attached at the end of onCreateView.
     */
    Button expandSub;

    /**
     * Holds only the most recently built popup, because each subPopupInit call replaces it; it
     * stays null until the expand button is first pressed.
     */
    PopupWindow popupWindow;
    /**
     * Set true once a popup is shown. Only the popup's own tap handler sets it back to false;
     * dismissing from the expand listener or onDestroyView leaves it true.
     */
    boolean popupShowing;
    public int pos;
    /**
     * Number of in-game players with position id 6 found by the last onCreateView. It keeps
     * counting past five even though only five indices are stored, and the expand listener reads
     * this field at click time.
     */
    int subCount;

    // Universal image loading options.
    DisplayImageOptions options;

    /**
     * Creates the fragment with no arguments; all lineup data is read from Constants when its view
     * is created.
     */
    public static StartingAwayFragment newInstance() {
        StartingAwayFragment fragment = new StartingAwayFragment();
        return fragment;
    }

    /**
     * Inflates the layout, styles every position button, then fills them in one pass over the
     * away-team arrays. For each index i, AWAYTEAMPOSITIONID, AWAYTEAMINGAME, AWAYTEAMFIRSTNAME,
     * AWAYTEAMLASTNAME and AWAYTEAMNUMBER describe the same player, so the other arrays must be at
     * least as long as the position array.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_starting, container, false);

        // Universal image loading options
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub_port)
                .showImageForEmptyUri(R.drawable.ic_stub_port)
                .showImageOnFail(R.drawable.ic_stub_port)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        //Relate To XML layout
        prop8 = (Button)rootView.findViewById(R.id.Start8);
        hooker9 = (Button)rootView.findViewById(R.id.Start9);
        prop10 = (Button)rootView.findViewById(R.id.Start10);
        second11 = (Button)rootView.findViewById(R.id.Start11);
        second12 = (Button)rootView.findViewById(R.id.Start12);
        forward13 = (Button)rootView.findViewById(R.id.Start13);
        scrum7 = (Button)rootView.findViewById(R.id.Start7);
        stand6 = (Button)rootView.findViewById(R.id.Start6);
        rCenter3 = (Button)rootView.findViewById(R.id.Start3);
        rWing2 = (Button)rootView.findViewById(R.id.Start2);
        lCenter4 = (Button)rootView.findViewById(R.id.Start4);
        lWing5 = (Button)rootView.findViewById(R.id.Start5);
        full1 = (Button)rootView.findViewById(R.id.Start1);
        expandSub = (Button)rootView.findViewById(R.id.subButtonExpand);
        // Reset here because the view can be created again for the same fragment instance, and the
        // loop below counts upward from this value.
        subCount = 0;

        // Holds array indices of the first five substitutes, not shirt numbers. Slots at or beyond
        // subCount keep their zero default and are never read by subPopupInit. It is final so the
        // expand listener can capture it.
        final int[] subs = new int[5];

        //Default shirt image and text styling for each position
        full1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.black_shirt), null, null);
        full1.setTextColor(Color.WHITE);
        full1.setShadowLayer(2, -5, 2, Color.BLACK);
        rWing2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.black_shirt), null, null);
        rWing2.setTextColor(Color.WHITE);
        rWing2.setShadowLayer(2, -5, 2, Color.BLACK);
        rCenter3.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.black_shirt), null, null);
        rCenter3.setTextColor(Color.WHITE);
        rCenter3.setShadowLayer(2, -5, 2, Color.BLACK);
        lCenter4.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.black_shirt), null, null);
        lCenter4.setTextColor(Color.WHITE);
        lCenter4.setShadowLayer(2, -5, 2, Color.BLACK);
        lWing5.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.black_shirt), null, null);
        lWing5.setTextColor(Color.WHITE);
        lWing5.setShadowLayer(2, -5, 2, Color.BLACK);
        stand6.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.black_shirt), null, null);
        stand6.setTextColor(Color.WHITE);
        stand6.setShadowLayer(2, -5, 2, Color.BLACK);
        scrum7.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.black_shirt), null, null);
        scrum7.setTextColor(Color.WHITE);
        scrum7.setShadowLayer(2, -5, 2, Color.BLACK);
        prop8.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.black_shirt), null, null);
        prop8.setTextColor(Color.WHITE);
        prop8.setShadowLayer(2, -5, 2, Color.BLACK);
        hooker9.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.black_shirt), null, null);
        hooker9.setTextColor(Color.WHITE);
        hooker9.setShadowLayer(2, -5, 2, Color.BLACK);
        prop10.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.black_shirt), null, null);
        prop10.setTextColor(Color.WHITE);
        prop10.setShadowLayer(2, -5, 2, Color.BLACK);
        second11.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.black_shirt), null, null);
        second11.setTextColor(Color.WHITE);
        second11.setShadowLayer(2, -5, 2, Color.BLACK);
        second12.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.black_shirt), null, null);
        second12.setTextColor(Color.WHITE);
        second12.setShadowLayer(2, -5, 2, Color.BLACK);
        forward13.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.black_shirt), null, null);
        forward13.setTextColor(Color.WHITE);
        forward13.setShadowLayer(2, -5, 2, Color.BLACK);

        //Populate lineup names by position and collect substitutes
        if (Constants.AWAYTEAMPOSITIONID!=null) {
            for (int i = 0; i < Constants.AWAYTEAMPOSITIONID.length; i++) {
                // Players not marked in game are ignored entirely, including for the substitute
                // list.
                if (Constants.AWAYTEAMINGAME[i]) {
                    // The id must parse as an integer, or parseInt throws NumberFormatException
                    // out of onCreateView. Ids 8 to 20 pick a starter button, 6 marks a
                    // substitute, and any other id is skipped, as there is no default case. Two
                    // in-game players with the same id write to one button, and the later index
                    // wins.
                    switch(Integer.parseInt(Constants.AWAYTEAMPOSITIONID[i])){
                        // The label is the first character of the first name, a full stop, a space
                        // and the surname, so "Sam" and "Lee" become "S. Lee"; an empty first name
                        // makes substring(0,1) throw.
                        case 8:full1.setText(Constants.AWAYTEAMFIRSTNAME[i].substring(0,1) + ". " + Constants.AWAYTEAMLASTNAME[i]);
                            //Populate Away Team Pictures
                            if (Constants.AWAYTEAMNUMBER[i] != null && !Constants.AWAYTEAMNUMBER[i].isEmpty()) {
                                // The shirt drawable name is "b" followed by the player number, so
                                // number "7" looks up a drawable named "b7" in this package. A
                                // null or empty number, or one with no such drawable, keeps the
                                // default black shirt.
                                String path = "b" + Constants.AWAYTEAMNUMBER[i];
                                // getActivity() is non-null here because onCreateView runs while
                                // the fragment is attached, and the name is looked up among
                                // drawables in the app's own package.
                                int resId = getActivity().getResources().getIdentifier(path, "drawable", getActivity().getPackageName());
                                if (resId != 0) full1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(resId), null, null);
                            }
                            break;
                        // Same label and shirt steps as id 8, applied to the button for id 9.
                        case 9:rWing2.setText(Constants.AWAYTEAMFIRSTNAME[i].substring(0,1) + ". " + Constants.AWAYTEAMLASTNAME[i]);
                            //Populate Away Team Pictures
                            if (Constants.AWAYTEAMNUMBER[i] != null && !Constants.AWAYTEAMNUMBER[i].isEmpty()) {
                                String path = "b" + Constants.AWAYTEAMNUMBER[i];
                                int resId = getActivity().getResources().getIdentifier(path, "drawable", getActivity().getPackageName());
                                if (resId != 0) rWing2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(resId), null, null);
                            }
                            break;
                        case 10:rCenter3.setText(Constants.AWAYTEAMFIRSTNAME[i].substring(0,1) + ". " + Constants.AWAYTEAMLASTNAME[i]);
                            //Populate Away Team Pictures
                            if (Constants.AWAYTEAMNUMBER[i] != null && !Constants.AWAYTEAMNUMBER[i].isEmpty()) {
                                String path = "b" + Constants.AWAYTEAMNUMBER[i];
                                int resId = getActivity().getResources().getIdentifier(path, "drawable", getActivity().getPackageName());
                                if (resId != 0) rCenter3.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(resId), null, null);
                            }
                            break;
                        // Ids 9 to 12 fill the right wing, right centre, left centre and left wing
                        // buttons in that order.
                        case 11:lCenter4.setText(Constants.AWAYTEAMFIRSTNAME[i].substring(0,1) + ". " + Constants.AWAYTEAMLASTNAME[i]);
                            //Populate Away Team Pictures
                            if (Constants.AWAYTEAMNUMBER[i] != null && !Constants.AWAYTEAMNUMBER[i].isEmpty()) {
                                String path = "b" + Constants.AWAYTEAMNUMBER[i];
                                int resId = getActivity().getResources().getIdentifier(path, "drawable", getActivity().getPackageName());
                                if (resId != 0) lCenter4.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(resId), null, null);
                            }
                            break;
                        case 12:lWing5.setText(Constants.AWAYTEAMFIRSTNAME[i].substring(0,1) + ". " + Constants.AWAYTEAMLASTNAME[i]);
                            //Populate Away Team Pictures
                            if (Constants.AWAYTEAMNUMBER[i] != null && !Constants.AWAYTEAMNUMBER[i].isEmpty()) {
                                String path = "b" + Constants.AWAYTEAMNUMBER[i];
                                int resId = getActivity().getResources().getIdentifier(path, "drawable", getActivity().getPackageName());
                                if (resId != 0) lWing5.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(resId), null, null);
                            }
                            break;
                        // Ids 13 and 14 fill stand6 and scrum7.
                        case 13:stand6.setText(Constants.AWAYTEAMFIRSTNAME[i].substring(0,1) + ". " + Constants.AWAYTEAMLASTNAME[i]);
                            //Populate Away Team Pictures
                            if (Constants.AWAYTEAMNUMBER[i] != null && !Constants.AWAYTEAMNUMBER[i].isEmpty()) {
                                String path = "b" + Constants.AWAYTEAMNUMBER[i];
                                int resId = getActivity().getResources().getIdentifier(path, "drawable", getActivity().getPackageName());
                                if (resId != 0) stand6.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(resId), null, null);
                            }
                            break;
                        case 14:scrum7.setText(Constants.AWAYTEAMFIRSTNAME[i].substring(0,1) + ". " + Constants.AWAYTEAMLASTNAME[i]);
                            //Populate Away Team Pictures
                            if (Constants.AWAYTEAMNUMBER[i] != null && !Constants.AWAYTEAMNUMBER[i].isEmpty()) {
                                String path = "b" + Constants.AWAYTEAMNUMBER[i];
                                int resId = getActivity().getResources().getIdentifier(path, "drawable", getActivity().getPackageName());
                                if (resId != 0) scrum7.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(resId), null, null);
                            }
                            break;
                        // Id 15 fills prop10, not prop8; the forward ids from here on do not
                        // follow the order of the field numbers.
                        case 15:prop10.setText(Constants.AWAYTEAMFIRSTNAME[i].substring(0,1) + ". " + Constants.AWAYTEAMLASTNAME[i]);
                            //Populate Away Team Pictures
                            if (Constants.AWAYTEAMNUMBER[i] != null && !Constants.AWAYTEAMNUMBER[i].isEmpty()) {
                                String path = "b" + Constants.AWAYTEAMNUMBER[i];
                                int resId = getActivity().getResources().getIdentifier(path, "drawable", getActivity().getPackageName());
                                if (resId != 0) prop10.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(resId), null, null);
                            }
                            break;
                        // Id 16 goes to hooker9, between the two prop ids.
                        case 16:hooker9.setText(Constants.AWAYTEAMFIRSTNAME[i].substring(0,1) + ". " + Constants.AWAYTEAMLASTNAME[i]);
                            //Populate Away Team Pictures
                            if (Constants.AWAYTEAMNUMBER[i] != null && !Constants.AWAYTEAMNUMBER[i].isEmpty()) {
                                String path = "b" + Constants.AWAYTEAMNUMBER[i];
                                int resId = getActivity().getResources().getIdentifier(path, "drawable", getActivity().getPackageName());
                                if (resId != 0) hooker9.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(resId), null, null);
                            }
                            break;
                        case 17:prop8.setText(Constants.AWAYTEAMFIRSTNAME[i].substring(0,1) + ". " + Constants.AWAYTEAMLASTNAME[i]);
                            //Populate Away Team Pictures
                            if (Constants.AWAYTEAMNUMBER[i] != null && !Constants.AWAYTEAMNUMBER[i].isEmpty()) {
                                String path = "b" + Constants.AWAYTEAMNUMBER[i];
                                int resId = getActivity().getResources().getIdentifier(path, "drawable", getActivity().getPackageName());
                                if (resId != 0) prop8.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(resId), null, null);
                            }
                            break;
                        // Id 18 fills second12 and id 19 fills second11, reversed relative to the
                        // field numbers.
                        case 18:second12.setText(Constants.AWAYTEAMFIRSTNAME[i].substring(0,1) + ". " + Constants.AWAYTEAMLASTNAME[i]);
                            //Populate Away Team Pictures
                            if (Constants.AWAYTEAMNUMBER[i] != null && !Constants.AWAYTEAMNUMBER[i].isEmpty()) {
                                String path = "b" + Constants.AWAYTEAMNUMBER[i];
                                int resId = getActivity().getResources().getIdentifier(path, "drawable", getActivity().getPackageName());
                                if (resId != 0) second12.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(resId), null, null);
                            }
                            break;
                        case 19:second11.setText(Constants.AWAYTEAMFIRSTNAME[i].substring(0,1) + ". " + Constants.AWAYTEAMLASTNAME[i]);
                            //Populate Away Team Pictures
                            if (Constants.AWAYTEAMNUMBER[i] != null && !Constants.AWAYTEAMNUMBER[i].isEmpty()) {
                                String path = "b" + Constants.AWAYTEAMNUMBER[i];
                                int resId = getActivity().getResources().getIdentifier(path, "drawable", getActivity().getPackageName());
                                if (resId != 0) second11.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(resId), null, null);
                            }
                            break;
                        // Id 20 is the highest starter id and fills forward13.
                        case 20:forward13.setText(Constants.AWAYTEAMFIRSTNAME[i].substring(0,1) + ". " + Constants.AWAYTEAMLASTNAME[i]);
                            //Populate Away Team Pictures
                            if (Constants.AWAYTEAMNUMBER[i] != null && !Constants.AWAYTEAMNUMBER[i].isEmpty()) {
                                String path = "b" + Constants.AWAYTEAMNUMBER[i];
                                int resId = getActivity().getResources().getIdentifier(path, "drawable", getActivity().getPackageName());
                                if (resId != 0) forward13.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(resId), null, null);
                            }
                            break;
                        // Substitutes are stored in array order up to five. With seven in-game
                        // substitutes at indices 3, 5, 9, 12, 14, 20 and 22, subs becomes {3, 5,
                        // 9, 12, 14} and subCount ends at 7.
                        case 6:
                            if(subCount<5)
                                subs[subCount] = i;
                            // The increment sits outside the guard so every substitute is counted,
                            // while the guard keeps writes inside the five-slot array.
                            subCount++;
                            break;
                    }
                }
            }
        }

        // The listener passes the subs array captured from this call and reads subCount from the
        // field when clicked, so both reflect the most recent onCreateView.
        expandSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the earlier window first, because subPopupInit replaces popupWindow
                // and the old window could no longer be reached through it.
                if (popupShowing) {
                    popupWindow.dismiss();
                }
                subPopupInit(subs,subCount);
            }
        });
        return rootView;
    }

    /** An open popup goes with the view it was shown over. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag also guards against a null popupWindow, since it stays false until the expand
        // button has been pressed.
        if (popupShowing) {
            popupWindow.dismiss();
        }
    }

    //Popup listing the away team substitutes
    public void subPopupInit(int[] subs,int subCount){
        // Builds a fresh popup on every call. For each slot k below both subCount and five,
        // subs[k] must be a valid index into the Constants name and number arrays, because those
        // entries are read without further checks.
        LayoutInflater layoutInflater
                = (LayoutInflater)getActivity().getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the popup view has no parent; its size comes from
        // the WRAP_CONTENT arguments given to the PopupWindow.
        View popupView = layoutInflater.inflate(R.layout.popup_starting_subs, null);
        popupWindow = new PopupWindow(
                popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The element whose tap dismisses the popup; its listener is attached only after the
        // window is shown.
        View subLayout = popupView.findViewById(R.id.popupFixtureElement);

        // Substitutes preview player relative layout entries
        TextView sub1Name = (TextView) popupView.findViewById(R.id.sub1Name);
        TextView sub2Name = (TextView) popupView.findViewById(R.id.sub2Name);
        TextView sub3Name = (TextView) popupView.findViewById(R.id.sub3Name);
        TextView sub4Name = (TextView) popupView.findViewById(R.id.sub4Name);
        TextView sub5Name= (TextView) popupView.findViewById(R.id.sub5Name);

        // Substitutes preview top player images
        ImageView sub1Image = (ImageView) popupView.findViewById(R.id.sub1Image);
        ImageView sub2Image = (ImageView) popupView.findViewById(R.id.sub2Image);
        ImageView sub3Image = (ImageView) popupView.findViewById(R.id.sub3Image);
        ImageView sub4Image = (ImageView) popupView.findViewById(R.id.sub4Image);
        ImageView sub5Image = (ImageView) popupView.findViewById(R.id.sub5Image);

        // Show substitute names as text in place of the images
        if(subCount>=0){
            sub1Name.setVisibility(View.VISIBLE);
            sub1Name.setText("No Substitutions Posted Yet");
        }
        // Each filled slot hides its image but keeps the image's space, since INVISIBLE views
        // still take part in layout, and pulls the name 150 pixels left with a negative margin.
        // For subCount 2, slots one and two are filled and slots three to five keep their layout
        // defaults.
        if(subCount >= 1){
            sub1Name.setVisibility(View.VISIBLE);
            // The margin is changed on the existing params object without calling setLayoutParams,
            // and it takes effect when the popup is first laid out on showing.
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) sub1Name.getLayoutParams();
            textParams.setMargins(-150,0,0,0);
            sub1Image.setVisibility(View.INVISIBLE);
            // Text is "#", the shirt number, a space, the full first name, a space and the
            // surname, so shirt 19 for "Sam Lee" reads "#19 Sam Lee".
            sub1Name.setText("#"+Constants.AWAYTEAMNUMBER[subs[0]]+" "+ Constants.AWAYTEAMFIRSTNAME[subs[0]]+" "+ Constants.AWAYTEAMLASTNAME[subs[0]]);
        }
        if(subCount >= 2){
            sub2Name.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) sub2Name.getLayoutParams();
            textParams.setMargins(-150,0,0,0);
            sub2Image.setVisibility(View.INVISIBLE);
            sub2Name.setText("#"+Constants.AWAYTEAMNUMBER[subs[1]]+" "+ Constants.AWAYTEAMFIRSTNAME[subs[1]]+" "+ Constants.AWAYTEAMLASTNAME[subs[1]]);
        }
        if(subCount >= 3){
            sub3Name.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) sub3Name.getLayoutParams();
            textParams.setMargins(-150,0,0,0);
            sub3Image.setVisibility(View.INVISIBLE);
            sub3Name.setText("#"+Constants.AWAYTEAMNUMBER[subs[2]]+" "+ Constants.AWAYTEAMFIRSTNAME[subs[2]]+" "+ Constants.AWAYTEAMLASTNAME[subs[2]]);
        }
        // Here the image is hidden before the margin is changed, the reverse of the first three
        // slots; both changes apply at the same layout pass, so the order has no effect.
        if(subCount >= 4){
            sub4Name.setVisibility(View.VISIBLE);
            sub4Image.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) sub4Name.getLayoutParams();
            textParams.setMargins(-150,0,0,0);
            sub4Name.setText("#"+Constants.AWAYTEAMNUMBER[subs[3]]+" "+ Constants.AWAYTEAMFIRSTNAME[subs[3]]+" "+ Constants.AWAYTEAMLASTNAME[subs[3]]);
        }
        // Five is the last slot, so a count of six or more shows the same rows as a count of five.
        if(subCount >= 5){
            sub5Name.setVisibility(View.VISIBLE);
            sub5Image.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) sub5Name.getLayoutParams();
            textParams.setMargins(-150,0,0,0);
            sub5Name.setText("#"+Constants.AWAYTEAMNUMBER[subs[4]]+" "+ Constants.AWAYTEAMFIRSTNAME[subs[4]]+" "+ Constants.AWAYTEAMLASTNAME[subs[4]]);
        }

        //Popup animation style
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // Shown centred with no offset over the parent of the fragment's view. getView() must be
        // non-null here, which holds when this runs from the expand button's click while the view
        // exists.
        popupWindow.showAtLocation(((ViewGroup) getView().getParent()), Gravity.CENTER, 0, 0);
        // Set after showing so the expand listener and onDestroyView know there is a window to
        // dismiss.
        popupShowing = true;
        // Dismiss the popup when it is clicked
        subLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing the flag before dismissing keeps a later expand press or onDestroyView
                // from dismissing this window again.
                popupShowing = false;
                popupWindow.dismiss();
            }
        });
    }
}
