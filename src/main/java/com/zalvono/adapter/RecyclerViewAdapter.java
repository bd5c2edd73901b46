/*
 * Shows category cards in a RecyclerView, each with a title and a drawable picked by name, and
 * lets the user choose a category to play. A card is open when it is first, when the card before
 * it has its id in the comma-separated WINNING_CATKEY list read from "MyPrefs" at construction, or
 * when its own id parses to 1. Open cards show ImageURL1 and others ImageURL. Tapping an open card
 * saves its id, title, description and ImageURL2 to the same preferences, then goRoundRunnable
 * starts ShowRoundActivity a second later.
 */
package com.zalvono.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.zalvono.AppsContants;
import com.zalvono.MyHelper;
import com.zalvono.R;
import com.zalvono.ShowRoundActivity;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    ImageLoader imageLoader;

    //Context
    Context context;

    /**
     * Click sound player, replaced on each tap by playSound.
     */
    MediaPlayer aClick;

    /**
     * Created inside onClick, which runs on the UI thread, so the posted runnable runs there as
     * well.
     */
    Handler mHandler;
    //List
    List<DataAdapter> dataAdapters;

    /**
     * Turns a drawable name, as held in DataAdapter, into its resource id by lookup in this app's
     * package; Resources.getIdentifier returns 0 when no drawable has that name.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

    /**
     * Filled once by the constructor, so progress saved later reaches the cards only through a new
     * adapter; winningcat is a comma-separated list of category ids such as "1,3".
     */
    String winninground = "", lastround = "", winningcat = "";


    /**
     * Keeps the caller's list by reference and reads the saved progress strings, each defaulting
     * to empty when its key is absent; it also points the shared AppsContants.sharedpreferences at
     * the "MyPrefs" file.
     */
    public RecyclerViewAdapter(List<DataAdapter> getDataAdapter, Context context1) {
        super();
        //Getting all the values from the list
        dataAdapters = getDataAdapter;
        context = context1;
        //Getting the saved data from the shared preferences
        AppsContants.sharedpreferences = context.getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        winninground = AppsContants.sharedpreferences.getString("WINNING_ROUNDKEY", "");
        lastround = AppsContants.sharedpreferences.getString("LAST_ROUNDKey", "");
        winningcat = AppsContants.sharedpreferences.getString("WINNING_CATKEY", "");

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflating the xml file
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview, parent, false);
        // Inflated without attaching, as RecyclerView adds the card view itself.
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder Viewholder, final int position) {
        //Getting items from the list by mapping the position
        DataAdapter getDataAdapter = dataAdapters.get(position);
        //Getting the instance of the imageloader
        imageLoader = ImageAdapter.getInstance(context).getImageLoader();
        // Split here for the loop below; the empty-string case is handled before arr is read.
        String arr[] = winningcat.split(",");
        //To check if the user has not won any category or not
        if (winningcat.equals("")) {
            // With nothing won yet only the first card gets the open image.
            if (position == 0) {
                Viewholder.VollyImageView.setImageResource(getImageId(context, getDataAdapter.getImageURL1()));

            } else {
                Viewholder.VollyImageView.setImageResource(getImageId(context, getDataAdapter.getImageURL()));
            }
        } else {

            if (position == 0) {
                Viewholder.VollyImageView.setImageResource(getImageId(context, getDataAdapter.getImageURL1()));
            } else {
                boolean isExist = false;
                int temp = 0;
                //Loop to check that the current position is accessable or not
                for (int i = 0; i < arr.length; i++) {
                    // Compares each won id with the id of the previous card, so a card opens once
                    // the category before it has been won. Example: winningcat "1,3" and previous
                    // id "3" set temp to 3 and isExist to true; the non-matching "1" sets ImageURL
                    // on the way, but the check after the loop overrides it.
                    if (arr[i].equals(dataAdapters.get(position - 1).getId())) {
                        if (temp < Integer.parseInt(arr[i])) {
                            temp = Integer.parseInt(arr[i]);
                            Viewholder.VollyImageView.setImageResource(getImageId(context, getDataAdapter.getImageURL1()));
                        }
                        isExist = true;
                    } else {
                        Viewholder.VollyImageView.setImageResource(getImageId(context, getDataAdapter.getImageURL()));
                    }
                }
                try {
                    // isExist overrides whatever image the loop set last. When it is false temp is
                    // still 0, so the else branch opens only a card whose own id parses to 1.
                    if (isExist == true) {
                        Viewholder.VollyImageView.setImageResource(getImageId(context, getDataAdapter.getImageURL1()));
                    } else {

                        if (temp + 1 == Integer.parseInt(dataAdapters.get(position).getId()))

                            Viewholder.VollyImageView.setImageResource(getImageId(context, getDataAdapter.getImageURL1()));
                    }


                } catch (NumberFormatException e) {
                    // A non-numeric current id is only logged, leaving the image chosen by the
                    // loop.
                    e.printStackTrace();
                }
            }


        }




            // The listener applies the same opening rules as the bind code above, so a tap starts
            // a round on exactly the cards drawn with ImageURL1; taps on other cards only play the
            // sound.
            Viewholder.VollyImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Playing the sound
                    playSound();
                    //To check that the user did not won any category
                    if (winningcat.equals("")) {
                        // While no category is won, taps on positions other than 0 do nothing
                        // beyond the sound.
                        if (position == 0) {
                            //putting the selected category name, id , description and image to the shared preferences
                            AppsContants.sharedpreferences = context.getSharedPreferences("MyPrefs",
                                    Context.MODE_PRIVATE);

                            SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                            editor.putString("CAT_IDKEY", dataAdapters.get(position).getId());
                            editor.putString("CAT_NAMEKEY", dataAdapters.get(position).getImageTitle());
                            editor.putString("CAT_DESCKEY", dataAdapters.get(position).getCategoryDescription());
                            // ImageURL2, not the card's displayed image, is saved as the category
                            // picture.
                            editor.putString("CAT_IMAGEKEY", dataAdapters.get(position).getImageURL2());

                            // commit writes synchronously, so the chosen category is stored before
                            // the delayed runnable opens the next screen one second later.
                            editor.commit();
                            mHandler = new Handler();
                            mHandler.postDelayed(goRoundRunnable, 1000);
                        }

                    } else {

                        // Position 0 opens whatever has been won, the same as in the empty case.
                        if (position == 0) {
                            //putting the selected category name, id , description and image to the shared preferences
                            AppsContants.sharedpreferences = context.getSharedPreferences("MyPrefs",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                            editor.putString("CAT_IDKEY", dataAdapters.get(position).getId());
                            editor.putString("CAT_DESCKEY", dataAdapters.get(position).getCategoryDescription());
                            editor.putString("CAT_NAMEKEY", dataAdapters.get(position).getImageTitle());
                            editor.putString("CAT_IMAGEKEY", dataAdapters.get(position).getImageURL2());

                            editor.commit();
                            mHandler = new Handler();
                            mHandler.postDelayed(goRoundRunnable, 1000);
                        } else {

                            // Same lookup as in onBindViewHolder, against the winningcat captured
                            // at construction rather than the current preferences.
                            String arr[] = winningcat.split(",");
                            boolean isExist = false;
                            int temp = 0;
                            //To check that the selected category is accessable or not
                            for (int i = 0; i < arr.length; i++) {
                                if (arr[i].equals(dataAdapters.get(position - 1).getId())) {
                                    if (temp < Integer.parseInt(arr[i])) {
                                        temp = Integer.parseInt(arr[i]);
                                    }

                                    isExist = true;
                                }
                            }
                            if (isExist == true) {
                                //putting the selected category name, id , description and image to the shared preferences
                                AppsContants.sharedpreferences = context.getSharedPreferences("MyPrefs",
                                        Context.MODE_PRIVATE);


                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                editor.putString("CAT_IDKEY", dataAdapters.get(position).getId());
                                editor.putString("CAT_DESCKEY", dataAdapters.get(position).getCategoryDescription());
                                editor.putString("CAT_NAMEKEY", dataAdapters.get(position).getImageTitle());
                                editor.putString("CAT_IMAGEKEY", dataAdapters.get(position).getImageURL2());
                                editor.commit();

                                mHandler = new Handler();
                                mHandler.postDelayed(goRoundRunnable, 1000);


                            } else {
                                // temp is 0 here, as in the bind code, so only a card whose id
                                // parses to 1 passes. This parseInt sits outside any try, so a
                                // non-numeric id throws from the tap.
                                if (temp + 1 == Integer.parseInt(dataAdapters.get(position).getId())) {
                                    Toast.makeText(context, "yes", Toast.LENGTH_SHORT).show();
                                    //putting the selected category name, id , description and image to the shared preferences
                                    AppsContants.sharedpreferences = context.getSharedPreferences("MyPrefs",
                                            Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                    editor.putString("CAT_IDKEY", dataAdapters.get(position).getId());
                                    editor.putString("CAT_DESCKEY", dataAdapters.get(position).getCategoryDescription());
                                    editor.putString("CAT_NAMEKEY", dataAdapters.get(position).getImageTitle());
                                    editor.putString("CAT_IMAGEKEY", dataAdapters.get(position).getImageURL2());
                                    editor.commit();
                                    mHandler = new Handler();
                                    mHandler.postDelayed(goRoundRunnable, 1000);

                                }
                            }
                        }
                    }
                }
            });


        // The title is set on every bind, whether or not the card is open.
        Viewholder.ImageTitleTextView.setText(getDataAdapter.getImageTitle());


    }

    //Runnable that opens the round screen, or warns when there is no network
    public final Runnable goRoundRunnable = new Runnable(){
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run(){
            // MyHelper.isNetworkConnected decides between launching the round and showing a
            // dismiss-only alert; after the alert nothing is retried, and the user must tap again.
            if (MyHelper.isNetworkConnected(context)) {
                //Starting a new activity of ShowRoundActivity
                Intent intent = new Intent(context, ShowRoundActivity.class);
                // Started from the context handed to the adapter's constructor.
                context.startActivity(intent);
            } else {
                //Showing the alert dialog
                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setTitle("Soccer Quiz");
                alertDialog.setMessage("Network connection lost");

                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                // Showing Alert Message
                alertDialog.show();
            }

        }
    };

    //Method to playthe sound
    public void playSound() {
        // release the last MediaPlayer, then create the MediaPlayer
        if (aClick != null) {
            // Releasing first cuts off any sound still playing and frees its player, so at most
            // one player is held even on rapid taps.
            aClick.release();
        }
        // Loads R.raw.tick into a fresh player for each tap.
        aClick = MediaPlayer.create(context, R.raw.tick);
        aClick.start();

    }


    @Override
    public int getItemCount() {

        // Reads the caller's list size at call time; changes to that list show only after the
        // adapter is notified.
        return dataAdapters.size();
    }

    /**
     * Holds the title text and card image from R.layout.cardview, looked up once per holder and
     * reused as the holder is bound to other positions.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView ImageTitleTextView;
        public ImageView VollyImageView;


        public ViewHolder(View itemView) {
            super(itemView);

            ImageTitleTextView = (TextView) itemView.findViewById(R.id.ImageNameTextView);
            VollyImageView = (ImageView) itemView.findViewById(R.id.VolleyImageView);


        }
    }

}
