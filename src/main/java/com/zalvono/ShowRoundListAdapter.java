/*
 * Shows the list of quiz rounds as numbered cards and hides the lock icon on rounds the player may
 * open. A round counts as open if it is the first row or if the previous row's id is in the
 * comma-separated list of won round ids stored under WINNING_ROUNDKEY. Tapping an open round plays
 * a tick and checks the stored coin balance. With 20 or more coins, it saves the round's id and
 * name to the "MyPrefs" preferences and, after one second, opens StartupActivity, or shows a
 * dialog if there is no network. With fewer coins it opens EarnCoinsActivity instead.
 */
package com.zalvono;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class ShowRoundListAdapter extends RecyclerView.Adapter<ShowRoundListAdapter.ViewHolder> {

    Context c;
    private ArrayList<ShowRoundItem> itemsData;
    MediaPlayer aClick;
    /**
     * Static so StartupActivity can show the 1-based level of the last tapped row without an
     * Intent extra; every tap overwrites it.
     */
    public static String roundnumber = "";
    int coinBalance;
    String id;
    Handler mHandler;
    String status = "";
    String coin_balance = "";
    /**
     * Won round ids separated by commas, read only once in the constructor, so wins saved later
     * are seen only by a new adapter; an empty string means nothing has been won yet.
     */
    String winninground = "";

    public ShowRoundListAdapter(Context context, ArrayList<ShowRoundItem> itemsData) {
        this.c = context;
        this.itemsData = itemsData;
        // Reassigns the static preferences handle that the other screens read and write as well.
        AppsContants.sharedpreferences = c.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        winninground = AppsContants.sharedpreferences.getString("WINNING_ROUNDKEY", "");
    }


    // inflate the item Layout
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.show_round_list_item, null);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }


    // set the data in items
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ShowRoundItem model = itemsData.get(position);
        // With no wins stored, only the first row is unlocked.
        if (winninground.equals("")) {
            if (position == 0) {
                holder.lock_image.setVisibility(View.GONE);
            } else {
                holder.lock_image.setVisibility(View.VISIBLE);
            }
        } else {
            if (position == 0) {
                holder.lock_image.setVisibility(View.GONE);
            } else {
                // a round is unlocked when the previous round is among the won rounds
                boolean ispresent = false;
                int round = 0;
                // Example: winninground "2,3" with a previous row id of "3" matches the second
                // entry, so ispresent becomes true, round becomes 3 and the lock is hidden.
                String[] items = winninground.split(",");
                // Entries that don't match show the lock again, so the icon left by the loop is
                // only provisional until the check after it.
                for (int i = 0; i < items.length; i++) {
                    if (items[i].equals(itemsData.get(position - 1).getId())) {
                        ispresent = true;
                        if (round < Integer.parseInt(items[i])) {
                            round = Integer.parseInt(items[i]);
                            holder.lock_image.setVisibility(View.GONE);
                        }
                    } else {
                        holder.lock_image.setVisibility(View.VISIBLE);
                    }
                }
                if (ispresent == true) {
                    holder.lock_image.setVisibility(View.GONE);
                } else {
                    // Reached only when no entry matched, so round is still 0 and the row unlocks
                    // only if its own id parses to 1; a non-numeric id makes parseInt throw.
                    if (round + 1 == Integer.parseInt(itemsData.get(position).getId())) {
                        holder.lock_image.setVisibility(View.GONE);
                    }
                }

            }

        }
        // The label is the list position plus one, not the round id.
        holder.roundName.setText("" + (position + 1));
        holder.Question_dynamic.setText(model.getQuestionCount());

        holder.relative_round.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position passed to this bind, so the level shown later follows the
                // tapped row's place in the list.
                roundnumber = "" + (position + 1);
                playSound();
                // The tap repeats the unlock test from binding, so a locked row never reaches
                // coinDeductAlert; with no wins a locked row shows a toast, and with wins it does
                // nothing.
                if (winninground.equals("")) {
                    AppsContants.sharedpreferences = c.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                    coin_balance = AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", "");
                    if (position == 0) {
                        coinDeductAlert(model.getId(), model.getName());
                    } else {
                        Toast.makeText(c, "You have to complete previous roound", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (position == 0) {
                        coinDeductAlert(model.getId(), model.getName());
                    } else {
                        boolean ispresent = false;
                        int round = 0;
                        String[] items = winninground.split(",");
                        for (int i = 0; i < items.length; i++) {
                            if (items[i].equals(itemsData.get(position - 1).getId())) {
                                ispresent = true;
                                if (round < Integer.parseInt(items[i])) {
                                    round = Integer.parseInt(items[i]);
                                }
                            }
                        }
                        if (ispresent == true) {
                            coinDeductAlert(model.getId(), model.getName());
                        } else {
                            if (round + 1 == Integer.parseInt(itemsData.get(position).getId())) {
                                coinDeductAlert(model.getId(), model.getName());
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * No coins are taken here; StartupActivity subtracts 20 when its countdown ends. Example: a
     * stored balance of "15" opens EarnCoinsActivity, while "40" saves the id and name and
     * schedules the next screen. The balance must be an integer string, because parseInt runs
     * before the try block.
     */
    public void coinDeductAlert(final String id, final String name) {
        AppsContants.sharedpreferences = c.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        coin_balance = AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", "");
        if (Integer.parseInt(coin_balance) < 20) {
            c.startActivity(new Intent(c, EarnCoinsActivity.class));
        } else {
            try {
                AppsContants.sharedpreferences = c.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("ROUNDKEY", id);
                editor.putString("ROUNDNAMEKEY", name);
                // commit writes at once, so ROUNDKEY is already stored when StartupActivity reads
                // it in onCreate.
                editor.commit();
                // A new Handler bound to the calling thread's looper is made on each call; each
                // tap that passes the check posts its own delayed start.
                mHandler = new Handler();
                mHandler.postDelayed(goQuestionRunnable, 1000);
            } catch (NumberFormatException e) {
                Toast.makeText(c, "Please Try Again", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }
    }

    public final Runnable go1stRoundRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run() {
            c.startActivity(new Intent(c, Quizpager.class));
        }
    };

    /**
     * Runs one second after a successful coin check and opens the countdown screen only when
     * MyHelper.isNetworkConnected returns true.
     */
    public final Runnable goQuestionRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run() {
            if (MyHelper.isNetworkConnected(c)) {
                Intent stIntent = new Intent(c, StartupActivity.class);
                c.startActivity(stIntent);
            } else {
                // Without a connection the player stays on the list; the OK button only closes the
                // dialog.
                final AlertDialog alertDialog = new AlertDialog.Builder(c).create();
                alertDialog.setTitle("Soccer Quiz");
                alertDialog.setMessage("Network connection lost");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {


                        alertDialog.dismiss();

                    }
                });
                alertDialog.show();
            }

        }
    };

    public void playSound() {
        // The last tick's player is released before a new one is made.
        if (aClick != null) {
            aClick.release();
        }
        aClick = MediaPlayer.create(c, R.raw.tick);
        aClick.start();
    }


    // total number of cells
    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return itemsData != null ? itemsData.size() : 0;
    }


    /**
     * Looks up the row's views once per inflated layout, so binding only sets text, visibility and
     * the click listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout categoryLayout;
        TextView price, Question_dynamic;
        ImageView lock_image;
        LinearLayout relative_round;
        public TextView roundName;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            relative_round = itemView.findViewById(R.id.relative_round);
            roundName = (TextView) itemView.findViewById(R.id.roundName);
            lock_image = itemView.findViewById(R.id.lock_image);
            Question_dynamic = itemView.findViewById(R.id.Question_dynamic);
        }
    }
}
